/*
 * Measures its "+score" text with no size limits and translates itself so the text is centred on
 * the target. Over 600 ms it then moves up by half the target's height while fading from opaque to
 * transparent, and ends invisible. A new show cancels the running float, so only the latest score
 * is on screen.
 */
package farm.lemowhackmole.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 得分飘字: "+score" over the hole of a knocked-out mole, rising and fading out.
 */
class LMSolneRoHitScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val FLOAT_DURATION = 600L
    }

    private var floatAnim: AnimatorSet? = null

    init {
        visibility = View.INVISIBLE
    }

    /**
     * Shows "+[score]" centred over [target], a view of the same parent.
     */
    fun show(score: Int, target: View) {
        floatAnim?.cancel()
        text = "+$score"
        // The new text has not been laid out yet, so it is measured here to get the size used for
        // centring. For example, target x 200 and width 120 with text 40 wide and left 0 give
        // startX 240.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val startX = target.x + (target.width - measuredWidth) / 2f - left
        val startY = target.y + (target.height - measuredHeight) / 2f - top
        translationX = startX
        alpha = 1f
        visibility = View.VISIBLE
        floatAnim = AnimatorSet().apply {
            // Both animators run from the start Y: target height 80 moves the text up 40 px while
            // alpha goes from 1 to 0.
            playTogether(
                ObjectAnimator.ofFloat(this@LMSolneRoHitScoreView, View.TRANSLATION_Y, startY, startY - target.height / 2f),
                ObjectAnimator.ofFloat(this@LMSolneRoHitScoreView, View.ALPHA, 1f, 0f)
            )
            duration = FLOAT_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The identity check lets only the float still held hide the text, not one
                    // that a later show or reset replaced.
                    if (floatAnim === animation) {
                        visibility = View.INVISIBLE
                    }
                }
            })
            start()
        }
    }

    fun reset() {
        floatAnim?.cancel()
        floatAnim = null
        visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }
}
