/*
 * Measures a strip of indicator dots from IndicatorOptions and holds the shared Paint and the
 * optional ArgbEvaluator that subclasses draw with. measure() first stores startOffset as the
 * larger of the two diameters and endOffset as the smaller. It then works out the long side from
 * those offsets and the spacing, and swaps width and height when orientation is 1. The same Size2
 * object is returned on every call. Both offsets stay 0 until measure has run, so subclasses that
 * draw with them need measure called first.
 */
package app.indicator.draw

import android.animation.ArgbEvaluator
import android.graphics.Paint
import indicator.util.IndicatorOptions

abstract class BaseIndicatorDrawer(mIndicatorOptions: IndicatorOptions) : OverlayRenderer {
    val indicatorOptions: IndicatorOptions
    val paint: Paint
    private val size = Size2()
    /**
     * Set in init: an evaluator only for animation types 4 and 5, otherwise null.
     */
    val argbEvaluator: ArgbEvaluator?
    var startOffset: Float = 0f
        private set
    var endOffset: Float = 0f
        private set

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Size2 {
        this.startOffset = maxOf(indicatorOptions.normalDiameter(), indicatorOptions.selectedDiameter())
        this.endOffset = minOf(indicatorOptions.normalDiameter(), indicatorOptions.selectedDiameter())

        // orientation 1 lays the dots out vertically
        if (this.indicatorOptions.orientation() == 1) {
            this.size.set(getBaseSize(), computeTotalWidth())
        } else {
            this.size.set(computeTotalWidth(), getBaseSize())
        }
        return this.size
    }

    private fun computeTotalWidth(): Int {
        val stroke = 6
        val count = indicatorOptions.count()
        val padding = indicatorOptions.spacing()
        // Every dot but one takes the smaller diameter and one takes the larger. Example: count 5,
        // diameters 8 and 12, spacing 4 gives 4*8+12 = 44, plus 16 of spacing, giving 60 + 6
        // stroke = 66.
        val fixed = (count - 1) * endOffset + startOffset
        val space = (count - 1) * padding
        return (fixed + space).toInt() + stroke
    }

    /**
     * Cross-axis size: icon size plus a 3px stroke; subclasses may override it.
     */
    protected open fun getBaseSize(): Int {
        val stroke = 3
        return indicatorOptions.iconSize().toInt() + stroke
    }

    protected val isEqualOffsets: Boolean
        get() = indicatorOptions.normalDiameter() == indicatorOptions.selectedDiameter()

    inner class Size2 {
        var width: Int = 0
            private set
        var height: Int = 0
            private set

        fun set(width: Int, height: Int) {
            this.width = width
            this.height = height
        }
    }

    init {
        this.indicatorOptions = mIndicatorOptions
        this.paint = Paint()
        this.paint.setAntiAlias(true)

        // the scale (4) and fill (5) animations blend colors
        if (indicatorOptions.animationType() == 4 || indicatorOptions.animationType() == 5) {
            this.argbEvaluator = ArgbEvaluator()
        } else {
            this.argbEvaluator = null
        }
    }

    companion object
}
