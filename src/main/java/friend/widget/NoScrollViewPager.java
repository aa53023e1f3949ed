/*
 * Blocks user paging while canScroll is false. Both touch hooks then return false, so the pager
 * never intercepts or consumes a gesture, and touches stay with its children or go to its parent.
 * setCanScroll restores the normal SafeRtlViewPager handling.
 */
package friend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.widget.SafeRtlViewPager;

/**
 * ViewPager whose swiping can be switched off; scrolling is disabled by default.
 */
public class NoScrollViewPager extends SafeRtlViewPager {
    private boolean canScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll){
            return super.onInterceptTouchEvent(ev);
        }else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll){
            return super.onTouchEvent(ev);
        }else {
            return false;
        }
    }

    /**
     * Takes effect from the next touch event; only touch handling is gated, so page changes made
     * in code are unaffected.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
