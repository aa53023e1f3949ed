/*
 * Draws a 5×3 slot board and drives all of its animation from SystemClock.uptimeMillis() start
 * times. Each onDraw works out the elapsed time and asks for another frame while anything is still
 * moving. A spin scrolls each column through a strip: the new result sits at its top, filler comes
 * next, and the old result is at its bottom. SlotReelMotion supplies each column's offset, step
 * count and edge-fade strength. Once the spin ends, the same frame draws the settled grid.
 * Presentation, scatter shake and celebrations are flags that change per-cell scale and rotation
 * and add line, frame and border strokes on top. Every start method takes an elapsed time, so an
 * animation can start part-way.
 */
package chatroom.reel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import chatroom.reel.model.SlotAnimationTiming
import chatroom.reel.model.SlotPaylinePlayback
import chatroom.reel.model.SlotReelMotion
import chatroom.reel.model.SlotSpinResult
import chatroom.reel.model.SlotSymbolAssets
import chatroom.reel.model.SlotSymbolKind
import kotlin.math.floor
import kotlin.math.sin

/**
 * The slot board: five reels of three symbols. It shows a settled result, spins the reels from
 * the shown result to a new one (SlotReelMotion: all start together, then stop one after another
 * with a small overshoot), and presents a settled spin: the winning lines stroke in turn
 * (SlotPaylinePlayback) while their symbols pulse, scatters pulse or shake, and multipliers get a
 * frame with their value. Every animation can start part-way from an elapsed time.
 */
class SlotMachineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Keyed by resource id. A null result is cached too, and indexOfKey can tell it apart from a
     * missing key, so a failed lookup is not repeated.
     */
    private val drawables = SparseArray<Drawable?>()

    /**
     * settled is what rests in the window or what a spin lands on. previous is what the spin
     * leaves; the two are equal whenever no spin is running.
     */
    private var settled: SlotSpinResult = SlotSymbolAssets.INSTANCE.initial
    private var previous: SlotSpinResult = settled

    private var spinning = false
    private var spinStartedAt = 0L

    private var presenting = false
    private var presentStartedAt = 0L
    private var revealAllLines = false

    private var multiplierCelebrating = false
    private var scatterCelebrating = false
    private var scatterShaking = false
    private var scatterShakeStartedAt = 0L
    private var freeGame = false

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.parseColor("#FFD54F")
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF7043")
    }
    private val freeGamePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#BA68C8")
    }
    private val multiplierTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    /**
     * Its shader is set in onSizeChanged: dark at the top edge and transparent at
     * EDGE_FADE_HEIGHT_RATIO of the height. It is drawn mirrored for the bottom edge.
     */
    private val fadePaint = Paint()
    private val linePath = Path()
    private val partialPath = Path()
    private val pathMeasure = PathMeasure()

    /** Shows [result] at rest, with no spin running. */
    fun setSettledResult(result: SlotSpinResult) {
        settled = result
        previous = result
        spinning = false
        invalidate()
    }

    /** Spins from the result shown now to [result], as if [elapsed] ms of the spin had passed. */
    fun startSpinTo(result: SlotSpinResult, elapsed: Long) {
        // The result being replaced becomes the bottom of the strip, so the reels start from what
        // was on screen.
        previous = settled
        settled = result
        presenting = false
        spinStartedAt = SystemClock.uptimeMillis() - elapsed.coerceAtLeast(0L)
        // If elapsed is already past the total duration, no spin runs and the new result shows at
        // rest at once.
        spinning = elapsed < SlotReelMotion.TOTAL_DURATION_MS
        invalidate()
    }

    /**
     * Presents the settled [result] from [elapsed] ms on: winning lines one after another, or all
     * at once when [revealAll] (spins after the first reveal every line together).
     */
    fun startSpin(result: SlotSpinResult, elapsed: Long, revealAll: Boolean) {
        // Setting both results to the same value means no reel motion is drawn, only the
        // presentation.
        settled = result
        previous = result
        spinning = false
        presenting = true
        revealAllLines = revealAll
        presentStartedAt = SystemClock.uptimeMillis() - elapsed.coerceAtLeast(0L)
        invalidate()
    }

    fun setMultiplierCelebrating(celebrating: Boolean) {
        multiplierCelebrating = celebrating
        invalidate()
    }

    /** Shakes the scatters for SCATTER_SHAKE_MS, [elapsed] ms of it already passed. */
    fun setScatterSpin(shaking: Boolean, elapsed: Long) {
        scatterShaking = shaking
        // shakeDegrees stops rotating after SCATTER_SHAKE_MS, but the flag stays set, and onDraw
        // keeps requesting frames until it is cleared.
        scatterShakeStartedAt = SystemClock.uptimeMillis() - elapsed.coerceAtLeast(0L)
        invalidate()
    }

    fun setScatterCelebrating(celebrating: Boolean) {
        scatterCelebrating = celebrating
        invalidate()
    }

    fun setFreeGame(free: Boolean) {
        if (freeGame != free) {
            freeGame = free
            invalidate()
        }
    }

    /** Centres (in this view's coordinates) of the shown result's special symbols of [kind]. */
    fun getSpecialSymbolPoints(kind: SlotSymbolKind): List<PointF> {
        // Cells split the view evenly. For example, width 500 gives cellWidth 100, so column 2 has
        // its centre at x 250.
        val cellWidth = width / COLUMNS.toFloat()
        val cellHeight = height / ROWS.toFloat()
        return settled.specialSymbols.filter { it.kind == kind }.map {
            PointF((it.column + 0.5f) * cellWidth, (it.row + 0.5f) * cellHeight)
        }
    }

    /** Stops every animation and leaves the shown result at rest. */
    fun reset() {
        spinning = false
        presenting = false
        multiplierCelebrating = false
        scatterCelebrating = false
        scatterShaking = false
        previous = settled
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stroke and text sizes follow the view size. For example, width 800 gives a line stroke
        // of 10, a frame stroke of about 6.7 and a free-game stroke of about 13.3.
        val fade = h * SlotReelMotion.EDGE_FADE_HEIGHT_RATIO
        fadePaint.shader = LinearGradient(0f, 0f, 0f, fade, Color.argb(200, 0, 0, 0), Color.TRANSPARENT, Shader.TileMode.CLAMP)
        linePaint.strokeWidth = w / 80f
        framePaint.strokeWidth = w / 120f
        freeGamePaint.strokeWidth = w / 60f
        multiplierTextPaint.textSize = h / 9f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val now = SystemClock.uptimeMillis()
        val cellWidth = width / COLUMNS.toFloat()
        val cellHeight = height / ROWS.toFloat()
        var animating = false

        if (spinning) {
            val elapsed = (now - spinStartedAt).toFloat()
            // When time runs out, the previous result is aligned with the settled one, and the
            // !spinning branch below draws the final grid in this same frame.
            if (elapsed >= SlotReelMotion.TOTAL_DURATION_MS) {
                spinning = false
                previous = settled
            } else {
                animating = true
                for (column in 0 until COLUMNS) drawSpinningColumn(canvas, column, elapsed, cellWidth, cellHeight)
            }
        }
        if (!spinning) {
            // Computed even when not presenting; pulsingCells then scales only the celebrated
            // specials.
            val presentTime = (now - presentStartedAt).toFloat()
            val pulsing = pulsingCells(presentTime)
            for (column in 0 until COLUMNS) {
                for (row in 0 until ROWS) {
                    val scale = pulsing[column * ROWS + row]
                    val degrees = shakeDegrees(column, row, now)
                    drawSymbol(canvas, settled.columns[column][row], column * cellWidth, row * cellHeight, cellWidth, cellHeight, scale, degrees)
                }
            }
            if (presenting) {
                drawWinningLines(canvas, presentTime, cellWidth, cellHeight)
                animating = true
            }
            // These effects draw nothing themselves here, but they change scale or rotation over
            // time, so they need frames.
            if (multiplierCelebrating || scatterCelebrating || scatterShaking) animating = true
            if (multiplierCelebrating) drawMultiplierFrames(canvas, cellWidth, cellHeight)
        }
        if (freeGame) {
            // Inset by half the stroke so that the whole border lies inside the view.
            val inset = freeGamePaint.strokeWidth / 2
            canvas.drawRect(inset, inset, width - inset, height - inset, freeGamePaint)
        }
        if (animating) postInvalidateOnAnimation()
    }

    /** The reel strip: the new result on top, filler symbols, then the old result at the bottom. */
    private fun stripSymbol(column: Int, index: Int, steps: Int): Int = when {
        // With steps 20, strip indices 0..2 are the new result and 20..22 the old one. Indices
        // 3..19, and negative ones reached during the overshoot, are filler.
        index in 0 until ROWS -> settled.columns[column][index]
        index >= steps -> previous.columns[column][index - steps]
        else -> {
            // Filler between the two results, and above the new one while the reel overshoots.
            val all = SlotSymbolAssets.INSTANCE.all
            // floorMod keeps a negative index in range. For example, column 1 at index -1 gives 7
            // - 5 = 2.
            all[Math.floorMod(column * 7 + index * 5, all.size)]
        }
    }

    private fun drawSpinningColumn(canvas: Canvas, column: Int, elapsed: Float, cellWidth: Float, cellHeight: Float) {
        val steps = SlotReelMotion.INSTANCE.steps(column)
        // At offset 0 the window shows the old result (strip rows steps..steps+2), at offset steps
        // the new one (rows 0..2).
        val position = steps - SlotReelMotion.INSTANCE.offset(elapsed, column)
        val first = floor(position).toInt()
        val fraction = position - first
        val left = column * cellWidth
        canvas.save()
        canvas.clipRect(left, 0f, left + cellWidth, height.toFloat())
        // One extra row above and below fills the partly visible cells at the edges while the
        // column is between whole steps.
        for (row in -1..ROWS) {
            val index = first + row
            // Nothing lies below the old result's last row, so those indices are left empty.
            if (index > steps + ROWS - 1) continue
            drawSymbol(canvas, stripSymbol(column, index, steps), left, (row - fraction) * cellHeight, cellWidth, cellHeight, 1f, 0f)
        }
        val fade = SlotReelMotion.INSTANCE.edgeFadeStrength(elapsed, column)
        if (fade > 0f) {
            fadePaint.alpha = (255 * fade).toInt()
            val fadeHeight = height * SlotReelMotion.EDGE_FADE_HEIGHT_RATIO
            canvas.drawRect(left, 0f, left + cellWidth, fadeHeight, fadePaint)
            canvas.save()
            // Flipping about the vertical middle reuses the top fade rectangle and gradient for
            // the bottom edge.
            canvas.scale(1f, -1f, 0f, height / 2f)
            canvas.drawRect(left, 0f, left + cellWidth, fadeHeight, fadePaint)
            canvas.restore()
        }
        canvas.restore()
    }

    private fun drawSymbol(canvas: Canvas, resId: Int, left: Float, top: Float, cellWidth: Float, cellHeight: Float, scale: Float, degrees: Float) {
        val drawable = symbolDrawable(resId) ?: return
        // The inset comes from the cell width and is applied on all four sides, vertical included.
        val inset = cellWidth * 0.06f
        val cx = left + cellWidth / 2
        val cy = top + cellHeight / 2
        canvas.save()
        if (degrees != 0f) canvas.rotate(degrees, cx, cy)
        if (scale != 1f) canvas.scale(scale, scale, cx, cy)
        // Bounds are set on every draw because one cached drawable is shared by every cell with
        // the same resource id.
        drawable.setBounds((left + inset).toInt(), (top + inset).toInt(), (left + cellWidth - inset).toInt(), (top + cellHeight - inset).toInt())
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun symbolDrawable(resId: Int): Drawable? {
        val index = drawables.indexOfKey(resId)
        if (index >= 0) return drawables.valueAt(index)
        val drawable = ContextCompat.getDrawable(context, resId)
        drawables.put(resId, drawable)
        return drawable
    }

    /** Scale of each cell (column * 3 + row): winning cells of the lit line and celebrated specials pulse. */
    private fun pulsingCells(time: Float): FloatArray {
        // Index is column * ROWS + row; for example, column 2, row 1 gives 7.
        val scales = FloatArray(COLUMNS * ROWS) { 1f }
        if (presenting) {
            val lines = settled.winningLines
            lines.forEachIndexed { index, line ->
                val lit = revealAllLines || SlotPaylinePlayback.INSTANCE.progress(time, index, lines.size) > 0f
                if (lit) {
                    // Only the first matchingColumns cells of the line pulse, not the whole line.
                    for (column in 0 until line.matchingColumns) {
                        scales[column * ROWS + line.rows[column]] = SlotAnimationTiming.symbolScale(time)
                    }
                }
            }
        }
        for (special in settled.specialSymbols) {
            val celebrated = (special.kind == SlotSymbolKind.SCATTER && scatterCelebrating) ||
                (special.kind == SlotSymbolKind.MULTIPLIER && multiplierCelebrating)
            if (celebrated) {
                // Scatters beat slower (SCATTER_HEARTBEAT_MS), multipliers at the symbol pulse rate.
                val t = if (special.kind == SlotSymbolKind.SCATTER) {
                    // Multiplying time by SYMBOL_PULSE_MS / SCATTER_HEARTBEAT_MS stretches one
                    // pulse cycle to the heartbeat length.
                    time * SlotAnimationTiming.SYMBOL_PULSE_MS / SlotAnimationTiming.SCATTER_HEARTBEAT_MS
                } else {
                    time
                }
                // Written after the line pulses, so a celebrated special that is also on a lit
                // line takes this scale.
                scales[special.column * ROWS + special.row] = SlotAnimationTiming.symbolScale(t, highTier = true)
            }
        }
        return scales
    }

    private fun shakeDegrees(column: Int, row: Int, now: Long): Float {
        if (!scatterShaking) return 0f
        val isScatter = settled.specialSymbols.any { it.column == column && it.row == row && it.kind == SlotSymbolKind.SCATTER }
        if (!isScatter) return 0f
        val t = (now - scatterShakeStartedAt).toFloat()
        if (t >= SlotAnimationTiming.SCATTER_SHAKE_MS) return 0f
        val progress = t / SlotAnimationTiming.SCATTER_SHAKE_MS
        // A sine damped linearly to zero: at progress 0.5 the amplitude is half of
        // SCATTER_SHAKE_DEGREES, and at the end it is 0.
        return SlotAnimationTiming.SCATTER_SHAKE_DEGREES *
            sin(progress * SlotAnimationTiming.SCATTER_SHAKE_CYCLES * 2 * Math.PI).toFloat() * (1f - progress)
    }

    private fun drawWinningLines(canvas: Canvas, time: Float, cellWidth: Float, cellHeight: Float) {
        val lines = settled.winningLines
        lines.forEachIndexed { index, line ->
            val progress = if (revealAllLines) 1f else SlotPaylinePlayback.INSTANCE.progress(time, index, lines.size)
            if (progress <= 0f) return@forEachIndexed
            linePath.reset()
            // The path runs through the centre of the line's row in every column, not only the
            // matching ones.
            for (column in 0 until COLUMNS) {
                val x = (column + 0.5f) * cellWidth
                val y = (line.rows[column] + 0.5f) * cellHeight
                if (column == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y)
            }
            pathMeasure.setPath(linePath, false)
            partialPath.reset()
            // Takes the first progress share of the path length; for example, 0.5 strokes the path
            // as far as its midpoint.
            pathMeasure.getSegment(0f, pathMeasure.length * progress, partialPath, true)
            canvas.drawPath(partialPath, linePaint)
        }
    }

    private fun drawMultiplierFrames(canvas: Canvas, cellWidth: Float, cellHeight: Float) {
        for (special in settled.specialSymbols) {
            if (special.kind != SlotSymbolKind.MULTIPLIER) continue
            val left = special.column * cellWidth
            val top = special.row * cellHeight
            // The frame sits one stroke width inside the cell, and the value's baseline sits two
            // of those insets above the cell bottom.
            val inset = framePaint.strokeWidth
            canvas.drawRect(left + inset, top + inset, left + cellWidth - inset, top + cellHeight - inset, framePaint)
            canvas.drawText("x" + special.multiplier, left + cellWidth / 2, top + cellHeight - inset * 2, multiplierTextPaint)
        }
    }

    private companion object {
        const val COLUMNS = SlotReelMotion.COLUMN_COUNT
        const val ROWS = SlotReelMotion.ROW_COUNT
    }
}
