package app.prefs;

import kotlin.coroutines.Continuation;

import kotlin.Result;

/**
 * Subclasses must still supply getContext; this class only routes resumeWith to the two callbacks.
 */
public abstract class ResultCallback implements Continuation {
    public abstract void onSuccess(Object t);

    public abstract void onError(Throwable e);

    @Override
    public void resumeWith(Object result) {
        // A successful result is the raw value and goes to onSuccess. A failure carries its
        // throwable, and only that reaches onError.
        Throwable throwable = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (throwable == null) {
            onSuccess(result);
        } else {
            onError(throwable);
        }
    }
}
