/*
 * Attached to the doll show animation after flip step 1 ends, this makes the image and caption
 * visible as that animation starts.
 */
package profile

import android.animation.Animator
import android.view.View
import cn.velmeria.lmkit.ui.SimpleAnimatorListener

class FlipEndRevealListener(private val ui : DollViewerUI) : SimpleAnimatorListener() {
    override fun onAnimationStart(animation: Animator) {
        ui.binding.dollImageView.visibility = View.VISIBLE
        ui.binding.tvDollInfo.visibility = View.VISIBLE
    }
}
