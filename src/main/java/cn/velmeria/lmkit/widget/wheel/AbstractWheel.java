/*
 * Keeps a wheel's selected index plus a pixel offset of less than about an item, and moves both
 * from drags, flings and animated selection. doScroll is where pixels are added: it turns whole
 * items of offset into index changes, tells the change listeners, and leaves the remainder in
 * mScrollingOffset for subclasses to draw. On release, a fast finger starts a fling and a slow one
 * calls justify. Both run mScrollStep once per animation frame, feeding the Scroller's progress
 * into doScroll. When that stops, leftover offset is snapped to the nearest item and
 * finishScrolling clears it. Scroll start and end notices are paired through
 * mIsScrollingPerformed.
 */
package cn.velmeria.lmkit.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import cn.velmeria.lmkit.widget.wheel.adapters.WheelViewAdapter;

/**
 * A wheel of items that scrolls with the finger and settles on one item, the current one.
 * Subclasses lay out and draw the items; this class keeps the current item, the scroll offset and
 * the listeners.
 */
public abstract class AbstractWheel extends View {

    /**
     * Length of every settle animation, used by justify and by animated setCurrentItem.
     */
    private static final int SETTLE_DURATION_MS = 300;

    protected int mCurrentItemIdx = 0;
    protected boolean mIsCyclic = false;
    protected WheelViewAdapter mViewAdapter;

    /** How far, in pixels along the wheel, the items are moved from the current one. */
    protected int mScrollingOffset;
    /**
     * True from the start notice until finishScrolling, so a second start notice is not sent
     * before the end notice.
     */
    protected boolean mIsScrollingPerformed;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private final Scroller mScroller;
    /**
     * Last Scroller Y read by mScrollStep. It is reset to 0 whenever a fling or settle starts at
     * 0, so the first frame's delta is measured from that start.
     */
    private int mLastScrollerY;
    private VelocityTracker mVelocityTracker;
    private float mLastTouchY;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    /**
     * A plain data change keeps cached item views (false); an invalidation drops them (true).
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateItemsLayout(false);
        }

        @Override
        public void onInvalidated() {
            invalidateItemsLayout(true);
        }
    };

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int y = mScroller.getCurrY();
                // Scroller coordinates run opposite to doScroll's, so the sign flips here. A
                // settle started with startScroll(-distance) yields deltas that add up to exactly
                // distance.
                int delta = mLastScrollerY - y;
                mLastScrollerY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                if (!mScroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            // Once the animation is over, more than one pixel of leftover offset starts another
            // settle; otherwise scrolling ends here.
            if (Math.abs(mScrollingOffset) > 1) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** The size of one item along the wheel, in pixels. */
    protected abstract int getItemDimension();

