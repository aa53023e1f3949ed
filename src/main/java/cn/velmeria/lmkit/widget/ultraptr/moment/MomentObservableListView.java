/*
 * A ListView that takes part in AndroidX nested scrolling by handing every NestedScrollingChild
 * call to one NestedScrollingChildHelper, so the helper holds the enabled flag and the current
 * parent. Each constructor turns nested scrolling on. The helper is a field initializer, which
 * Java runs after super() returns and before the constructor body, so the helper already exists
 * when setNestedScrollingEnabled(true) runs. Drawing is wrapped so that an Exception thrown while
 * drawing is printed and the frame carries on.
 */
package cn.velmeria.lmkit.widget.ultraptr.moment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class MomentObservableListView extends ListView implements NestedScrollingChild {
    public MomentObservableListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public MomentObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public MomentObservableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    public interface onInterceptTouchListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * 绘制时出现的异常只打印,不抛出
     */
    @Override
    public void draw(Canvas canvas) {
        // Only Exception subclasses are caught here; an Error thrown during drawing still
        // propagates.
        try {
            super.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with this view as the child it tracks; the nested scroll state for the list lives only
     * in this helper.
     */
    private final NestedScrollingChildHelper mScrollingChildHelper = new NestedScrollingChildHelper(this);

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    /**
     * Overrides the View method so the flag is stored in the helper; isNestedScrollingEnabled
     * reads it back from the same place.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * Returns true only when some ancestor accepts a nested scroll on the given axes; the dispatch
     * methods above act on that parent until stopNestedScroll.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }
}
