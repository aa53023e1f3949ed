/*
 * Holds the shown number as a string of decimal digits and turns it into a row of equal-size digit
 * boxes. setNumber and the roll loop write that string. onMeasure sizes the view from its length,
 * and onDraw paints it box by box from a centred left edge. startSpinning posts a runnable that
 * reposts itself every ROLL_INTERVAL_MS; setNumber and detaching both cancel it. Changing the
 * digit box through setDigitSize affects measuring and drawing alike.
 */
package chatroom.reel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import cn.velmeria.pengpeng.R
import kotlin.random.Random

/**
 * Draws a non-negative amount with the slot's digit images (tiger_win_num_0..9), one digit after
 * another and centred. While a spin is requested the digits roll at random until the next
 * setNumber.
 */
class SlotNumberArtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Loaded once at construction; index i holds the image for digit i, so onDraw can index by c -
     * '0'. A null entry leaves its box empty, but the next digit still moves one box to the right.
     */
    private val digitDrawables: Array<Drawable?> = Array(10) { ContextCompat.getDrawable(context, DIGITS[it]) }

    /** Digit box in pixels; 0 uses the image's own size. */
    private var digitWidth = 0
    private var digitHeight = 0

    /**
     * Starts as "0", so a fresh view measures one box. Only decimal digits are stored, because
     * setNumber clamps negatives to 0 first and no '-' ever reaches onDraw's index.
     */
    private var digits: String = "0"
    private var spinning = false

    private val rollDigits = object : Runnable {
        override fun run() {
            // A run that was already queued when spinning turned false ends here without drawing.
            if (!spinning) return
            // Keeps the current digit count, so the width does not change while rolling; after
            // setNumber(1234) every tick shows four random digits.
            digits = buildString { repeat(digits.length.coerceAtLeast(1)) { append(Random.nextInt(10)) } }
            invalidate()
            // Reposts itself, so the loop ends only through the spinning check or removeCallbacks
            // in stopSpinning.
            postDelayed(this, ROLL_INTERVAL_MS)
        }
    }

    fun setDigitSize(@DimenRes widthRes: Int, @DimenRes heightRes: Int) {
        // A resource of 0 px makes boxWidth/boxHeight fall back to the image's own size.
        digitWidth = resources.getDimensionPixelSize(widthRes)
        digitHeight = resources.getDimensionPixelSize(heightRes)
        // Both are needed: the box size changes the measured width and the drawn bounds.
        requestLayout()
        invalidate()
    }

    fun setNumber(value: Long) {
        // Stops the roll first; otherwise the next tick would overwrite the value just set.
        stopSpinning()
        val text = value.coerceAtLeast(0L).toString()
        // The measured width depends only on the digit count, so 99 to 100 relayouts while 12 to
        // 34 only redraws.
        val relayout = text.length != digits.length
        digits = text
        if (relayout) requestLayout()
        invalidate()
    }

    fun setNumber(value: Int) = setNumber(value.toLong())

    /** Rolls random digits (as many as are shown now) until the next setNumber. */
    fun startSpinning() {
        // A second call while spinning is ignored, so only one roll loop is ever queued.
        if (spinning) return
        spinning = true
        removeCallbacks(rollDigits)
        post(rollDigits)
    }

    private fun stopSpinning() {
        spinning = false
        removeCallbacks(rollDigits)
    }

    /**
     * The fallback takes digit 0's size for every digit and gives 0 when that image is missing.
     */
    private fun boxWidth(): Int = if (digitWidth > 0) digitWidth else digitDrawables[0]?.intrinsicWidth ?: 0

    private fun boxHeight(): Int = if (digitHeight > 0) digitHeight else digitDrawables[0]?.intrinsicHeight ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a 30 px box, "1234" and padding 8 + 8, the wanted width is 136; resolveSize caps it
        // under an AT_MOST spec.
        val wanted = boxWidth() * digits.length + paddingLeft + paddingRight
        val wantedHeight = boxHeight() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = boxWidth()
        val h = boxHeight()
        // With no usable box size nothing is drawn.
        if (w <= 0 || h <= 0) return
        val contentWidth = w * digits.length
        // When the view is narrower than the digits, this offset goes negative and the row
        // overflows equally on both sides.
        var left = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - h) / 2
        for (c in digits) {
            digitDrawables[c - '0']?.let {
                it.setBounds(left, top, left + w, top + h)
                it.draw(canvas)
            }
            left += w
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the roll so no posted runnable keeps changing the digits after detach.
        stopSpinning()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ROLL_INTERVAL_MS = 60L

        val DIGITS = intArrayOf(
            R.drawable.tiger_win_num_0, R.drawable.tiger_win_num_1, R.drawable.tiger_win_num_2,
            R.drawable.tiger_win_num_3, R.drawable.tiger_win_num_4, R.drawable.tiger_win_num_5,
            R.drawable.tiger_win_num_6, R.drawable.tiger_win_num_7, R.drawable.tiger_win_num_8,
            R.drawable.tiger_win_num_9,
        )
    }
}
