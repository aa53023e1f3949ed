package async

import logging.Logger2

/**
 * What a [CompletionCallback] does with an error it has no use for: it is logged, under the
 * callback's class name, and the caller is not told.
 */
object CallbackErrorHandler {

    @JvmStatic
    fun handleError(callback: CompletionCallback, throwable: Throwable) {
        Logger2.exception(throwable, callback.javaClass.simpleName, true)
    }
}
