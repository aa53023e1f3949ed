package async

/**
 * Result of work run by [AsyncTasks.runInBackground]: the result on the main thread, or the error
 * on the worker thread.
 */
interface CompletionCallback {
    fun onComplete(result: Any?)

    fun onError(throwable: Throwable)
}
