package chatroom.reel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import chatroom.reel.model.CoinSimulation
import chatroom.reel.model.SlotAnimationTiming

/**
 * Celebration layer of the slot game: falling confetti over a win (CONFETTI_MS long) and, for the
 * big-win and free-game overlays, the coin burst of CoinSimulation drawn by CoinBurstRenderer, the
 * turning win background and the pulsing amount. Every effect can start part-way, from the time
 * already elapsed, so a recreated view picks up where the old one was.
 */
class SlotCelebrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val simulation = CoinSimulation()
    private val renderer by lazy { CoinBurstRenderer(context) }
    private val confettiPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var coinsRunning = false
    private var lastCoinFrameAt = 0L

    private var confettiRunning = false
    private var confettiStartedAt = 0L
    private var confettiCount = 0

    private var celebrationStartedAt = 0L
    private var highTier = false
    private var backgroundView: SlotWinBackgroundView? = null
    private var amountView: View? = null

    /** Confetti of a free-game win, started [offsetMs] into its run. */
    fun start(offsetMs: Long) {
        startConfetti(SlotAnimationTiming.FREE_WIN_CONFETTI_COUNT, offsetMs)
    }

    /** Stops the confetti; a running celebration's coins keep going. */
    fun stop() {
        confettiRunning = false
        invalidate()
    }

    /**
     * Starts the whole presentation of a big win ([isBigWin]) or free-game summary, [elapsedMs]
     * after it began: the background turns, the amount pulses, confetti falls and coins burst.
     */
    fun startCelebration(background: SlotWinBackgroundView, amount: View, elapsedMs: Long, isBigWin: Boolean) {
        reset()
        val elapsed = elapsedMs.coerceAtLeast(0L)
        val now = SystemClock.uptimeMillis()
        backgroundView = background
        amountView = amount
        highTier = isBigWin
        celebrationStartedAt = now - elapsed
        background.start(elapsed)
        startConfetti(
            if (isBigWin) SlotAnimationTiming.BIG_WIN_CONFETTI_COUNT else SlotAnimationTiming.FREE_WIN_CONFETTI_COUNT,
            elapsed,
        )
        if (elapsed < SlotAnimationTiming.PRESENTATION_COINS_END_MS) {
            simulation.start()
            simulation.advance(elapsed / 1000.0)
            coinsRunning = true
            lastCoinFrameAt = now
        }
        postInvalidateOnAnimation()
    }

    /** Stops every effect and puts the background and amount back at rest. */
    fun reset() {
        confettiRunning = false
        coinsRunning = false
        simulation.stop()
        backgroundView?.stop()
        backgroundView = null
        amountView?.let {
            it.scaleX = 1f
            it.scaleY = 1f
        }
        amountView = null
        invalidate()
    }

    private fun startConfetti(count: Int, offsetMs: Long) {
        confettiCount = count
        confettiStartedAt = SystemClock.uptimeMillis() - offsetMs.coerceAtLeast(0L)
        confettiRunning = offsetMs < SlotAnimationTiming.CONFETTI_MS
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        if (coinsRunning) {
            simulation.advance((now - lastCoinFrameAt) / 1000.0)
            lastCoinFrameAt = now
            val scale = width / SIMULATION_WIDTH
            canvas.save()
            canvas.scale(scale, scale)
            renderer.drawCoins(canvas, simulation)
            canvas.restore()
            if (!simulation.running || now - celebrationStartedAt >= SlotAnimationTiming.PRESENTATION_COINS_END_MS) {
                coinsRunning = false
                simulation.stop()
            }
        }
        if (confettiRunning) {
            val t = now - confettiStartedAt
            if (t >= SlotAnimationTiming.CONFETTI_MS) {
                confettiRunning = false
            } else {
                drawConfetti(canvas, t / SlotAnimationTiming.CONFETTI_MS.toFloat())
            }
        }
        amountView?.let {
            val pulse = SlotAnimationTiming.symbolScale((now - celebrationStartedAt).toFloat(), highTier)
            it.scaleX = pulse
            it.scaleY = pulse
        }
        if (coinsRunning || confettiRunning || amountView != null) postInvalidateOnAnimation()
    }

    /** Pieces spread over the width fall past the bottom, spinning, by the end of the run. */
    private fun drawConfetti(canvas: Canvas, progress: Float) {
        val pieceWidth = width / 40f
        val pieceHeight = pieceWidth * 0.45f
        for (index in 0 until confettiCount) {
            val column = (index * GOLDEN_RATIO) % 1f
            val speed = 0.7f + (index % 5) * 0.1f
            val x = column * width + kotlin.math.sin((progress * 6f + index).toDouble()).toFloat() * pieceWidth
            val y = -pieceHeight + (height + pieceHeight * 2) * (progress * speed + (index % 7) / 28f)
            confettiPaint.color = CONFETTI_COLORS[index % CONFETTI_COLORS.size]
            confettiPaint.alpha = (255 * (1f - progress * progress)).toInt()
            canvas.save()
            canvas.rotate(progress * 720f * (if (index % 2 == 0) 1 else -1), x, y)
            canvas.drawRect(x - pieceWidth / 2, y - pieceHeight / 2, x + pieceWidth / 2, y + pieceHeight / 2, confettiPaint)
            canvas.restore()
        }
    }

    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    private companion object {
        /** CoinSimulation works in a 1000-wide space (coins spawn around x = 500). */
        const val SIMULATION_WIDTH = 1000f
        const val GOLDEN_RATIO = 0.618034f
        val CONFETTI_COLORS = intArrayOf(
            Color.parseColor("#FFD54F"), Color.parseColor("#FF7043"), Color.parseColor("#4FC3F7"),
            Color.parseColor("#81C784"), Color.parseColor("#BA68C8"), Color.parseColor("#F06292"),
        )
    }
}
