/*
 * Scales and fades a view between zero and full size over durationMs, which is 250 ms unless
 * given.
 */
package anim

import android.view.View

/**
 * Spreads a view open from its centre (show) and folds it back (hide).
 */
class SpreadAnimator(private val durationMs: Long = 250L) {

    fun show(view: View) {
        // Cancelling a running hide keeps its end action, which runs only on a normal end, from
        // setting the view GONE after it is shown.
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0f
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(durationMs).start()
    }

    fun hide(view: View) {
        view.animate().cancel()
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(durationMs).withEndAction {
            view.visibility = View.GONE
            // Restores full scale and alpha, so the view looks normal when other code shows it
            // again.
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
        }.start()
    }
}
