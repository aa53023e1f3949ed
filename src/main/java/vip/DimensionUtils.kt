/*
 * Converts dp to whole pixels by screen density, truncating fractions.
 */
package vip

import android.content.Context

fun Context.dpToPx(dp: Int): Int {
    return (dp * applicationContext.resources.displayMetrics.density).toInt()
}
