package melriTo.ui.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import navigator.PageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import viewpager.indicator.PositionDataHelper

/**
 * The tab line of the wealth rewards screen: a rounded line under the titles that starts where a
 * title's text starts (its end in a right-to-left layout) instead of being centred, and slides to
 * the next title as the pager scrolls. Sizes are in pixels.
 */
class AlignStartLineIndicatorKt(context: Context) : View(context), PageChangeListener {

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }

    /** MODE_MATCH_EDGE: the title's width; MODE_WRAP_CONTENT: its text's width; MODE_EXACTLY: lineWidth. */
    var mode = MODE_EXACTLY
    var yOffset = 0
    var lineHeight = (3 * context.resources.displayMetrics.density).toInt()
    var lineWidth = (10 * context.resources.displayMetrics.density).toInt()
    var roundRadius = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val lineRect = RectF()
    private val argbEvaluator = ArgbEvaluator()
    private var colors: List<Int> = emptyList()
    private var positionDataList: List<PositionData> = emptyList()

    /**
     * One colour per page, blended while scrolling from one page to the next.
     */
    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius.toFloat(), roundRadius.toFloat(), paint)
    }

    private fun lineStart(data: PositionData, rtl: Boolean): Float {
        return when (mode) {
            MODE_MATCH_EDGE -> if (rtl) data.mRight.toFloat() else data.mLeft.toFloat()
            else -> if (rtl) data.mContentRight.toFloat() else data.mContentLeft.toFloat()
        }
    }

    private fun lineLength(data: PositionData): Float {
        return when (mode) {
            MODE_MATCH_EDGE -> data.width().toFloat()
            MODE_WRAP_CONTENT -> data.contentWidth().toFloat()
            else -> lineWidth.toFloat()
        }
    }

    override fun onPageScrolled(leftPosition: Int, offset: Float, offsetPixels: Int) {
        if (positionDataList.isEmpty()) {
            return
        }
        if (colors.isNotEmpty()) {
            val currentColor = colors[Math.abs(leftPosition) % colors.size]
            val nextColor = colors[Math.abs(leftPosition + 1) % colors.size]
            paint.color = argbEvaluator.evaluate(offset, currentColor, nextColor) as Int
        }
        val current = PositionDataHelper.extrapolatePosition(positionDataList, leftPosition)
        val next = PositionDataHelper.extrapolatePosition(positionDataList, leftPosition + 1)
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL

        val start = lineStart(current, rtl) + (lineStart(next, rtl) - lineStart(current, rtl)) * offset
        val length = lineLength(current) + (lineLength(next) - lineLength(current)) * offset
        if (rtl) {
            lineRect.right = start
            lineRect.left = start - length
        } else {
            lineRect.left = start
            lineRect.right = start + length
        }
        lineRect.top = (height - lineHeight - yOffset).toFloat()
        lineRect.bottom = (height - yOffset).toFloat()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPagesChanged(contentPositionDataList: MutableList<Any?>?) {
        positionDataList = (contentPositionDataList as List<PositionData>?) ?: emptyList()
    }
}
