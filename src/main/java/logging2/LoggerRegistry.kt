package logging2

/**
 * The logger [Logger2] writes to, and whether it writes at all.
 */
object LoggerRegistry {
    @Volatile
    var isEnabled: Boolean = true

    @Volatile
    var logger: Logger? = AndroidLogger()
}
