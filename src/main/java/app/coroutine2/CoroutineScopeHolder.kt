package app.coroutine2

import app.holder.BaseHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the managers an owner drives through its life (farm2.FarmManager keeps a list of them):
 * onInit after the owner (re)initialised and set a fresh coroutineScope, onReLogin after a new
 * login, onResume / onPause with the screen, onReset when the owner is torn down. Every hook does
 * nothing unless overridden.
 */
abstract class CoroutineScopeHolder(
    var coroutineScope: CoroutineScope,
) : BaseHolder() {

    open fun onInit() {
    }

    open fun onReLogin() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onReset() {
    }
}
