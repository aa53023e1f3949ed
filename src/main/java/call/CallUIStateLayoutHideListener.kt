/*
 * Makes the call state layout GONE when its hide animation ends, whether it ran to completion or
 * was cancelled.
 */
package call

import android.animation.Animator
import android.view.View

class CallUIStateLayoutHideListener(private val ui: CallUI) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        ui.binding.callUiStateLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
