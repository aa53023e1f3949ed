package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * launch，启动失败抛异常时返回null，而不会抛异常
 */
fun CoroutineScope.launchOrNull(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job? = try {
    launch(
        context = context, start = start, block = block
    )
} catch (e: Throwable) {
    // Any Throwable thrown by launch yields null instead of propagating.
    null
}

/**
 * 执行block，抛异常时返回null，而不会抛异常
 */
suspend fun suspendCoroutineOrNull(block: suspend () -> Unit) = try {
    // Gives Unit on success and null on any Throwable, so callers test for null.
    block()
} catch (e: Throwable) {
    null
}

/**
 * launchOrNull with its default start, for callers that pass only the context and the block.
 */
fun CoroutineScope.launchOrNullWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job? = launchOrNull(context = context, block = block)

/**
 * The same, with the scope passed first.
 */
@JvmName("launchOrNullWithDefaultsIn")
fun launchOrNullWithDefaults(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job? = scope.launchOrNull(context = context, block = block)

/**
 * launchOrNull with the scope passed first, as Java-style callers write it.
 */
@JvmName("launchOrNullIn")
fun launchOrNull(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job? = scope.launchOrNull(context = context, start = start, block = block)
