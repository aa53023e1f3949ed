/*
 * Drives the view animations for a video display screen: a scale-in reveal, an endlessly repeating
 * upward float, and frame-by-frame loading and upload-complete images. animateIn defers the scale
 * to a posted runnable so that the view's measured size is known before the pivots are set.
 * startFloatingAnimation hands back its animator, and the caller must pass it to cancelAnimator to
 * stop it, because the end listener keeps restarting it. Frame images are started with showLoading
 * or showUploadComplete and stopped with hideAnimatedImage.
 */
package lbs.showoff.video.display

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.AnimUtils
import cn.velmeria.pengpeng.R

internal object ShowOffVideoAnimations {
    @JvmStatic
    fun animateIn(view: View) {
        // Posting runs the scale after layout, so the width and height used for the pivots are
        // measured; run at once on a fresh view, both could still be zero.
        view.post {
            runScaleIn(view)
        }
    }

    private fun runScaleIn(view: View) {
        view.isVisible = true
        val scaleYAnim = AnimUtils.getScaleYAnim(view, 0F, 1F)
        val scaleXAnim = AnimUtils.getScaleXAnim(view, 0F, 1F)
        // The pivot is the right edge at half height, so the view grows leftward out of its right
        // side; a 200x80 view scales about (200, 40).
        view.pivotY = 1f * view.height / 2
        view.pivotX = 1f * view.width

        val animSet = AnimatorSet()
        animSet.playTogether(scaleXAnim, scaleYAnim)
        animSet.duration = 200
        animSet.start()
    }

    @JvmStatic
    fun startFloatingAnimation(view: View): ObjectAnimator {
        val animator =
            AnimUtils.getTranslationYAnim(view, DecelerateInterpolator(), 0f, -ViewHelper.dp2px(30f).toFloat()).apply {
                duration = 600
                // 每次结束后延迟再播放, 形成循环
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // This delay applies to every later restart, giving a 300 ms pause
                            // between 600 ms rises, while the first start below has none; each
                            // cycle starts again from translation 0.
                            startDelay = 300
                            start()
                        }
                    },
                )
                start()
            }

        return animator
    }

    @JvmStatic
    fun cancelAnimator(anim: ObjectAnimator) {
        // Listeners go first because cancel also reports onAnimationEnd, which would otherwise
        // start the loop again.
        anim.removeAllListeners()
        anim.cancel()
    }

    @JvmStatic
    fun showLoading(view: ImageView) {
        view.isVisible = true
        setAnimatedImage(view, R.drawable.anim_show_off_video_loading, oneShot = false)
    }

    @JvmStatic
    fun showUploadComplete(view: ImageView) {
        view.isVisible = true
        setAnimatedImage(view, R.drawable.anim_show_off_video_upload_complete, oneShot = true)
    }

    private fun setAnimatedImage(
        view: ImageView,
        res: Int,
        oneShot: Boolean,
    ) {
        view.setImageResource(res)
        val drawable = view.drawable
        // Only an AnimationDrawable is animated; any other drawable is left showing as a still
        // image, and oneShot true stops it on its last frame.
        if (drawable is AnimationDrawable) {
            drawable.isOneShot = oneShot
            drawable.start()
        }
    }

    @JvmStatic
    fun hideAnimatedImage(view: ImageView) {
        stopAnimation(view)
        view.isGone = true
    }

    private fun stopAnimation(view: ImageView) {
        val drawable = view.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
    }
}
