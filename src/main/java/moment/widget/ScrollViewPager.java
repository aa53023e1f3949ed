/*
 * Lets horizontal paging be switched off. While canScroll is false, the pager neither intercepts
 * nor handles touch events, and it reports that it cannot scroll horizontally in either direction.
 */
package moment.widget;

import android.content.Context;
import android.view.MotionEvent;

import common.widget.SafeViewPager;

/**
 * 水平滑动ViewPager，可设置禁止滑动
 */

public class ScrollViewPager extends SafeViewPager{
    private boolean canScroll = true;

    public ScrollViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        return canScroll && super.canScrollHorizontally(direction);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll &&super.onInterceptTouchEvent(ev);
    }


}
