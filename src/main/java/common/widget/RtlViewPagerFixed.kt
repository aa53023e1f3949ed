/*
 * Extends the right-to-left view pager so that an IllegalArgumentException or an
 * ArrayIndexOutOfBoundsException thrown by its touch handling is swallowed, and the event is
 * reported as not handled.
 */
package common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import com.duolingo.open.rtlviewpager.RtlViewPager

@Keep
class RtlViewPagerFixed : RtlViewPager {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }
    }
}
