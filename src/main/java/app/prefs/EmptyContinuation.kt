package app.prefs

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Callback that discards both the result and any error, for calls whose outcome is not needed.
 */
object EmptyContinuation  : ResultCallback<Unit> () {

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun onResult(t: Unit) {}

    override fun onError(exception: Throwable) {}
}
