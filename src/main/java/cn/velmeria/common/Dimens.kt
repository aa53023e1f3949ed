/*
 * Converts dp and sp to rounded pixel counts, and pixels back to dp, using the display metrics of
 * `APPLICATION`. `APPLICATION` must therefore be assigned before any of these properties is read.
 */
package cn.velmeria.common

import android.util.TypedValue
import kotlin.math.roundToInt

val Number.dp2px: Int inline get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), APPLICATION.resources.displayMetrics).roundToInt()
val Number.sp2px: Int inline get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), APPLICATION.resources.displayMetrics).roundToInt()

/**
 * Float receivers resolve to these rather than the `Number` versions; both give the same result.
 */
val Float.dp2px: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, APPLICATION.resources.displayMetrics).roundToInt()
val Float.sp2px: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, APPLICATION.resources.displayMetrics).roundToInt()
val Int.px2dp: Float get() = this / APPLICATION.resources.displayMetrics.density + 0.5f
