package app.coroutine2

import app.holder.BaseHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Base holder with a replaceable coroutine scope. onReset does nothing unless overridden.
 */
abstract class CoroutineScopeHolder(
    var coroutineScope: CoroutineScope,
) : BaseHolder() {

    open fun onReset() {
    }
}
