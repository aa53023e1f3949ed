/*
 * Starts a suspendable block as a coroutine. It builds an unintercepted continuation from the
 * block, passes it through the interceptor, and dispatches it resumed with Unit. If any of these
 * steps throws, the completion continuation is resumed with a failure result and the same
 * throwable is rethrown unchecked to the caller.
 */
package coroutine.support;

import callback.Function1;
import callback.Function2;

import coroutine.dispatch.CoroutineDispatcher;
import coroutine.intrinsics.CoroutineIntrinsics;

import app.continuation.Continuation;

import lazy.ResultKt;
import lazy.ResultWrapper;
import kotlin.Unit;

public abstract class CoroutineHelper {

    /**
     * The completion is resumed with the failure first and the error is then rethrown, so both the
     * waiting continuation and the direct caller see it.
     */
    private static final void resumeWithException(Continuation<?> completion, Throwable e) {
        ResultWrapper.ResultWrapperCompanion companion = ResultWrapper.Companion;
        completion.resumeWith(ResultWrapper.box(ResultKt.createFailure(e)));
        // sneakyThrow throws by itself; its return type only lets this line use throw so that the
        // compiler accepts it.
        throw CoroutineHelper.<RuntimeException>sneakyThrow(e);
    }

    /**
     * This entry point handles defaulted arguments: when bit 4 of the mask is set, the passed
     * handler is replaced by null. For example, a mask of 4 starts the coroutine with no
     * cancellation handler, while a mask of 0 keeps the given one.
     */
    public static void startCoroutine(Function2 receiver, Object param, Continuation completion, Function1 onCancellation, int and, Object obj) {
        if ((and & 4) != 0) {
            onCancellation = null;
        }
        startCoroutine(receiver, param, completion, onCancellation);
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
        Continuation intercepted = null;
        try {
            intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion));
            ResultWrapper.ResultWrapperCompanion companion = ResultWrapper.Companion;
            CoroutineDispatcher.execute(intercepted, ResultWrapper.box(Unit.INSTANCE), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion,e);
        }

    }

    public static final void startDispatched(Continuation block, Continuation continuation) {
        try {
            // Unlike startCoroutine, the block is already a continuation, so it is only
            // intercepted and then dispatched with Unit and a null handler argument.
            Continuation intercepted = CoroutineIntrinsics.intercepted(block);
            ResultWrapper.ResultWrapperCompanion companion = ResultWrapper.Companion;
            CoroutineDispatcher.execute$default(intercepted, ResultWrapper.box(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(continuation, e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable, checked or not,
        // propagates without a throws clause.
        throw (T) thrown;
    }
}
