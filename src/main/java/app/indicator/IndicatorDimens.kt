/*
 * Converts dp to pixels using the system display density, and derives indicator item offsets from
 * item size and gap.
 */
package app.indicator

import android.content.res.Resources
import indicator.util.IndicatorOptions

object IndicatorDimens {

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val r = Resources.getSystem()
        val px = dp * r.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (px + 0.5f).toInt()
    }

    fun halve(dimension: Float): Float {
        return dimension / 2
    }

    fun calculateItemOffset(
        indicatorOptions: IndicatorOptions,
        selectorOffset: Float,
        position: Int
    ): Float {
        val itemWidth = indicatorOptions.itemSize + indicatorOptions.itemGap
        return selectorOffset / 2 + itemWidth * position
    }
}
