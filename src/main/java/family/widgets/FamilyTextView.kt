/*
 * An AppCompatEditText whose touch handling claims the gesture from its parent on down and move,
 * and hands it back on up.
 */
package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class FamilyTextView : AppCompatEditText {
    /**
     * Both constructors only forward to the base class and add no setup of their own.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Keeps the parent from intercepting touches while this view is being dragged
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event?.action == MotionEvent.ACTION_MOVE) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        // If the base handling throws, the exception is dropped and the event is reported as
        // consumed.
        return try {
            super.onTouchEvent(event)
        } catch (e: java.lang.Exception) {
            true
        }
    }
}