    /** The items are no longer what was laid out: make them anew. */
    protected abstract void invalidateItemsLayout(boolean clearCaches);

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // Keeps the index valid for the new item count; with no adapter or no items it becomes 0.
        mCurrentItemIdx = clampIndex(mCurrentItemIdx);
        invalidateItemsLayout(true);
    }

    protected int getItemsCount() {
        return mViewAdapter != null ? mViewAdapter.getItemsCount() : 0;
    }

    private int clampIndex(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (mIsCyclic) {
            // Java's % keeps the sign of the dividend, hence the double modulo: index -1 with 5
            // items gives (-1 + 5) % 5 = 4.
            return ((index % count) + count) % count;
        }
        // On a non-cyclic wheel the index is clamped: 7 with 5 items gives 4.
        return Math.max(0, Math.min(index, count - 1));
    }

    public int getCurrentItem() {
        return mCurrentItemIdx;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item at index current; with animated, the wheel scrolls there.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out of range is ignored on a non-cyclic wheel and wrapped on a cyclic one: 6 with 5
        // items becomes 1.
        if (index < 0 || index >= count) {
            if (!mIsCyclic) {
                return;
            }
            index = clampIndex(index);
        }
        if (index == mCurrentItemIdx) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - mCurrentItemIdx;
            // The partial offset is taken off as well, so the scroll lands exactly on the target.
            // From item 2 to item 5 with 40 px items and offset 10, the settle covers -130 px:
            // doScroll's offset becomes -120, three items, and the index reaches 5.
            startSettle(-itemsToScroll * getItemDimension() - mScrollingOffset);
        } else {
            // A direct jump drops any partial offset and notifies the change listeners at once;
            // scroll listeners are not told.
            mScrollingOffset = 0;
            int old = mCurrentItemIdx;
            mCurrentItemIdx = index;
            notifyChangingListeners(old, mCurrentItemIdx);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return mIsCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        mIsCyclic = isCyclic;
        invalidateItemsLayout(false);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates a copy, so a listener may remove itself while being notified.
        for (OnWheelChangedListener listener : new LinkedList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new LinkedList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new LinkedList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is still consumed, so a disabled or empty wheel swallows touches without
        // scrolling.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A press stops any fling or settle, and its pending frame callback, so the finger
                // takes over from the current offset.
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                mLastTouchY = event.getY();
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // The cast drops fractions. mLastTouchY only advances when a whole pixel has
                // moved, so slow drags still add up.
                int delta = (int) (y - mLastTouchY);
                if (delta != 0) {
                    mLastTouchY = y;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the platform's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mLastScrollerY = 0;
                    // A non-cyclic fling is limited to the wheel's length, for example ±400 px for
                    // 10 items of 40 px. A cyclic wheel gets a very large limit instead.
                    int max = mIsCyclic ? Integer.MAX_VALUE / 2 : getItemsCount() * getItemDimension();
                    mScroller.fling(0, 0, 0, (int) -velocity, 0, 0, -max, max);
                    postOnAnimation(mScrollStep);
                } else {
                    // A slow release settles straight onto the nearest item.
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void startSettle(int distance) {
        startScrolling();
        // Any running animation is dropped so the new settle starts from the current offset.
        mScroller.forceFinished(true);
        mLastScrollerY = 0;
        mScroller.startScroll(0, 0, 0, -distance, SETTLE_DURATION_MS);
        postOnAnimation(mScrollStep);
    }

    /** Moves the settled position to the nearest item. */
    private void justify() {
        int itemSize = getItemDimension();
        if (itemSize <= 0 || Math.abs(mScrollingOffset) <= 1) {
            mScrollingOffset = 0;
            finishScrolling();
            return;
        }
        int offset = mScrollingOffset;
        // With 40 px items, an offset of 15 settles back by 15 onto the current item. An offset of
        // 25 becomes -15, so the settle adds 15, reaching 40 and rolling onto the previous item.
        if (Math.abs(offset) > itemSize / 2) {
            offset = offset < 0 ? offset + itemSize : offset - itemSize;
        }
        startSettle(-offset);
    }

    private void finishScrolling() {
        mScrollingOffset = 0;
        invalidate();
        if (mIsScrollingPerformed) {
            mIsScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
    }

    /** Moves the items by delta pixels (positive: down, to earlier items). */
    protected void doScroll(int delta) {
        int itemSize = getItemDimension();
        if (itemSize <= 0) {
            return;
        }
        mScrollingOffset += delta;
        // Whole items of offset become index steps, and fixPos is the remainder; a remainder of
        // half an item or less is ignored. With 40 px items, index 3 and offset 55: count 1, pos
        // 2, remainder 15, which is ignored.
        int count = mScrollingOffset / itemSize;
        int pos = mCurrentItemIdx - count;
        int itemCount = getItemsCount();
        int fixPos = mScrollingOffset % itemSize;
        if (Math.abs(fixPos) <= itemSize / 2) {
            fixPos = 0;
        }
        if (mIsCyclic && itemCount > 0) {
            // A remainder above half an item moves one item further. Offset 65 gives remainder 25,
            // so pos goes from 2 to 1, count becomes 2 and the offset ends at -15.
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            pos = ((pos % itemCount) + itemCount) % itemCount;
        } else {
            // Past either end, pos is clamped and count is reduced to the steps actually taken.
            // For example, index 1 with offset 130 gives count 1 and pos 0, leaving 90 px in the
            // offset; that is then held to one item below.
            if (pos < 0) {
                count = mCurrentItemIdx;
                pos = 0;
            } else if (pos >= itemCount) {
                count = mCurrentItemIdx - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        int offset = mScrollingOffset;
        if (pos != mCurrentItemIdx) {
            int old = mCurrentItemIdx;
            mCurrentItemIdx = pos;
            notifyChangingListeners(old, pos);
        }
        // What remains after the whole items moved, usually within half an item either way.
        mScrollingOffset = offset - count * itemSize;
        if (!mIsCyclic) {
            // no pulling past the first or the last item by more than one item
            if (mCurrentItemIdx == 0 && mScrollingOffset > itemSize) {
                mScrollingOffset = itemSize;
            } else if (mCurrentItemIdx == itemCount - 1 && mScrollingOffset < -itemSize) {
                mScrollingOffset = -itemSize;
            }
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending frame callbacks and stops the Scroller, so no step runs while the view is
        // detached.
        removeCallbacks(mScrollStep);
        mScroller.forceFinished(true);
    }
}
