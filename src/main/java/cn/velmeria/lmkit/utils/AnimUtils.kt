/*
 * Helpers that build ObjectAnimators for a view's alpha, scale and translation properties without
 * starting them. Each passes its values straight to ObjectAnimator.ofFloat as keyframes and sets a
 * linear interpolator. The second translationY overload is the exception: it uses the interpolator
 * the caller passes in.
 */
package cn.velmeria.lmkit.utils

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator

object AnimUtils {

    @JvmStatic
    fun getAlphaAnim(view: View?, vararg values: Float): ObjectAnimator {
        // Values are keyframes in order: 1f, 0f fades from opaque to transparent. A single value
        // animates from the property's current value to that value.
        return ObjectAnimator.ofFloat(view, "alpha", *values).apply {
            interpolator = LinearInterpolator()
        }
    }

    @JvmStatic
    fun getScaleXAnim(view: View?, vararg values: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "scaleX", *values).apply {
            interpolator = LinearInterpolator()
        }
    }

    @JvmStatic
    fun getScaleYAnim(view: View?, vararg values: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "scaleY", *values).apply {
            interpolator = LinearInterpolator()
        }
    }

    @JvmStatic
    fun getTranslationXAnim(view: View?, vararg values: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationX", *values).apply {
            interpolator = LinearInterpolator()
        }
    }

    @JvmStatic
    fun getTranslationYAnim(view: View?, vararg values: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationY", *values).apply {
            interpolator = LinearInterpolator()
        }
    }

    @JvmStatic
    fun getTranslationYAnim(view: View?, interpolator: TimeInterpolator, vararg values: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationY", *values).apply {
            this.interpolator = interpolator
        }
    }
}
