package app.raise

import android.graphics.PointF

/**
 * 加价事件.
 */
data class RaiseEvent(val index: Int, val raiseFee: Int, val centerPoint: PointF)
