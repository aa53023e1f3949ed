/*
 * Sets the function layout to GONE when its hide animation finishes, including when that animation
 * is cancelled.
 */
package call

import android.animation.Animator
import android.view.View

class CallUIFunctionLayoutHideListener(private val ui: CallUI) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        ui.binding.functionLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
