package coroutine

/**
 * 执行挂起的block，抛异常时返回null，而不会抛异常
 * Runs the suspending block and gives its value, or null when it throws.
 */
suspend fun <T> runSuspend(block: suspend () -> T): T? = try {
    block()
} catch (e: Throwable) {
    null
}
