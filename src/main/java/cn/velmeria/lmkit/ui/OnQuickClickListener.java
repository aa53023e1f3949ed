package cn.velmeria.lmkit.ui;

import android.view.View;

/**
 * Fires {@link #onQuickClick(View)} when a view is clicked a number of times in quick succession:
 * each click no more than duration ms after the one before.
 */
public abstract class OnQuickClickListener implements View.OnClickListener {

    private final int mDuration;
    private final int mCount;
    private int mCurrentCount = 0;
    private long mLastClickTime = 0;

    /**
     * @param duration the longest gap between two clicks, in ms
     * @param count    how many clicks it takes
     */
    public OnQuickClickListener(int duration, int count) {
        mDuration = duration;
        mCount = Math.max(1, count);
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (mCurrentCount > 0 && now - mLastClickTime <= mDuration) {
            mCurrentCount++;
        } else {
            mCurrentCount = 1;
        }
        mLastClickTime = now;
        if (mCurrentCount >= mCount) {
            onQuickClick(v);
            mCurrentCount = 0;
        }
    }

    public abstract void onQuickClick(View v);

    /** The clicks it takes. */
    public int getCount() {
        return mCount;
    }

    /** The clicks counted so far in this run. */
    public int getCurrentCount() {
        return mCurrentCount;
    }
}
