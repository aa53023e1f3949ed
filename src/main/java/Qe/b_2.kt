@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Qe

import Ke.D0
import Ke.T0_2
import Pe.B_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Starts suspending blocks directly in the current thread, without dispatching.
 */
public object b_2 {

    /**
     * Runs [block] on [receiver] right away inside the thread context of [completion]
     * and resumes [completion] with the outcome unless the block suspended.
     *
     * @param block Suspend block to run.
     * @param receiver Receiver of the block.
     * @param completion Continuation that receives the outcome.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <R, T> a(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        // The continuation returned by the probe is the one that gets resumed, not the original
        // one.
        val actualCompletion = probeCoroutineCreated(completion)
        val value = try {
            val context = completion.context
            // Thread-local context elements of the completion are installed for the synchronous
            // part of the block. The finally block restores them even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous exception goes to the completion instead of the caller. The return
            // stops a second resume below.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // A suspended block will resume the completion itself later, so resuming here would
        // complete it twice.
        if (value !== COROUTINE_SUSPENDED) {
            actualCompletion.resumeWith(Result.success(value as T))
        }
    }

    /**
     * Runs [block] on [receiver] with [scope] as its continuation and completes the scope
     * with the outcome.
     *
     * @param scope Scoped coroutine instance.
     * @param receiver Receiver of the block.
     * @param block Block to execute.
     * @return Execution result, or [COROUTINE_SUSPENDED] if the scope has not completed yet.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <T, R> b(scope: B_2<T>, receiver: R, block: suspend R.() -> T): Any? {
        // invoke suspend function
        val result = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)

        } catch (error: Throwable) {
            // A thrown exception is wrapped so that n0 handles it the same way as an exceptional
            // completion.
            CompletedExceptionally(error)
        }

        // check result
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        // process result in scope
        val processed = scope.n0(result)
        // A D0.b outcome from n0 is reported to the caller as suspension.
        if (processed === D0.b) {
            return COROUTINE_SUSPENDED
        }

        // exception
        if (processed is CompletedExceptionally) {
            // A failed scope is rethrown to the caller and not returned as a value.
            throw processed.cause
        }

        return D0.h(processed)
    }

    /**
     * Same as [b], but when the scope fails with a [T0_2] that belongs to this very [scope],
     * only an exceptional result of the block itself is thrown; otherwise the block's
     * result is returned.
     *
     * @param scope Scoped coroutine instance.
     * @param receiver Receiver of the block.
     * @param block Block to execute.
     * @return Execution result, or [COROUTINE_SUSPENDED] if the scope has not completed yet.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <T, R> c(scope: B_2<T>, receiver: R, block: suspend R.() -> T): Any? {
        // invoke suspend function
        var result = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)

        } catch (error: Throwable) {
            CompletedExceptionally(error)
        }

        // check result
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        // process result in scope
        val processed = scope.n0(result)
        if (processed === D0.b) {
            result = COROUTINE_SUSPENDED

        } else if (processed is CompletedExceptionally) {
            val cause = processed.cause
            // When the failure is a T0_2 owned by this scope, only the block's own exception is
            // thrown. A normal block result is returned unprocessed at the end.
            if (cause is T0_2 && cause.a === scope) {
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
            } else {
                // Failures that do not belong to this scope are always thrown.
                throw cause
            }
        } else {
            result = D0.h(processed)
        }
        return result
    }
}
