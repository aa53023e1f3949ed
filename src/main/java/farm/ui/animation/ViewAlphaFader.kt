/*
 * Each fade starts by cancelling the view's running animation, so the latest call wins. A
 * cancelled fade-out doesn't run its end action, so it never hides a view that is being faded back
 * in.
 */
package farm.ui.animation

import android.view.View

/**
 * Fades a view in (made visible first) or out (gone once faded).
 */
open class ViewAlphaFader(protected val view: View) {

    protected open val startDelay: Long = 0L

    fun fadeIn() {
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            // Starting from 0 makes a hidden view fade in rather than pop up at its old alpha; a
            // view that is already visible fades on from its current alpha.
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setStartDelay(startDelay).setDuration(DURATION).withEndAction(null).start()
    }

    fun fadeOut() {
        view.animate().cancel()
        view.animate().alpha(0f).setStartDelay(startDelay).setDuration(DURATION)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }

    private companion object {
        const val DURATION = 250L
    }
}
