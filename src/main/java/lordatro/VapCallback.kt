package lordatro

import chatroom.core.model.VapAnimationParam

/**
 * Receives the mixed picture-and-text parameters of a VAP animation once VapAnimHelper has
 * fetched both sides' names and avatars.
 */
fun interface VapCallback {
    fun onVapParamReady(param: VapAnimationParam)
}
