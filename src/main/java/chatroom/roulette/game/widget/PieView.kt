/*
 * Draws a pie of coloured wedges from a list of SliceData, where each wedge's size is its sweep in
 * degrees, laid out clockwise from 12 o'clock. Callers fill the list with addData or empty it with
 * clearData, then invalidate. onDraw validates the total, rotates the canvas and draws the wedges
 * in list order.
 */
package chatroom.roulette.game.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import pie.SliceData

/**
 * 饼图视图
 *
 * 在轮盘游戏中显示扇区的饼图,每个扇区代表一个玩家。
 */
class PieView: View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /** 半径 */
    private var radius = 0f
    /**
     * Always set equal to radius, so bounds span 0 to 2 × radius; in a non-square view the pie
     * sits in the top-left square of side min(w, h).
     */
    private var lastRadius = 0f

    /** 扇区数据列表 */
    private val sliceData = mutableListOf<SliceData>()

    /** 饼图的起始角度 */
    private val startAngle = -90f

    /** 绘制画笔, 用于绘制扇区 */
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = 10f
        isAntiAlias = true
    }
    /** 扇区绘制的边界 */
    private val bounds = RectF()

    /**
     * 添加扇区数据
     *
     * @param datas 要添加的数据集合
     */
    fun addData(datas: Collection<SliceData>) {
        // Does not redraw; the caller must invalidate.
        sliceData.addAll(datas)
    }

    /**
     * 清除所有数据
     */
    fun clearData() {
        sliceData.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        checkSweep()

        // 旋转画布, 使扇区从正上方开始绘制
        val count = canvas.save()
        // Rotating −90° about the pie centre moves arc angle 0 from 3 o'clock to 12 o'clock.
        canvas.rotate(startAngle, radius, radius)

        try {
            // 逐个绘制扇区
            drawSlices(sliceData, canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val minSize = min(w, h)
        radius = minSize / 2f
        lastRadius = radius

        bounds.set(radius - lastRadius,
            radius - lastRadius,
            radius + lastRadius,
            radius + lastRadius)
    }

    /**
     * 绘制扇区
     *
     * @param slices 要绘制的扇区列表
     * @param canvas 画布
     */
    private fun drawSlices(slices: List<SliceData>, canvas: Canvas) {
        // For four slices of 90 each, the wedges start at 0, 90, 180 and 270 on the rotated
        // canvas.
        var startAngle = 0f
        slices.forEach { sliceData ->
            val sweep = sliceData.sweep
            paint.color = sliceData.color
            // 绘制扇形, 传入绘制的矩形边界、起始角度、扫过的角度参数,绘制时会自动顺时针绘制
            // 因为内容已经顺时针旋转了 -90, 所以这里绘制时,角度从0开始即可
            canvas.drawArc(bounds, startAngle, sweep, true, paint)
            // 累积每次绘制的角度, 作为下一次进行绘制的起始角度
            startAngle += sweep
        }
    }

    /**
     * 检查扇区数据的总角度是否合法
     *
     * @throws IllegalArgumentException 总角度超过360度时抛出
     */
    private fun checkSweep() {
        // 扇区数据里面的角度总和不能超过 360度
        val sweep = sliceData.sumOf { it.sweep.toDouble() }
        // The check is written as a negated <= so that a NaN total also throws; it is raised from
        // onDraw before anything is drawn.
        if (!(sweep <= 360)) {
            throw IllegalArgumentException("sweep degrees can not exceed 360")
        }
    }

    companion object
}
