/*
 * RTL-aware pager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException thrown
 * while handling touch, and reports such an event as not handled instead of crashing. @Keep keeps
 * code shrinking from removing or renaming the class, so layouts can reference it by name.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duolingo.open.rtlviewpager.RtlViewPager;

@Keep
public class SafeRtlViewPager extends RtlViewPager {
    public SafeRtlViewPager(@NonNull Context context) {
        super(context);
    }

    public SafeRtlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Returning false here means the pager does not intercept, so the event goes on to its
            // children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // A failed touch is reported as not consumed, and the pager keeps running.
            return false;
        }
    }
}
