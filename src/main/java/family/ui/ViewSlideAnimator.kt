/*
 * Slides a view vertically. show animates translationY back to 0, and hide moves the view down by
 * its own height and then sets it GONE. Each call first cancels both animators and starts from the
 * current translationY, so reversing midway carries on smoothly.
 */
package family.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import cn.velmeria.lmkit.ui.SimpleAnimatorListener

class ViewSlideAnimator(private val targetView: View) {
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    fun show() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
        showAnimator = ObjectAnimator.ofFloat(targetView, "translationY", targetView.translationY, 0f).apply {
            duration = 300L
            // VISIBLE is set after the cancels, because cancelling a running hide ends it and its
            // listener sets GONE.
            targetView.visibility = View.VISIBLE
            start()
        }
    }

    fun hide() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
        hideAnimator = ObjectAnimator.ofFloat(targetView, "translationY", targetView.translationY, targetView.height.toFloat()).apply {
            duration = 300L
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    targetView.visibility = View.GONE
                }
            })
            start()
        }
    }

    private companion object {
    }

}
