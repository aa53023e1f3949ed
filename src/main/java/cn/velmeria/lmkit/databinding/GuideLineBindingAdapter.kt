/*
 * Data-binding adapters that let layout expressions set a ConstraintLayout Guideline's begin
 * offset, end offset or percent position from float values.
 */
package cn.velmeria.lmkit.databinding

import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter
import kotlin.math.roundToInt

/**
 * Guideline绑定器，距离四舍五入取整。
 */
object GuideLineBindingAdapter {
    @JvmStatic
    @BindingAdapter(value = ["layoutConstraintGuideBegin"], requireAll = false)
    fun layoutConstraintGuideBegin(view: Guideline, dp: Float) {
        // The float is rounded to the nearest whole number and passed on unscaled as the offset,
        // so 12.5 becomes 13 and 12.4 becomes 12.
        view.setGuidelineBegin(dp.roundToInt())
    }

    @JvmStatic
    @BindingAdapter(value = ["layoutConstraintGuideEnd"], requireAll = false)
    fun layoutConstraintGuideEnd(view: Guideline, dp: Float) {
        view.setGuidelineEnd(dp.roundToInt())
    }

    @JvmStatic
    @BindingAdapter(value = ["layoutConstraintGuidePercent"], requireAll = false)
    fun layoutConstraintGuidePercent(view: Guideline, percent: Float) {
        // Passed through unchanged, as a fraction of the parent's size.
        view.setGuidelinePercent(percent)
    }
}
