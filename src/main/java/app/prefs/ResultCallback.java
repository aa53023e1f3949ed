package app.prefs;

import kotlin.coroutines.Continuation;

import oe.q_2;

/**
 * Subclasses must still supply getContext; this class only routes resumeWith to the two callbacks.
 */
public abstract class ResultCallback implements Continuation {
    public abstract void onSuccess(Object t);

    public abstract void onError(Throwable e);

    @Override
    public void resumeWith(Object result) {
        // A null from q_2.b passes the raw result to onSuccess. Otherwise only the throwable
        // reaches onError.
        Throwable throwable = q_2.b(result);
        if (throwable == null) {
            onSuccess(result);
        } else {
            onError(throwable);
        }
    }
}
