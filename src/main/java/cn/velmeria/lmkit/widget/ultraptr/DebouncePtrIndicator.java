package cn.velmeria.lmkit.widget.ultraptr;

import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

/**
 * An indicator that lets the finger's small jitters pass: a move counts only once the finger has
 * travelled more than {@link #DEBOUNCE_DISTANCE} pixels vertically since it went down, so a tap or
 * a shaky press never nudges the header.
 */
public class DebouncePtrIndicator extends PtrIndicator {

    private static final float DEBOUNCE_DISTANCE = 8f;

    private float mTravelled;
    private boolean mPassed;

    @Override
    public void onPressDown(float x, float y) {
        super.onPressDown(x, y);
        mTravelled = 0f;
        mPassed = false;
    }

    @Override
    protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
        if (!mPassed) {
            mTravelled += offsetY;
            if (Math.abs(mTravelled) <= DEBOUNCE_DISTANCE) {
                setOffset(offsetX, 0f);
                return;
            }
            mPassed = true;
        }
        super.processOnMove(currentX, currentY, offsetX, offsetY);
    }
}
