package cn.velmeria.lmkit.widget.circleprogress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import cn.velmeria.lmkit.R
import cn.velmeria.lmkit.ui.ViewHelper

/**
 * A view to show circle progress bar.
 * You can set through xml attributes:
 *      1. Progress bar width [mBarWidth].
 *      2. Start angle [mStartAngle].
 *      3. Max angle (difference between start angle and end angle) [mMaxAngle].
 *      4. Progress color [mProgressColor] and background color [mBgProgressColor].
 */
class CircleProgressBarView : View {
    /**
     * [Paint] of progress bar.
     */
    private val mProgressPaint = Paint()

    /**
     * [Paint] of background progress.
     */
    private val mProgressBgPaint = Paint()

    /**
     * Default circle diameter.
     */
    private var mDefaultSize = ViewHelper.dp2px(DEFAULT_SIZE)

    /**
     * Circle stroke width.
     */
    private var mBarWidth = ViewHelper.dp2pxf(DEFAULT_BAR_WIDTH)

    /**
     * Progress bar focus area.
     */
    private val mRectF = RectF()

    /**
     * Bar color. Default green.
     */
    private var mProgressColor = 0

    /**
     * Background progress color. Default grey.
     */
    private var mBgProgressColor = 0

    /**
     * Max progress of bar. Default 100.
     */
    private var mMaxProgress = 100f

    /**
     * Max angle.
     */
    private var mMaxAngle = 360f

    /**
     * Start angle.
     */
    private var mStartAngle = 0f

    /**
     * Now sweep angle of progress.
     */
    private var mCurrentProgressSweepAngle = 0f

    /**
     * After animation finished, progress will be filled by this value.
     */
    private var mCurrentProgress = 0f

    /**
     * Animation to finished progress bar.
     */
    private val mAnim = CircleBarAnim()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Any attribute left out of the XML falls back to green, grey, a 0° start, a 360° span and
        // the stroke width set above.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarView)
        mProgressColor = array.getColor(R.styleable.CircleProgressBarView_circleProgressColor, Color.GREEN)
        mBgProgressColor = array.getColor(R.styleable.CircleProgressBarView_circleProgressBgColor, Color.GRAY)
        mStartAngle = array.getFloat(R.styleable.CircleProgressBarView_startAngle, 0f)
        mMaxAngle = array.getFloat(R.styleable.CircleProgressBarView_maxAngle, 360f)
        mBarWidth = array.getDimension(R.styleable.CircleProgressBarView_progressBarWidth, mBarWidth)
        // Recycle only after every attribute has been read, since the TypedArray must not be used
        // after recycling.
        array.recycle()
        val style = Paint.Style.STROKE
        mProgressPaint.style = style
        mProgressPaint.color = mProgressColor
        mProgressPaint.isAntiAlias = true
        mProgressPaint.strokeWidth = mBarWidth
        // Round caps on both paints make each arc end stick out past its angle by half the stroke
        // width.
        val cap = Paint.Cap.ROUND
        mProgressPaint.strokeCap = cap
        mProgressBgPaint.style = style
        mProgressBgPaint.color = mBgProgressColor
        mProgressBgPaint.isAntiAlias = true
        mProgressBgPaint.strokeWidth = mBarWidth
        mProgressBgPaint.strokeCap = cap
    }

    /**
     * Inner animation to finish circle progress.
     */
    private inner class CircleBarAnim : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // The sweep grows from 0 to the full target angle as interpolatedTime goes from 0 to
            // 1. For example, a max angle of 360, progress 25 of 100 and time 0.5 give 0.5 * 360 *
            // 25 / 100 = 45°.
            mCurrentProgressSweepAngle = interpolatedTime * mMaxAngle * mCurrentProgress / mMaxProgress
            postInvalidate()
        }
    }

    /**
     * UNSPECIFIED gives the default, AT_MOST gives the default capped at the parent's limit, and
     * EXACTLY gives the requested size.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.UNSPECIFIED ->               /* by default */result = defaultSize

            MeasureSpec.AT_MOST ->               /* wrap_content */result = defaultSize.coerceAtMost(specSize)

            MeasureSpec.EXACTLY ->               /* match_parent or exact size */result = specSize

            else -> result = defaultSize
        }

        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background goes first so the progress arc is painted over it. Both start at
        // mStartAngle, and useCenter false draws open arcs rather than pie slices.
        canvas.drawArc(mRectF, mStartAngle, mMaxAngle, false, mProgressBgPaint) // background circle path
        canvas.drawArc(mRectF, mStartAngle, mCurrentProgressSweepAngle, false, mProgressPaint) // current sweep angle
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The smaller of the two measured sizes is used for both sides, so the view stays square
        // and the arc stays circular. For example, width EXACTLY 300 and height AT_MOST 200 with a
        // larger default give 200 x 200.
        val size = measureSize(mDefaultSize, widthMeasureSpec)
                .coerceAtMost(measureSize(mDefaultSize, heightMeasureSpec))
        setMeasuredDimension(size, size)
        // Inset the arc bounds by half of the stroke width so the whole stroke stays inside the view.
        if (size >= 2 * mBarWidth) {
            // With a 16 px stroke and a size of 200, the bounds are (8, 8, 192, 192). When the
            // size is below twice the stroke width, the previous bounds are kept.
            val cropRect = mBarWidth / 2f
            mRectF.set(cropRect, cropRect, size - cropRect, size - cropRect)
        }
    }

    /**
     * Set exactly progress of this bar and redraw it.
     *
     * @param progress Progress want to show.
     */
    fun setProgressAnimTime(progress: Float) {
        mCurrentProgress = progress
        // This sets the sweep at once, without the animation. For example, a max angle of 270 and
        // progress 50 of 100 give a 135° sweep.
        mCurrentProgressSweepAngle = mMaxAngle * mCurrentProgress / mMaxProgress
        invalidate()
    }

    private companion object {
        /**
         * Default diameter of circle. as well as view width and height. Unit is dip. This value will
         * be converted into pixel.
         */
        @Deprecated("")
        const val DEFAULT_SIZE = 122f * 2

        /**
         * Default width of stroke, initial value is 8 dp.
         * Unit is dip. This value will be converted into pixel.
         */
        @Deprecated("")
        const val DEFAULT_BAR_WIDTH = 8f
    }
}
