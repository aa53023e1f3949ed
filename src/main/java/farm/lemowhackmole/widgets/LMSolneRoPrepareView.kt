/*
 * start resets any countdown, sets count to 3 and posts stepRunnable. Each run shows the current
 * number with a pop animation, decrements it and posts itself again after one second. The run that
 * finds count at zero hides the view and calls the listener. stop removes the pending step and
 * cancels the animation, but it neither hides the view nor calls the listener.
 */
package farm.lemowhackmole.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 开局倒数: counts 3, 2, 1 over the holes, one number a second, then hides and tells the
 * [OnCompletedListener] that the game may start.
 */
class LMSolneRoPrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnCompletedListener {
        fun onCompleted()
    }

    companion object {
        private const val COUNT_FROM = 3
        private const val STEP_MILLIS = 1000L
    }

    private var onCompletedListener: OnCompletedListener? = null
    private var count = 0
    private var numberAnim: AnimatorSet? = null

    /**
     * Trace: 0 ms shows 3, 1000 ms shows 2, 2000 ms shows 1, and at 3000 ms count is 0, so the
     * view hides and onCompleted fires about three seconds after start.
     */
    private val stepRunnable = object : Runnable {
        override fun run() {
            if (count <= 0) {
                visibility = View.GONE
                onCompletedListener?.onCompleted()
                return
            }
            showNumber(count)
            count--
            postDelayed(this, STEP_MILLIS)
        }
    }

    init {
        visibility = View.GONE
    }

    fun setOnCompletedListener(listener: OnCompletedListener?) {
        onCompletedListener = listener
    }

    /**
     * Starts the countdown; one already running starts over.
     */
    fun start() {
        // Stopping first removes any pending step, so two chains of steps never run at once.
        stop()
        count = COUNT_FROM
        visibility = View.VISIBLE
        // The first number comes from the posted runnable on the main looper, not synchronously
        // inside start.
        post(stepRunnable)
    }

    fun stop() {
        removeCallbacks(stepRunnable)
        numberAnim?.cancel()
        numberAnim = null
    }

    private fun showNumber(number: Int) {
        text = number.toString()
        numberAnim?.cancel()
        // Each number pops in large and settles at its size.
        numberAnim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@LMSolneRoPrepareView, View.SCALE_X, 1.6f, 1f),
                ObjectAnimator.ofFloat(this@LMSolneRoPrepareView, View.SCALE_Y, 1.6f, 1f),
                ObjectAnimator.ofFloat(this@LMSolneRoPrepareView, View.ALPHA, 0.3f, 1f)
            )
            // Integer division gives 333 ms, so each pop ends well before the next number.
            duration = STEP_MILLIS / 3
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching cancels the countdown silently: onCompleted is not called and the view stays
        // visible.
        stop()
    }
}
