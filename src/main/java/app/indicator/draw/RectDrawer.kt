/*
 * Draws the inherited rect with the inherited paint as a plain rectangle.
 */
package app.indicator.draw

import android.graphics.Canvas
import indicator.util.IndicatorOptions

class RectDrawer(indicatorOptions: IndicatorOptions) : ToastHelper(indicatorOptions) {
    override fun drawShape(canvas: Canvas) {
        canvas.drawRect(rect, paint)
    }
}
