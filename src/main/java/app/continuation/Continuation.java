/*
 * Callback contract that exposes a coroutine context and resumes with one untyped result.
 */
package app.continuation;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {

    CoroutineContext getContext();

    void resumeWith(Object parameter);
}
