/*
 * A ViewPager whose page-change scrolls run for a duration set by the app, and whose swiping can
 * be switched off. Both constructors use reflection to swap ViewPager's private mScroller for a
 * FixedSpeedScroller. That scroller ignores the duration ViewPager asks for and uses its own, 5000
 * by default, with a quintic ease-out curve. canScroll gates both touch handling and
 * canScrollHorizontally.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class VelocityViewPager extends SafeViewPager {
    private FixedSpeedScroller scroller = null;
    private boolean canScroll = true;

    public VelocityViewPager(Context context) {
        super(context);
        replaceScroller();
    }

    private void replaceScroller() {
        try {
            scroller = new FixedSpeedScroller(getContext());
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the reflection fails, scroller still holds the new instance, so setDuration keeps
            // working but no longer affects the pager's scrolls.
            e.printStackTrace();
        }
    }

    private Field scrollerField = null;

    @Override
    public boolean canScrollHorizontally(int direction) {
        boolean can = canScroll && super.canScrollHorizontally(direction);
        return can;
    }

    public VelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    /**
     * A touch is consumed only when swiping is enabled and ViewPager handles it. An exception from
     * ViewPager reports the event as not handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (canScroll) {
                if (super.onTouchEvent(ev)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void setCanScroll(boolean can) {
        canScroll = can;
    }

    public void setDuration(int mDuration) {
        scroller.setDuration2(mDuration);
    }

    public static class FixedSpeedScroller extends Scroller {
        private int duration = 5000;
        /**
         * Maps t to (t-1)^5 + 1, so t=0.5 gives 0.96875 and most of the distance is covered early.
         */
        private static final Interpolator easeOutInterpolator = input -> {
            input--;
            return input * input * input * input * input + 1;

        };

        public FixedSpeedScroller(Context context) {
            super(context, easeOutInterpolator);
        }

        public void setDuration2(int mDuration) {
            duration = mDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
