/*
 * Layout that bobs up and down. startJump builds one looping translationY animator over
 * jumpValues, which reverses every second, and starts it. Detaching the view from the window
 * cancels the animation if it is still running.
 */
package couple.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class JumpConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var animator: ObjectAnimator? = null
    /**
     * TranslationY offsets in pixels; they are read only when startJump first builds the animator.
     */
    private var jumpValues = floatArrayOf(-3f, 3f, -3f)

    private val isAnimatorStopped: Boolean
        get() = animator == null || (animator?.isRunning?.not() ?: true)

    fun startJump() {
        // The animator is built only once, so later calls restart the same animator.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "translationY", *jumpValues).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        }
        animator?.start()
    }

    // 离开窗口时停止正在运行的动画
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAnimatorStopped.not()) {
            animator?.cancel()
        }
    }

    /**
     * Because the animator is cached, new values take effect only if this is called before the
     * first startJump.
     */
    fun setJumpValues(jumpValue: FloatArray) {
        jumpValues = jumpValue
    }

}
