package overlay

import android.view.View

/**
 * Slides a panel in from the bottom edge over the screen (begin) and back out (end).
 */
class OverlayHelper(private val durationMs: Long = 250L) {

    fun begin(view: View) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        // Before the first layout the height is 0 and the panel just appears.
        view.translationY = view.height.toFloat()
        view.animate().translationY(0f).setDuration(durationMs).start()
    }

    fun end(view: View) {
        view.animate().cancel()
        view.animate().translationY(view.height.toFloat()).setDuration(durationMs).withEndAction {
            view.visibility = View.GONE
            view.translationY = 0f
        }.start()
    }
}
