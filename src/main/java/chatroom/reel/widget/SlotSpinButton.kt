/*
 * Draws a current/total counter from image glyphs, and draws nothing when the counter is hidden.
 * setCounts builds the text and redraws only on change. onDraw shrinks the glyphs to fit, centres
 * the row and draws each character into an equal-width cell.
 */
package chatroom.reel.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R.dimen
import kotlin.math.roundToInt

class SlotSpinButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val glyphWidth = resources.getDimension(dimen.dimenResLowerB)
    private val digitHeight = resources.getDimension(dimen.dimenResLowerM)
    private val slashHeight = resources.getDimension(dimen.dimenResLowerU)
    /**
     * Indices 0 to 9 are digits and index 10 is the slash. Each drawable is reused for every
     * occurrence of its character, with bounds reset before each draw.
     */
    private val digitDrawables = intArrayOf(
        R.drawable.tiger_win_num_0,
        R.drawable.tiger_win_num_1,
        R.drawable.tiger_win_num_2,
        R.drawable.tiger_win_num_3,
        R.drawable.tiger_win_num_4,
        R.drawable.tiger_win_num_5,
        R.drawable.tiger_win_num_6,
        R.drawable.tiger_win_num_7,
        R.drawable.tiger_win_num_8,
        R.drawable.tiger_win_num_9,
        R.drawable.tiger_win_num_gang,
    ).map { requireNotNull(ContextCompat.getDrawable(context, it)).mutate() }
    private var text = ""

    fun setCounts(hasFree: Boolean, current: Int, total: Int) {
        // Clamping keeps the text to digits and '/', so the glyph index stays within 0 to 10; for
        // example (true, 3, -1) gives "3/0".
        val nextText = if (hasFree) "${current.coerceAtLeast(0)}/${total.coerceAtLeast(0)}" else ""
        if (text == nextText) return
        text = nextText
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val availableHeight = (height - paddingTop - paddingBottom).toFloat()
        if (availableWidth <= 0f || availableHeight <= 0f) return
        // Only shrinks, never enlarges. For example, "12/30" needs five glyph widths; if only four
        // fit, the scale is 0.8. Height is fitted against the slash height.
        val scale = minOf(1f, minOf(
            availableWidth / (glyphWidth * text.length),
            availableHeight / slashHeight,
        ))
        val cellWidth = glyphWidth * scale
        val contentWidth = cellWidth * text.length
        val startLeft = paddingLeft + (availableWidth - contentWidth) / 2f
        text.forEachIndexed { position, char ->
            val index = if (char == '/') 10 else char - '0'
            val glyphHeight = (if (char == '/') slashHeight else digitHeight) * scale
            val left = position * cellWidth + startLeft
            // Each glyph is centred on its own height, so digits and a slash of different heights
            // share one centre line.
            val top = paddingTop + (availableHeight - glyphHeight) / 2f
            digitDrawables[index].setBounds(
                left.roundToInt(),
                top.roundToInt(),
                (left + cellWidth).roundToInt(),
                (top + glyphHeight).roundToInt(),
            )
            digitDrawables[index].draw(canvas)
        }
    }
}
