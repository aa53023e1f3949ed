/*
 * Turns ViewPager scroll and selection callbacks into per-page events for a ScrollListener:
 * whole-page enter and leave calls, plus fractional enter and leave percentages. For each page
 * index it remembers whether onPageEnter was last sent and the last fraction stored, so repeat
 * events are skipped. The caller must feed the scroll state through setScrollState and set the
 * page count first, since every loop runs from 0 to that count.
 */
package viewpager.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class PageScrollHandler {
    private int mCurrentIndex;
    /**
     * The previous current index, set in onPageSelected; its leave percentages are let through.
     */
    private int mLastIndex;
    private int mScrollState;
    private int mPageCount;
    /**
     * The last position plus offset seen, used to tell the scroll direction.
     */
    private float mLastOffset;

    private boolean mFollowTouch;

    private SparseBooleanArray mSelectedPages = new SparseBooleanArray();
    /**
     * Enter percent stores 1 - offset and leave percent stores offset, so 1 marks a page already
     * fully reported; checks against 1 avoid sending it again.
     */
    private SparseArray<Float> mPageOffsets = new SparseArray<>();

    private ScrollListener mListener;

    private void notifyEnter(int index) {
        if (mListener != null) {
            mListener.onPageEnter(index, mPageCount);
        }
        mSelectedPages.put(index, true);
    }

    private void notifyEnterPercent(int index, float offset, boolean left2right, boolean force) {
        // Skipped unless following touch, dragging, forced, or the page is the current one.
        if (!mFollowTouch && index != mCurrentIndex && mScrollState != ViewPager.SCROLL_STATE_DRAGGING && !force) {
            return;
        }

        if (mListener != null) {
            mListener.onPageEnterPercent(index, mPageCount, offset, left2right);
        }

        mPageOffsets.put(index, 1 - offset);
    }

    private void notifyLeavePercent(int index, float offset, boolean left2right, boolean force) {
        if (!mFollowTouch && index != mLastIndex && mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            // Outside drag and follow-touch, a page other than the last index passes only when it
            // is next to the current page and not already at 1, unless forced.
            if (index != mCurrentIndex - 1 && index != mCurrentIndex + 1 || mPageOffsets.get(index, 0f) == 1f) {
                if (!force) {
                    return;
                }
            }
        }

        if (mListener != null) {
            mListener.onPageLeavePercent(index, mPageCount, offset, left2right);
        }

        mPageOffsets.put(index, offset);
    }

    private void notifyLeave(int index) {
        if (mListener != null) {
            mListener.onPageLeave(index, mPageCount);
        }
        mSelectedPages.put(index, false);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setScrollState(int state) {
        mScrollState = state;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, position 2 with offset 0.25 gives 2.25; a value not below the last one
        // counts as left to right.
        float current = position + positionOffset;
        boolean left2Right = mLastOffset <= current;

        if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            if (current == mLastOffset)
                return;

            // 滚动中
            boolean clickScroll = true;
            int secondIndex = position + 1;
            if (positionOffset == 0 && left2Right) { // offset 0 while moving right: the other page is the previous one
                clickScroll = false;
                secondIndex = position - 1;
            }

            // Every page other than the two in motion is forced once to a leave percent of 1.
            for (int i = 0; i < mPageCount; i++) {
                if (i != position && i != secondIndex) {
                    if (mPageOffsets.get(i, 0f) != 1)
                        notifyLeavePercent(i, 1f, left2Right, true);
                }
            }

            if (clickScroll) {
                if (left2Right) {
                    // Moving right at 2.25, page 2 leaves 0.25 and page 3 enters 0.25, which is
                    // stored as 0.75, when the gates allow.
                    notifyLeavePercent(position, positionOffset, true, false);
                    notifyEnterPercent(secondIndex, positionOffset, true, false);
                } else {
                    // Moving left, the fraction is flipped, so 2.25 makes page 3 leave 0.75 and
                    // page 2 enter 0.75.
                    positionOffset = 1 - positionOffset;
                    notifyLeavePercent(secondIndex, positionOffset, false, false);
                    notifyEnterPercent(position, positionOffset, false, false);
                }
            } else {
                positionOffset = 1 - positionOffset;
                notifyLeavePercent(secondIndex, positionOffset, true, false);
                notifyEnterPercent(position, positionOffset, true, false);
            }
        } else {
            // When idle, each other page gets onPageEnter if not yet sent, plus a forced leave
            // percent of 1; the current page gets a forced enter percent of 1 and onPageLeave.
            for (int i = 0; i < mPageCount; i++) {
                if (i == mCurrentIndex)
                    continue;
                if (!mSelectedPages.get(i))
                    notifyEnter(i);
                if (mPageOffsets.get(i, 0f) != 1)
                    notifyLeavePercent(i, positionOffset = 1f, false, true);
            }
            positionOffset = 1f;
            notifyEnterPercent(mCurrentIndex, positionOffset, false, true);
            notifyLeave(mCurrentIndex);
        }

        mLastOffset = current;
    }

    public void onPageSelected(int position) {
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;

        // The newly current page gets onPageLeave, and every other page gets onPageEnter once,
        // guarded by its flag.
        notifyLeave(mCurrentIndex);

        for (int i = 0; i < mPageCount; i++) {
            if (i == mCurrentIndex)
                continue;
            if (!mSelectedPages.get(i)) {
                notifyEnter(i);
            }
        }
    }

    public void setListener(ScrollListener listener) {
        mListener = listener;
    }

    public void setFollowTouch(boolean follow) {
        mFollowTouch = follow;
    }

    public void setPageCount(int count) {
        mPageCount = count;
        // Stored flags and fractions belong to the old page set, so both are reset.
        mSelectedPages.clear();
        mPageOffsets.clear();
    }

    public interface ScrollListener {
        void onPageEnter(int index, int count);

        void onPageLeave(int index, int count);

        void onPageEnterPercent(int index, int count, float offset, boolean left2Right);

        void onPageLeavePercent(int index, int count, float offset, boolean left2Right);
    }
}
