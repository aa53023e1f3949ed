/*
 * Lets the user drag a single child view away with a finger. Once a vertical move passes twice the
 * touch slop and the listener agrees, the container takes the gesture, scrolls its content to
 * follow the finger and shrinks the child as it moves from its start. On release, a drag beyond
 * 500 pixels reports a close through OnFingerDragCloseListener, and a shorter one runs a
 * ValueAnimator that brings position and scale back to zero and one. The touch path and the
 * animator share the position, scale, closed and animating state. Every gesture check needs a
 * listener, because a null one makes each check false.
 */
package cn.velmeria.imagepreview.component.dragclose

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.annotation.IntRange
import androidx.annotation.RequiresApi

import cn.velmeria.common.screenHeight

import kotlin.math.abs
import kotlin.math.max

/**
 *
 * 手势 拖拽，处理
 *
 * 拖动时滚动本视图并缩放唯一的子视图，松手后超过阈值则通知关闭，否则回弹到原位置
 */
class FingerDragCloseHelper : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @RequiresApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {
        // Release distance in pixels beyond which a drag closes. It is compared with
        // mTranslationY, or with its absolute value when upward closing is enabled.
        private const val MAX_CLOSE_Y = 500
        private const val TAG = "FingerDragHelper"

        @IntRange(from = 0)
        private const val DURATION = 200L
    }


    /**
     * Interception needs twice this system slop, so small vertical jitters still reach the child.
     */
    private val mTouchSlop by lazy { ViewConfiguration.getTouchSlop() }

    /**
     * 记录 滑动事件，TouchDown 时 rawX
     */
    private var mLastDownX = 0f

    /**
     * 记录 滑动事件，TouchDown 时 rawY
     */
    private var mLastDownY = 0f

    /**
     * 上一次记录的 translationX
     */
    private var mLastTranslationX = 0f

    /**
     * 上一次记录的 translationY
     */
    private var mLastTranslationY = 0f

    /**
     * 实时改变的 translationX
     */
    private var mTranslationX = 0f

    /**
     * 实时改变的 translationY
     */
    private var mTranslationY = 0f

    /**
     * 动画执行中，重置视图位置
     */
    private var mIsAnimating = false

    /**
     * 已触发对外监听 onClose 事件
     */
    private var mClosed = false

    /**
     * 回弹动画持续时间
     */
    @IntRange(from = 0)
    private var mDuration = DURATION

    /**
     * Assigned only in onFinishInflate, so the view must be inflated with its one child before any
     * touch or scale method runs.
     */
    private lateinit var mChildView: View

    /**
     * Last scale applied to the child. The reset animation starts from it, and the close callback
     * reports it.
     */
    private var mScale = 1f


    private var onFingerDragCloseListener : OnFingerDragCloseListener ?= null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Exactly one child is required, so zero or several children make inflation fail here.
        if (childCount != 1)
            throw IllegalArgumentException("FingerDragHelper, can only have one child view")
        try {
            mChildView = getChildAt(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || !enableDragClose()) return false
        // Combining action with actionMasked by and gives actionMasked, so pointer index bits are
        // dropped. Only DOWN and MOVE are handled, and every other action returns false.
        when (event.action and event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastDownX = event.rawX
                mLastDownY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - mLastDownY
                // Only the vertical distance from the down point decides interception. With a slop
                // of 8 px, a 17 px move passes the 16 px bound, and then the listener decides.
                return !isTouchSlop(deltaY) && allowInterceptTouchEvent(event)
            }
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While dragging is disabled, closed or animating, every event is still consumed, so none
        // falls through to views behind.
        if (event == null || !enableDragClose()) return true

        when (event.action and event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastDownX = event.rawX
                mLastDownY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                onTouchEventMove(event)

            }
            MotionEvent.ACTION_UP -> {
                onTouchEventUp()
            }
        }
        return true
    }


    private fun onTouchEventMove(event: MotionEvent) {
        val deltaX = event.rawX - mLastDownX
        val deltaY = event.rawY - mLastDownY
        // Offsets add to the translation saved by the last reset, so a drag continues from where
        // that left the content instead of jumping.
        val x = deltaX + mLastTranslationX
        val y = deltaY + mLastTranslationY
        translation(x, y)
        // The scale follows the remaining screen fraction: on a 2000 px screen, a 500 px drag
        // scales the child to 0.75.
        scale(translationYPercent(y))
    }

    private fun onTouchEventUp() {
        // Without upward closing, a drag of -600 is below 500 and springs back. With it, the
        // absolute value 600 closes.
        val closeY = if (enableUpDragClose()) abs(mTranslationY) else mTranslationY
        if (closeY > MAX_CLOSE_Y) {
            onCloseTranslation()
        } else {
            onResetLocation()
        }
    }

    private fun enableDragClose(): Boolean {
        // Elvis binds tighter than and, so a null listener makes the whole check false. The check
        // also blocks drags while the child is not visible or the reset animation runs.
        return !mClosed && onFingerDragCloseListener?.enableDragClose()?:false
                && mChildView.visibility == View.VISIBLE && !mIsAnimating
    }

    private fun enableUpDragClose(): Boolean {
        return !mClosed && onFingerDragCloseListener?.enableUpDragClose()?:false && mChildView.visibility == View.VISIBLE
    }

    private fun allowInterceptTouchEvent(event: MotionEvent): Boolean {
        return !mClosed && onFingerDragCloseListener?.allowInterceptTouchEvent(event)?:false
    }


    /**
     * The bound is inclusive, so a delta of exactly twice the slop still counts as inside the
     * slop.
     */
    private fun isTouchSlop(delta: Float): Boolean {
        return abs(delta) <= 2 * mTouchSlop
    }

    /**
     * 执行移动
     */
    private fun translation(x: Float, y: Float) {
        // Scroll values are negated so the content moves in the same direction as the finger,
        // while the stored translation keeps the finger's sign.
        scrollX = -x.toInt()
        scrollY = -y.toInt()
        mTranslationX = x
        mTranslationY = y
        // The listener receives the same remaining-height fraction that drives the child's scale.
        onFingerDragCloseListener?.onChangedTranslationY(translationYPercent(y))
    }

    /**
     * 根据 Y 方向的位移，获取阴影的百分比
     */
    private fun translationYPercent(translationY: Float): Float {
        val y = abs(translationY)
        val screenHeight = context.screenHeight
        val percent = 1f - y / screenHeight.toFloat()
        // A zero screen height with zero offset divides to NaN, which maps to 0. Any drag longer
        // than the screen also clamps to 0.
        if (percent.isNaN()) return 0f
        return max(0f, percent)
    }

    /**
     * 重置 上次 滑动的 translation
     */
    private fun updateLastTranslation(x: Float, y: Float) {
        mLastTranslationX = x
        mLastTranslationY = y
    }

    /**
     * 触发对外监听 onClose 事件
     */
    private fun onCloseTranslation() {
        // Set before notifying and never cleared in this class. After a close every check fails,
        // and all later touches are swallowed.
        mClosed = true
        onFingerDragCloseListener?.onDragClose(mTranslationX, mTranslationY, mScale)
    }

    /**
     * 重置视图位置 回弹动画
     */
    private fun onResetLocation() {
        // Animates from the current offset and scale to zero and one over mDuration. Each frame
        // goes through translation, so the listener keeps receiving progress.
        val propertyX = PropertyValuesHolder.ofFloat("x", mTranslationX, 0f)
        val propertyY = PropertyValuesHolder.ofFloat("y", mTranslationY, 0f)
        val propertyScale = PropertyValuesHolder.ofFloat("scale", mScale, 1f)
        val animator = ValueAnimator.ofPropertyValuesHolder(propertyX, propertyY, propertyScale)
        animator.duration = mDuration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mIsAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // On cancel the framework calls onAnimationEnd after onAnimationCancel has already
                // forwarded here, and this flag makes the final reset run once.
                if (mIsAnimating) {
                    resetState()
                    invalidate()
                }
                mIsAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.addUpdateListener {
            val x = it.getAnimatedValue("x") as Float
            val y = it.getAnimatedValue("y") as Float
            val scale = it.getAnimatedValue("scale") as Float
            translation(x, y)
            scale(scale)
            // Saving each frame's position keeps the next drag's base in step, and the final reset
            // leaves it at zero.
            updateLastTranslation(x, y)
        }
        animator.start()
    }

    /**
     * 重置scroll, x, y
     */
    private fun resetState() {
        translation(0f, 0f)
        scale(1f)
        updateLastTranslation(0f, 0f)
    }

    /**
     * 执行 scale 操作
     */
    private fun scale(value: Float) {
        // A NaN keeps the previous scale and negatives clamp to 0, so the child is never mirrored.
        val newValue = if (value.isNaN()) mScale else value
        val targetValue = max(0f, newValue)
        mChildView.apply {
            scaleX = targetValue
            scaleY = targetValue
        }
        mScale = targetValue
    }



    /**
     * 自定义动画持续时间
     */
    fun setDuration(@IntRange(from = 0) duration: Long): FingerDragCloseHelper {
        // Returns this so the setters can be chained.
        mDuration = duration
        return this
    }


    fun setOnFingerDragCloseListener(listener: OnFingerDragCloseListener?): FingerDragCloseHelper {
        onFingerDragCloseListener = listener
        return this
    }


    /**
     * Multiplies the container's own scale by the child's drag scale. With the container at 1 and
     * a drag scale of 0.75, the result is 0.75.
     */
    fun getTotalScaleX(): Float {
        val parentScale = scaleX
        val curScale = mChildView.scaleX
        return parentScale * curScale
    }

    fun getTotalScaleY(): Float {
        val parentScale = scaleY
        val curScale = mChildView.scaleY
        return parentScale * curScale
    }


    /**
     * 获取子View
     */
    fun getChildView(): View = mChildView


    interface OnFingerDragCloseListener {
        /**
         * 是否允许下滑手势
         *
         * @return true -> 允许
         */
        fun enableDragClose(): Boolean

        /**
         * 是否允许上滑手势
         *
         * @return 是否允许上滑手势
         */
        fun enableUpDragClose(): Boolean

        /**
         * Intercept touch event or not
         *
         * @param ev 触摸事件
         * @return status
         */
        fun allowInterceptTouchEvent(ev: MotionEvent): Boolean

        /**
         * 视图移动的实时监听
         *
         * @param percent 背景的透明度比例[1f-0f]
         */
        fun onChangedTranslationY(percent: Float)

        /**
         * 关闭 ，通知到target 的位置信息
         *
         * @param x     View x
         * @param y     View y
         * @param scale View scale
         */
        fun onDragClose(x: Float, y: Float, scale: Float)
    }

}
