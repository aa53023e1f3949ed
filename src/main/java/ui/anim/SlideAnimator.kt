/*
 * Slides a view up out of sight or down into place over 300 ms, with Y offsets measured in
 * multiples of the view's own height.
 */
package ui.anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class SlideAnimator(private val targetView: View) {

    fun slideOutAndHide() {
        targetView.clearAnimation()
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f
        )
        val duration = 300L
        animate.duration = duration
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                // Hides the view only after the slide ends, so it stays laid out while it moves up
                // by its full height.
                targetView.visibility = View.GONE
            }

        })
        targetView.startAnimation(animate)
    }

    fun showWithSlide() {
        targetView.clearAnimation()
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        val duration = 300L
        animate.duration = duration
        targetView.startAnimation(animate)
        // Visibility is set right after starting, so a view that was GONE becomes visible as the
        // slide down from one height above begins.
        targetView.visibility = View.VISIBLE
    }

}
