/*
 * Listener for the fade-out started after a match. When the fade ends, rlStartTop and tvMatching
 * are set GONE and their animations are cleared, so the faded views stop taking layout space.
 */
package startmatching

import android.view.View
import android.view.animation.Animation

internal class AnimationEndListener constructor(private val ui: StartMatchingUI) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        ui.mViewBinding.rlStartTop.visibility = View.GONE
        ui.mViewBinding.rlStartTop.clearAnimation()
        ui.mViewBinding.tvMatching.visibility = View.GONE
        ui.mViewBinding.tvMatching.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
