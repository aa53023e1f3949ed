/*
 * Hides the effect view once its animation ends, so it no longer takes space or touches.
 */
package call

import android.animation.Animator
import android.view.View

class CallUIEffectHideListener(private val ui: CallUI) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled hide still ends with the
     * view gone.
     */
    override fun onAnimationEnd(animation: Animator) {
        ui.binding.effect.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
