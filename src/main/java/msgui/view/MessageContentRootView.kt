/*
 * Wraps message content and, by default, takes every touch away from its children. This lets it
 * decide what reaches the bound TextView. A touch first goes to FrameLayout's own handling. A
 * release more than 300 ms after the press then sends a cancel to the TextView; any other event
 * goes to a TextViewTouchANR built around it.
 */
package msgui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import logging.Logger2
import cn.velmeria.lmkit.mmkv.widgets.TextViewTouchANR
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MessageContentRootView : FrameLayout {
    private var textView: TextView? = null
    private var touchHandler: TextViewTouchANR? = null

    private var mInterceptTouchEvent = true

    init {
        clipToPadding = false
        clipChildren = false
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    fun bindTextView(textView: TextView) {
        this.textView = textView
        if (textView != null){
            touchHandler = TextViewTouchANR(textView)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return mInterceptTouchEvent
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        // Down at 1000 ms and up at 1400 ms gives 400 > 300, so a cancel copy is sent and
        // touchHandler is skipped. Up at 1250 ms is forwarded instead. Exceptions from
        // touchHandler are logged and recorded, not rethrown.
        if (event.action == MotionEvent.ACTION_UP && event.eventTime - event.downTime > 300) {//长按事件
            var cancelEvent = MotionEvent.obtain(event)
            cancelEvent.action = MotionEvent.ACTION_CANCEL
            textView?.onTouchEvent(cancelEvent)
            cancelEvent.recycle()
            return result
        }

        try {
            touchHandler?.onTouchEvent(event)
        } catch (e: Exception) {
            Logger2.exception(e, LOG_TAG, true)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return result
    }

    fun setInterceptTouchEvent(intercept: Boolean) {
        mInterceptTouchEvent = intercept
    }

    companion object {
        private const val LOG_TAG = "MessageContentRoot"
    }
}
