/*
 * Plays a two-stage transition. First, startView shrinks to half size over 1000 ms while moving so
 * its center lands on endView's center. Then endView pulses to 1.2x and back to 1x over 300 ms.
 * centerOffset measures both views on screen, and playFlyAnimation chains the two AnimatorSets one
 * after the other.
 */
package app.couple2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import cn.velmeria.lmkit.ui.SimpleAnimatorListener

class ViewTransitionAnimator {
    /**
     * Passes only end and cancel on to the wrapped listener; start and repeat are dropped, and a
     * null listener turns every callback into a no-op.
     */
    class ForwardingAnimatorListener(private val listener: SimpleAnimatorListener?) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) = listener?.onAnimationEnd(animation) ?: Unit

        override fun onAnimationCancel(animation: Animator) = listener?.onAnimationCancel(animation) ?: Unit
    }

    // Distance on screen from the center of startView to the center of endView.
    private fun centerOffset(startView: View, endView: View): Pair<Float, Float> {
        val startViewLoc = IntArray(2)
        startView.getLocationOnScreen(startViewLoc)
        val endViewLoc = IntArray(2)
        endView.getLocationOnScreen(endViewLoc)

        val startWidth = startView.width
        val startHeight = startView.height

        val endWidth = endView.width
        val endHeight = endView.height

        // Centers use integer halves, so odd sizes round down. For example, a view at (100, 200)
        // sized 50x40 has center (125, 220), and an end view at (300, 500) sized 100x60 has center
        // (350, 530), giving an offset of (225, 310).
        val startOffsetX = startViewLoc[0] + startWidth / 2
        val startOffsetY = startViewLoc[1] + startHeight / 2

        val endOffsetX = endViewLoc[0] + endWidth / 2
        val endOffsetY = endViewLoc[1] + endHeight / 2

        val offsetX = endOffsetX - startOffsetX.toFloat()
        val offsetY = endOffsetY - startOffsetY.toFloat()

        return Pair(offsetX, offsetY)
    }

    fun playFlyAnimation(startView: View, endView: View, animatorListener: SimpleAnimatorListener?) {
        val offset = centerOffset(startView, endView)

        val set = AnimatorSet()

        val flyAnim = AnimatorSet()
        flyAnim.playTogether(
            ObjectAnimator.ofFloat(startView, "scaleX", startView.scaleX, 0.5f),
            ObjectAnimator.ofFloat(startView, "scaleY", startView.scaleY, 0.5f),
            ObjectAnimator.ofFloat(startView, "translationX", startView.translationX, offset.first),
            ObjectAnimator.ofFloat(startView, "translationY", startView.translationY, offset.second)
        )
        // The listener is attached only to the fly stage, so its end callback fires when startView
        // arrives, before endView's 300 ms pulse.
        flyAnim.addListener(ForwardingAnimatorListener(animatorListener))
        flyAnim.duration = 1000

        val scaleAnim = AnimatorSet()
        scaleAnim.playTogether(
            ObjectAnimator.ofFloat(endView, "scaleX", endView.scaleX, 1.2f, 1f),
            ObjectAnimator.ofFloat(endView, "scaleY", endView.scaleY, 1.2f, 1f)
        )
        scaleAnim.duration = 300

        set.playSequentially(flyAnim, scaleAnim)
        set.start()
    }
}
