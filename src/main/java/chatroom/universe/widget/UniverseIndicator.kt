/*
 * Draws one bitmap per pager page in a horizontal row, with the selected bitmap at
 * `currentPosition` and the normal bitmap everywhere else, each centred vertically. `onMeasure`
 * reserves one selected-width slot plus `pageSize - 1` normal slots with spacing between them.
 * `onDraw` lays the bitmaps out left to right inside that same width.
 */
package chatroom.universe.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import com.zhpan.indicator.base.BaseIndicatorView

class UniverseIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseIndicatorView(context, attrs, defStyleAttr) {
    /**
     * `onDraw` draws nothing while either bitmap is null.
     */
    private var selectedBitmap: Bitmap? = null
    private var normalBitmap: Bitmap? = null
    /**
     * Gap in pixels between neighbouring indicators.
     */
    private var spacing = 0
    private var selectedWidth = 0
    private var selectedHeight = 0
    private var normalWidth = 0
    private var normalHeight = 0
    private var showSelected = true
    private var showNormal = true

    private fun drawIndicator(canvas: Canvas, left: Int, top: Int, drawable: Bitmap?) {
        if (drawable == null) return
        canvas.drawBitmap(drawable, left.toFloat(), top.toFloat(), null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pageSize = pageSize
        // With one page or fewer, or a missing bitmap, the view stays empty.
        if (pageSize <= 1 || selectedBitmap == null || normalBitmap == null) {
            return
        }
        // Indicators after the current one are shifted by the wider selected bitmap.
        for (i in 1..pageSize) {
            var left: Int
            var top: Int
            var drawable = normalBitmap

            when {
                (i - 1) < currentPosition -> {
                    // Every slot before the selected one is normal width, so the offset is index ×
                    // (`normalWidth` + `spacing`).
                    left = (i - 1) * (normalWidth + spacing)
                    top = measuredHeight / 2 - normalHeight / 2
                }
                (i - 1) == currentPosition -> {
                    left = (i - 1) * (normalWidth + spacing)
                    top = measuredHeight / 2 - selectedHeight / 2
                    drawable = selectedBitmap
                }
                else -> {
                    // Slots after the selected one account for its width. With `normalWidth` 10,
                    // `spacing` 4, `selectedWidth` 20 and current 1, index 2 gives 1·10 + 2·4 + 20
                    // = 38: the selected slot starts at 14, ends at 34, then a gap of 4 follows.
                    left = (i - 2) * normalWidth + (i - 1) * spacing + selectedWidth
                    top = measuredHeight / 2 - normalHeight / 2
                }
            }
            drawIndicator(canvas, left, top, drawable)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the taller bitmap so both can be centred in the view.
        val height = selectedHeight.coerceAtLeast(normalHeight)
        // Example: three pages at the sizes above give 20 + 14·2 = 48.
        val width = selectedWidth + (normalWidth + spacing) * (pageSize - 1)
        setMeasuredDimension(width, height)
    }
}
