/*
 * Rotates one centred square image at a rate taken from the uptime clock, not from a frame count.
 * start back-dates startedAt, and onDraw turns the time elapsed since then into an angle and asks
 * for the next frame while running. stop and detaching clear running, which draws the image
 * upright.
 */
package chatroom.reel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import chatroom.reel.model.SlotAnimationTiming
import cn.velmeria.pengpeng.R
import kotlin.math.min

/**
 * The light behind a big-win or free-game amount: the win background image, drawn at
 * WIN_BACKGROUND_SIZE_RATIO of the view's smaller side and turning once every
 * WIN_BACKGROUND_ROTATION_MS while started.
 */
class SlotWinBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val light: Drawable? = ContextCompat.getDrawable(context, R.drawable.tiger_big_win_dialog_bg)
    private var startedAt = 0L
    private var running = false

    /** Starts turning as if it had already run for [elapsedMs]. */
    fun start(elapsedMs: Long) {
        // Back-dating lets a new view continue an animation already under way: with a 2000 ms
        // period, elapsedMs 500 starts at 90 degrees.
        startedAt = SystemClock.uptimeMillis() - elapsedMs.coerceAtLeast(0L)
        running = true
        postInvalidateOnAnimation()
    }

    fun stop() {
        running = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = light ?: return
        val side = (min(width, height) * SlotAnimationTiming.WIN_BACKGROUND_SIZE_RATIO).toInt()
        if (side <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        // When stopped the angle is 0, so stop resets the image upright rather than holding the
        // last angle.
        val elapsed = if (running) SystemClock.uptimeMillis() - startedAt else 0L
        // The modulo keeps the angle in [0, 360) however long the view has been running.
        val degrees = elapsed % SlotAnimationTiming.WIN_BACKGROUND_ROTATION_MS * 360f /
            SlotAnimationTiming.WIN_BACKGROUND_ROTATION_MS
        // save/restore keeps the rotation to this one drawable.
        canvas.save()
        canvas.rotate(degrees, cx, cy)
        drawable.setBounds((cx - side / 2f).toInt(), (cy - side / 2f).toInt(), (cx + side / 2f).toInt(), (cy + side / 2f).toInt())
        drawable.draw(canvas)
        canvas.restore()
        // Frames keep coming only while running; there is no separate animator.
        if (running) postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        running = false
        super.onDetachedFromWindow()
    }
}
