// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: how a camera animation runs.
package com.mapbox.maps.plugin.animation

import android.animation.Animator

class MapAnimationOptions private constructor(
    val owner: String?,
    val duration: Long?,
    val startDelay: Long?,
    val animatorListener: Animator.AnimatorListener?
) {
    class Builder {
        private var owner: String? = null
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null

        fun owner(owner: String) = apply { this.owner = owner }
        fun duration(duration: Long) = apply { this.duration = duration }
        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { animatorListener = listener }
        fun build(): MapAnimationOptions = MapAnimationOptions(owner, duration, startDelay, animatorListener)
    }

    companion object {
        inline fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}
