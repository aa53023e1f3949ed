package app.prefs

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Callback that discards both the result and any error, for calls whose outcome is not needed.
 */
object EmptyContinuation : ResultCallback() {

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun onSuccess(t: Any?) {}

    override fun onError(e: Throwable) {}
}
