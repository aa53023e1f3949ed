/*
 * Turns an Android Handler into a coroutine main dispatcher. Dispatches and delays become posts to
 * the handler, and cancelling a delay removes its posted Runnable. Each instance creates its
 * immediate variant only when first asked for it, then caches it; the variant shares the handler
 * and name. When the handler refuses a post, the coroutine's context is cancelled and the block is
 * handed to Dispatchers.IO, so it still runs.
 */
package ui.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutine blocks to [handler]'s looper (the main looper for
 * MainHandlerProvider.mainDispatcher). When [invokeImmediately] is set, a block is run in place if
 * the caller is already on that looper; [immediate] is that variant of this dispatcher.
 */
@OptIn(InternalCoroutinesApi::class)
class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcherBase() {

    /**
     * The public constructor always builds the variant that posts every block; the run-in-place
     * variant is reachable only through immediate.
     */
    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    /**
     * Volatile so that a cached variant written on one thread is seen by others; two racing first
     * reads may each build one, and they compare equal.
     */
    @Volatile
    private var immediateContext: HandlerContext? = if (invokeImmediately) this else null

    override val immediate: HandlerContext
        get() = immediateContext ?: HandlerContext(handler, name, true).also { immediateContext = it }

    /**
     * The posting variant always answers true; the immediate one answers false only when the
     * calling thread's looper is the handler's looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // A handler whose looper has quit rejects the block; the coroutine is then cancelled.
        if (!handler.post(block)) {
            cancelOnRejection(context, block)
        }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // The Runnable already runs on the handler's looper, so the continuation is resumed right
        // there without a second dispatch.
        val block = Runnable {
            with(continuation) { resumeUndispatched(Unit) }
        }
        // The clamp keeps the uptime-plus-delay sum that postDelayed schedules by from
        // overflowing, so Long.MAX_VALUE becomes Long.MAX_VALUE / 2.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // Only a posted block is registered for removal, so a cancelled delay leaves nothing
            // queued on the looper.
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        // The post result is not checked here; disposing the handle removes the block whether or
        // not it was queued.
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        return DisposableHandle { handler.removeCallbacks(block) }
    }

    /**
     * For example, a dispatcher named "Main" prints as "Main" and its immediate variant as
     * "Main.immediate".
     */
    override fun toString(): String =
        (name ?: handler.toString()) + if (invokeImmediately) ".immediate" else ""

    /**
     * Two instances over the same Handler object with the same flag are equal, so a separately
     * built immediate variant equals the cached one.
     */
    override fun equals(other: Any?): Boolean =
        other is HandlerContext && other.handler === handler && other.invokeImmediately == invokeImmediately

    /**
     * identityHashCode matches the === comparison in equals; 1231 and 1237 are the values
     * Boolean.hashCode gives for true and false.
     */
    override fun hashCode(): Int = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237

    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '${toString()}' was closed"))
        // The block still runs on Dispatchers.IO, after its context has been cancelled.
        Dispatchers.IO.dispatch(context, block)
    }

    private companion object {
        /**
         * Half of Long.MAX_VALUE leaves room to add the current uptime without overflowing.
         */
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
