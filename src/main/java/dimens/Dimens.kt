/*
 * Converts dimension resources from pixels into whole dp or sp values. dp uses the display density
 * and sp uses the scaled density, and both add 0.5 before truncating.
 */
package dimens

import android.content.Context

fun Context.dimenToDp(id: Int): Int {
    return pxToDp(this, resources.getDimension(id))
}

private fun getDensity(context: Context): Float {
    return context.resources.displayMetrics.density
}

private fun getScaledDensity(context: Context): Float {
    return context.resources.displayMetrics.scaledDensity
}

// Rounds to the nearest whole unit.
private fun pxToDp(context: Context, px: Float): Int {
    // With a density of 2.625, 42px gives 16.0 + 0.5 = 16.5, which truncates to 16. Adding 0.5
    // makes truncation round non-negative values to the nearest unit.
    return (px / getDensity(context) + 0.5f).toInt()
}

private fun pxToSp(context: Context, px: Float): Int {
    return (px / getScaledDensity(context) + 0.5f).toInt()
}

fun Context.dimenToSp(id: Int): Int {
    return pxToSp(this, resources.getDimension(id))
}
