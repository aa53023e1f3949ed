/*
 * Wraps a renderer chosen by DrawerFactory and forwards draw and measure to it. updateOptions
 * builds a fresh renderer from the new options, which has not been measured yet, so measure should
 * run again before the next draw; onLayout does nothing.
 */
package app.indicator.draw

import android.graphics.Canvas
import indicator.util.IndicatorOptions

class IndicatorDrawer(indicatorOptions: IndicatorOptions) : OverlayRenderer {
    private lateinit var mIDrawer: OverlayRenderer

    init {
        initDrawer(indicatorOptions)
    }

    fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): BaseIndicatorDrawer.Size2 {
        return mIDrawer.measure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun initDrawer(indicatorOptions: IndicatorOptions) {
        mIDrawer = DrawerFactory.createDrawer(indicatorOptions)
    }

    fun updateOptions(indicatorOptions: IndicatorOptions) {
        initDrawer(indicatorOptions)
    }
}
