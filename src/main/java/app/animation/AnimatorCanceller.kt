/*
 * Cancels animators through null-tolerant wrappers, so callers holding possibly unset references
 * need no null checks of their own.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

/**
 * 动画生命周期处理工具类
 */
object AnimatorCanceller {

    /**
     * 安全地取消动画
     */
    @JvmStatic
    fun cancelAnimator(animator: Animator?) {
        animator?.cancel()
    }

    /**
     * 安全地取消ValueAnimator
     */
    @JvmStatic
    fun cancelValueAnimator(valueAnimator: ValueAnimator?) {
        valueAnimator?.cancel()
    }

    /**
     * 安全地取消AnimatorSet及其所有子动画
     */
    @JvmStatic
    fun cancelAll(vararg animationSets: AnimatorSet?) {
        // Null entries are skipped, and a call with no arguments does nothing.
        animationSets.forEach { it?.cancel() }
    }
}
