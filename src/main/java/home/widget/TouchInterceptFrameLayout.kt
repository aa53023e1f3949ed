/*
 * A frame layout that never intercepts or consumes touches. Each intercept check lets the parent
 * intercept again, and onTouchEvent runs the base handling but returns false, so the event goes
 * back to the parent.
 */
package home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.ruffian.library.widget.RFrameLayout

class TouchInterceptFrameLayout : RFrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(false)
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return false
    }
}
