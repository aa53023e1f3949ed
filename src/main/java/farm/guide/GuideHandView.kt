/*
 * An image that bobs down and back without end while it is both shown and attached, driven by
 * visibility and attach callbacks. Hiding or detaching cancels the animator and puts the view back
 * at its resting offset.
 */
package farm.guide

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The hand of the farm guide: taps on the spot it points at, over and over, while it is shown.
 */
class GuideHandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var tapAnim: ObjectAnimator? = null

    private fun startTapping() {
        // This guard keeps repeated visibility callbacks from starting a second animator over the
        // first.
        if (tapAnim?.isRunning == true) return
        // Each 800 ms cycle moves the view 16 px down and back to 0, then repeats.
        tapAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, TAP_DISTANCE_PX, 0f).apply {
            duration = TAP_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun stopTapping() {
        tapAnim?.cancel()
        tapAnim = null
        // The offset is reset because cancel leaves the view wherever the animation had reached.
        translationY = 0f
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also counts hidden ancestors. isAttachedToWindow skips callbacks that come
        // before attach, and onAttachedToWindow starts the animation in that case.
        if (isShown && isAttachedToWindow) startTapping() else stopTapping()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isShown) startTapping()
    }

    override fun onDetachedFromWindow() {
        stopTapping()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val TAP_DISTANCE_PX = 16f
        const val TAP_DURATION_MS = 800L
    }
}
