package farm.ui.animation

import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Slides a floating button half out of the screen edge it sits at, and lays its mask layer over it
 * (show()), or brings both back (hide()).
 */
class LayerSlideAnimator(private val target: View, private val mask: View) {

    private var masked = false

    /** Slides the button aside and fades the mask in over it. */
    fun show() {
        if (masked) return
        masked = true
        val distance = target.width / 2f
        val toEnd = isAtEndEdge()
        val shift = if (toEnd) distance else -distance
        mask.visibility = View.VISIBLE
        target.animate().cancel()
        mask.animate().cancel()
        target.animate().translationX(shift).setDuration(DURATION).setInterpolator(DecelerateInterpolator()).start()
        mask.animate().translationX(shift).alpha(1f).setDuration(DURATION).setInterpolator(DecelerateInterpolator()).start()
    }

    /** Brings the button back in full and fades its mask out. */
    fun hide() {
        if (!masked) return
        masked = false
        target.animate().cancel()
        mask.animate().cancel()
        target.animate().translationX(0f).setDuration(DURATION).setInterpolator(DecelerateInterpolator()).start()
        mask.animate().translationX(0f).alpha(0f).setDuration(DURATION).setInterpolator(DecelerateInterpolator())
            .withEndAction { if (!masked) mask.visibility = View.GONE }
            .start()
    }

    /** True when the button sits in the right half of its parent (it then slides out to the right). */
    private fun isAtEndEdge(): Boolean {
        val parent = target.parent as? View ?: return true
        return target.left + target.width / 2 >= parent.width / 2
    }

    private companion object {
        const val DURATION = 300L
    }
}
