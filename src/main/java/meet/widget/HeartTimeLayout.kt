/*
 * Hosts a single HeartTimeView of fixed height and lets the user dismiss it with an upward swipe.
 * Touches are intercepted only while the view is visible and the finger moves mainly upward past
 * the touch slop; the drag then moves the view, and releasing it far enough resets it, otherwise
 * it animates back. checkRefresh decides when the view loads its content based on a region check,
 * a shown-once flag and the last tip time.
 */
package meet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import cn.velmeria.lmkit.ui.ViewHelper
import meet.feed.MeetTipHelper
import home.manager.AbTestConfig
import logging.Logger2
import kotlin.math.abs

/**
 * 承载 HeartTimeView 的容器，支持上滑关闭
 */
class HeartTimeLayout: FrameLayout {

    private val logTag = "HeartTimeLayout"

    /**
     * Lazy because the view's context is needed to read the scaled slop.
     */
    private val touchSlopDelegate = lazy { computeTouchSlop() }
    private val touchSlop: Int by touchSlopDelegate

    private val closeThresholdDelegate = lazy { computeCloseThreshold() }

    private val closeThreshold: Int by closeThresholdDelegate

    private var heartTimeView: HeartTimeView? = null
    private var lifecycleOwner: LifecycleOwner? = null

    // 确认拦截上滑拖动时才为 true
    private var dragging = false
    private var touchStartY = 0f
    private var touchStartX = 0f
    /**
     * Makes the first non-first refresh after each attach a no-op.
     */
    private var initialCheckSkipped = false

    private val isHeartTimeVisible: Boolean
        get() = heartTimeView?.visibility == VISIBLE


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    private fun computeTouchSlop(): Int {
        return ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun computeCloseThreshold(): Int {
        return ViewHelper.dp2px(40f)
    }

    fun attachLifecycle(owner: LifecycleOwner) {
        lifecycleOwner = owner
        ensureHeartTimeView()
    }

    fun dismissHeartTime() {
        heartTimeView?.reset()
    }

    /**
     * When first is true, loading happens only if the tip flag was not already set, and the flag
     * is then set. When first is false, the first call after attach is skipped.
     */
    fun checkRefresh(first: Boolean) {
        if (!AbTestConfig.isRegion4()) {
            return
        }
        if (first) {
            // 有显示过就不展示了
            if (MeetTipHelper.isTipEnabled()) {
                return
            }
            MeetTipHelper.setTipEnabled(true)
        } else {
            if (!initialCheckSkipped) {
                initialCheckSkipped = true
                return
            }
        }
        // A positive time loads once the current time has reached it; zero loads immediately; a
        // negative time loads nothing.
        if (MeetTipHelper.getLastTipTime() > 0 ) {
            if (System.currentTimeMillis() >= MeetTipHelper.getLastTipTime()) {
                Logger2.log(logTag, "checkRefreshHeartTime " + System.currentTimeMillis() + "   " + MeetTipHelper.getLastTipTime())
                heartTimeView?.loadHeartTime()
            }
        } else if (MeetTipHelper.getLastTipTime() == 0L) {
            Logger2.log(logTag, "checkRefreshHeartTime 2 " + System.currentTimeMillis() + "   " + MeetTipHelper.getLastTipTime())
            heartTimeView?.loadHeartTime()
        }
    }


    /**
     * Safe to call repeatedly: the view is created and added once, but the lifecycle owner is
     * reapplied on every call.
     */
    fun ensureHeartTimeView() {
        if (heartTimeView == null) {
            heartTimeView = HeartTimeView(context)
            addView(heartTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(134f))
        }
        heartTimeView?.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Resets the flags so that the next attach starts again from a fresh state.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        initialCheckSkipped = false
        MeetTipHelper.setTipEnabled(false)
        dismissHeartTime()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!isHeartTimeVisible) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any return animation so that the new gesture starts from the view's
                // current position.
                heartTimeView?.animate()?.cancel()
                touchStartX = event.rawX
                touchStartY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - touchStartX
                val dy = event.rawY - touchStartY
                // Example with a slop of 8 px: dx 3 and dy -10 starts the drag; dx 12 and dy -10
                // does not, because the move is mostly sideways.
                if (dy < -touchSlop && abs(dy) > abs(dx)) {
                    // 进入拦截模式
                    dragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isHeartTimeVisible) {
            return false
        }

        if (!dragging) {
            return super.onTouchEvent(event)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val translationY = event.rawY - touchStartY
                // Only upward offsets are applied, so dragging below the starting point keeps the
                // view in place.
                heartTimeView?.translationY = translationY.coerceAtMost(0f)
            }
            MotionEvent.ACTION_UP, // fallthrough
            MotionEvent.ACTION_CANCEL -> {
                heartTimeView?.animate()?.cancel()
                val translationY = event.rawY - touchStartY
                // Only a release at least 40 dp above the start dismisses; a cancel always
                // animates back.
                if (event.actionMasked == MotionEvent.ACTION_UP && translationY <= -closeThreshold) {
                    dismissHeartTime()
                } else {
                    // 恢复位置
                    heartTimeView?.animate()?.translationY(0f)?.setDuration(150)?.start()
                }
                dragging = false
            }
        }

        // All events of an active drag are consumed, so they are not passed on to the parent.
        return true
    }
}
