/*
 * Extends CollapsingToolbarLayout to report a scrim alpha between 0 and 255 to a listener. After
 * calling super, setScrimsShown checks whether the shown state actually changed. If it did, the
 * tracked alpha either jumps straight to 255 or 0, or animates there through one ValueAnimator
 * that is created lazily and reused. The listener hears about it only when the alpha value
 * changes.
 */
package cn.velmeria.lmkit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import com.google.android.material.animation.AnimationUtils
import com.google.android.material.appbar.CollapsingToolbarLayout

class ScrimsStateCollapsingToolbarLayout : CollapsingToolbarLayout {
    interface OnScrimsAlphaListener {
        fun onUpdate(scrimAlpha: Int)
    }

    private var onScrimsAlphaListener: OnScrimsAlphaListener? = null
    private var scrimAnimator: ValueAnimator? = null
    /**
     * Starts at 0 and is changed only through setScrimAlpha.
     */
    private var scrimAlpha = 0
    /**
     * Remembers the last shown value, so repeated calls with the same value neither animate nor
     * notify.
     */
    private var scrimsAreShown = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The interpolator is picked once, when the animator is first created, by comparing that first
     * target with the current alpha. For example, a first call from 0 to 255 selects
     * fast-out-linear-in.
     */
    private fun animateScrim(targetAlpha: Int) {
        var scrimAnimator = this.scrimAnimator
        val scrimAlpha = this.scrimAlpha
        if (scrimAnimator == null) {
            scrimAnimator = ValueAnimator().apply {
                duration = getScrimAnimationDuration()
                interpolator = if (targetAlpha > scrimAlpha) {
                    AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
                } else {
                    AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
                }
                addUpdateListener {
                    setScrimAlpha(
                        it.animatedValue as Int
                    )
                }
            }
            this.scrimAnimator = scrimAnimator
        } else if (scrimAnimator.isRunning) {
            // Cancels the running animation so the new one starts from the last alpha that was
            // reported, not from the old run's end point.
            scrimAnimator.cancel()
        }

        scrimAnimator.setIntValues(scrimAlpha, targetAlpha)
        scrimAnimator.start()
    }

    private fun setScrimAlpha(alpha: Int) {
        // Skips duplicate values that the animator can produce, so the listener is called once per
        // distinct alpha.
        if (alpha != scrimAlpha) {
            scrimAlpha = alpha
            onScrimsAlphaListener?.onUpdate(alpha)
        }
    }

    @Suppress("unused")
    fun setOnScrimsAlphaListener(listener: OnScrimsAlphaListener) {
        onScrimsAlphaListener = listener
    }

    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        super.setScrimsShown(shown, animate)

        if (scrimsAreShown != shown) {
            when {
                // Targets are always the two ends: 255 when shown and 0 when hidden.
                animate -> animateScrim(if (shown) 255 else 0)
                else -> setScrimAlpha(if (shown) 255 else 0)
            }
            scrimsAreShown = shown
        }
    }
}
