@file:JvmName("LoggerKt")

package logging

/**
 * Kotlin shorthands for [Logger2].
 */

fun d(tag: String, msg: String) {
    Logger2.debug(tag, msg)
}

fun v(tag: String, msg: String) {
    Logger2.verbose(tag, msg)
}

/**
 * Logs this throwable with its stack trace under [tag].
 */
fun Throwable.report(tag: String, toFile: Boolean) {
    Logger2.exception(this, tag, toFile)
}
