package logging2

/**
 * Where [Logger2] writes its lines (see [AndroidLogger]).
 */
interface Logger {
    fun d(tag: String, msg: String)

    fun e(tag: String, msg: String?, e: Throwable?)

    fun w(tag: String, msg: String)

    fun i(tag: String, msg: String)
}
