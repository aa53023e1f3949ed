/*
 * Provides logging calls that first check LoggerRegistry.isEnabled and then forward to whatever
 * logger the registry holds. If logging is disabled or no logger is set, every call does nothing.
 * The error overloads supply a null throwable or take the message from the throwable.
 */
package logging2

object Logger2 {

    fun d(tag: String, msg: String) {
        if (LoggerRegistry.isEnabled) {
            LoggerRegistry.logger?.d(tag, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (LoggerRegistry.isEnabled) {
            LoggerRegistry.logger?.e(tag, msg, null)
        }
    }

    fun e(tag: String, msg: String, error: Throwable) {
        if (LoggerRegistry.isEnabled) {
            LoggerRegistry.logger?.e(tag, msg, error)
        }
    }

    fun e(tag: String, error: Throwable) {
        if (LoggerRegistry.isEnabled) {
            // error.message may be null, and Logger.e accepts a nullable message.
            LoggerRegistry.logger?.e(tag, error.message, error)
        }
    }

    fun i(tag: String, msg: String) {
        if (LoggerRegistry.isEnabled) {
            LoggerRegistry.logger?.i(tag, msg)
        }
    }

    fun w(tag: String, msg: String) {
        if (LoggerRegistry.isEnabled) {
            LoggerRegistry.logger?.w(tag, msg)
        }
    }
}
