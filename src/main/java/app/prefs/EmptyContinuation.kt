package app.prefs

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Callback that discards both the result and any error, for calls whose outcome is not needed.
 * (Kotlin can't extend the Java ResultCallback: its resumeWith(Object) is no override of
 * resumeWith(Result) for the Kotlin compiler.)
 */
object EmptyContinuation : Continuation<Any?> {

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {}
}
