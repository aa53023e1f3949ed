/*
 * Plays a two-stage flip on an avatar view. The first rotation runs on its own, and only its end
 * callback applies the round params, asks ImageLoader2 to load the avatar for the given position
 * into the same view, and starts the second rotation. Both stages last 1000 ms, accelerate, and
 * keep their final frame through fillAfter. The pivot of each stage is taken from the view's size
 * at the moment that stage is built.
 */
package app.avatar

import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import image.view.WebImageProxyView

/**
 * 头像3D翻转动画
 */
class AvatarFlipAnimator(
    private val avatarLayout: WebImageProxyView,
    private val position: Int,
    private val displayOptions: DisplayOptions,
    private val roundParams: RoundParams
) {
    /**
     * 开始flip 3d动画
     */
    fun startFlipAnimation() {
        // The pivot is half the width and height read now, so a view that has not been laid out
        // yet (size 0) pivots at its top-left corner.
        val rotation = Rotate3dAnimation(0f, 90f, avatarLayout.width / 2f, avatarLayout.height / 2f, 50.5f, true)
        rotation.setAnimationListener(FlipListener())
        rotation.duration = 1000
        // Keeps the end frame of this stage on screen until onAnimationEnd replaces it with the
        // second stage.
        rotation.fillAfter = true
        rotation.interpolator = AccelerateInterpolator()
        avatarLayout.startAnimation(rotation)
    }

    private inner class FlipListener : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * The image swap happens here, between the two stages, so the new avatar is only visible
         * during the second rotation.
         */
        override fun onAnimationEnd(animation: Animation) {
            avatarLayout.setRoundParams(roundParams)
            ImageLoader2.getInstance().loadAvatar(position, avatarLayout, displayOptions)
            // Uses the 270 to 360 range and passes false where the first stage passes true; the
            // pivot is read again from the current size.
            val rotationAni = Rotate3dAnimation(270f, 360f, avatarLayout.width / 2f, avatarLayout.height / 2f, 50.5f, false)
            rotationAni.duration = 1000
            rotationAni.fillAfter = true
            rotationAni.interpolator = AccelerateInterpolator()
            avatarLayout.startAnimation(rotationAni)
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }
}
