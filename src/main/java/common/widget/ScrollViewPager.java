/*
 * Pager whose scrolling can be switched off: while canScroll is false, every scrollTo call is
 * ignored and the current offset stays.
 */
package common.widget;

import android.content.Context;

public class ScrollViewPager extends SafeViewPager {
    private boolean canScroll = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (canScroll) {
            super.scrollTo(x, y);
        }
    }
}
