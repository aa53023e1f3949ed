package scene

import android.view.View

/**
 * Hides a bar while the CP house scene behind it is rebuilt and brings it back once the scene is
 * ready.
 */
class SceneTransition(private val durationMs: Long = 200L) {

    fun beginTransition(view: View) {
        view.animate().cancel()
        view.isEnabled = false
        view.animate().alpha(0f).setDuration(durationMs).withEndAction {
            view.visibility = View.INVISIBLE
        }.start()
    }

    fun endTransition(view: View) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.isEnabled = true
        view.animate().alpha(1f).setDuration(durationMs).start()
    }
}
