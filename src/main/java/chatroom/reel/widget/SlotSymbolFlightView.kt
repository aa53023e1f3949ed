package chatroom.reel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Overlay on the slot board that flies glowing sparks from special symbols (multipliers,
 * scatters) to a target: straight to it over [startFlight]'s duration, or, with a hold point,
 * first gathering there for the first half and then going on to the target.
 */
class SlotSymbolFlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val sparkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE082") }
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66FFC107") }
    private val easing = AccelerateDecelerateInterpolator()

    private var starts: List<PointF> = emptyList()
    private var end = PointF()
    private var hold: PointF? = null
    private var durationMs = 0L
    private var startedAt = 0L
    private var flying = false

    /**
     * Flies one spark from each of [starts] (in this view's coordinates) to [end] over [duration]
     * ms, through [hold] when given, as if [elapsed] ms had already passed.
     */
    fun startFlight(starts: List<PointF>, end: PointF, duration: Long, hold: PointF?, elapsed: Long) {
        this.starts = starts.map { PointF(it.x, it.y) }
        this.end = PointF(end.x, end.y)
        this.hold = hold?.let { PointF(it.x, it.y) }
        durationMs = duration.coerceAtLeast(1L)
        startedAt = SystemClock.uptimeMillis() - elapsed.coerceAtLeast(0L)
        flying = starts.isNotEmpty() && elapsed < durationMs
        invalidate()
    }

    fun cancelFlight() {
        flying = false
        starts = emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!flying) return
        val t = (SystemClock.uptimeMillis() - startedAt).toFloat() / durationMs
        if (t >= 1f) {
            cancelFlight()
            return
        }
        val radius = width / 40f
        val via = hold
        for (start in starts) {
            val x: Float
            val y: Float
            if (via == null) {
                val f = easing.getInterpolation(t)
                x = start.x + (end.x - start.x) * f
                y = start.y + (end.y - start.y) * f
            } else if (t < 0.5f) {
                val f = easing.getInterpolation(t * 2f)
                x = start.x + (via.x - start.x) * f
                y = start.y + (via.y - start.y) * f
            } else {
                val f = easing.getInterpolation((t - 0.5f) * 2f)
                x = via.x + (end.x - via.x) * f
                y = via.y + (end.y - via.y) * f
            }
            canvas.drawCircle(x, y, radius * 1.8f, glowPaint)
            canvas.drawCircle(x, y, radius, sparkPaint)
        }
        postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        flying = false
        super.onDetachedFromWindow()
    }
}
