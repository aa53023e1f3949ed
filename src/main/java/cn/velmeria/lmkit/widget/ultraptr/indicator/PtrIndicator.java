/*
 * Turns finger positions into pull offsets and judges the content's position against fixed marks:
 * the start, the header height, the refresh line and the loading position. onPressDown must come
 * first: it seeds the last touch point that each onMove measures its delta from, and it records
 * the press position. processOnMove divides the vertical delta by the resistance; subclasses may
 * override it and onUpdatePos. setCurrentPos keeps the previous position, and the "just" and
 * "cross" checks compare the two. The refresh line is the header height times a ratio, and it is
 * worked out again when the height changes.
 */
package cn.velmeria.lmkit.widget.ultraptr.indicator;

import android.graphics.PointF;

/**
 * Tracks the pull: the finger's movement turned into the content's offset (divided by the
 * resistance) and where that offset stands against the header height and the refresh line.
 */
public class PtrIndicator {

    public static final int POS_START = 0;

    /**
     * Kept as (int)(header height × ratio) by updateHeight and setRatioOfHeaderHeightToRefresh; a
     * height of 100 with the default ratio 1.2 gives 120.
     */
    protected int mOffsetToRefresh = 0;
    private final PointF mPtLastMove = new PointF();
    private float mOffsetX;
    private float mOffsetY;
    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    /**
     * Position when the finger went down; hasMovedAfterPressedDown compares the current position
     * with it.
     */
    private int mPressedPos = 0;

    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private float mResistance = 1.7f;
    private boolean mIsUnderTouch = false;
    /**
     * Negative means unset, and getOffsetToKeepHeaderWhileLoading then falls back to the header
     * height.
     */
    private int mOffsetToKeepHeaderWhileLoading = -1;
    /**
     * Position stored when refreshing completes, for goDownCrossFinishPosition.
     */
    private int mRefreshCompleteY = 0;

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getResistance() {
        return mResistance;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public void onUIRefreshComplete() {
        mRefreshCompleteY = mCurrentPos;
    }

    public boolean goDownCrossFinishPosition() {
        return mCurrentPos >= mRefreshCompleteY;
    }

    protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
        // Only the vertical part is damped: with resistance 1.7, a 17 px finger move gives an
        // offset Y of 10, while X passes through unchanged.
        setOffset(offsetX, offsetY / mResistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        // The cast truncates: height 73 × 1.2 = 87.6 gives a line of 87.
        mOffsetToRefresh = (int) (mHeaderHeight * ratio);
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return mRatioOfHeaderHeightToRefresh;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public void setOffsetToRefresh(int offset) {
        mRatioOfHeaderHeightToRefresh = mHeaderHeight * 1f / offset;
        mOffsetToRefresh = offset;
    }

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mPtLastMove.set(x, y);
    }

    /**
     * Final, so subclasses change move handling only through processOnMove. The delta is taken
     * from the previous point, and the point is stored after processing, so each move counts once.
     */
    public final void onMove(float x, float y) {
        float offsetX = x - mPtLastMove.x;
        float offsetY = y - mPtLastMove.y;
        processOnMove(x, y, offsetX, offsetY);
        mPtLastMove.set(x, y);
    }

    protected void setOffset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    /**
     * The old position moves to mLastPos first. Setting the same value twice makes last equal
     * current, and then every "just" or "cross" check is false.
     */
    public final void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
        onUpdatePos(current, mLastPos);
    }

    protected void onUpdatePos(int current, int last) {
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        updateHeight();
    }

    protected void updateHeight() {
        mOffsetToRefresh = (int) (mRatioOfHeaderHeightToRefresh * mHeaderHeight);
    }

    /**
     * Copies only the positions and the header height. Touch state, offsets and the refresh line
     * stay as they were in this indicator.
     */
    public void convertFrom(PtrIndicator indicator) {
        mCurrentPos = indicator.mCurrentPos;
        mLastPos = indicator.mLastPos;
        mHeaderHeight = indicator.mHeaderHeight;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    /**
     * True only on the step off zero: last 0 and current 5 is true, but last 5 and current 8 is
     * false.
     */
    public boolean hasJustLeftStartPosition() {
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    /**
     * With a line of 120, last 110 and current 125 is true; last 125 and current 130 is false, so
     * the crossing is reported once.
     */
    public boolean crossRefreshLineFromTopToBottom() {
        return mLastPos < getOffsetToRefresh() && mCurrentPos >= getOffsetToRefresh();
    }

    public boolean hasJustReachedHeaderHeightFromTopToBottom() {
        return mLastPos < mHeaderHeight && mCurrentPos >= mHeaderHeight;
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        mOffsetToKeepHeaderWhileLoading = offset;
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        // Unset (-1) with a header of 100 returns 100, while an explicit 0 is kept and returns 0.
        return mOffsetToKeepHeaderWhileLoading >= 0 ? mOffsetToKeepHeaderWhileLoading : mHeaderHeight;
    }

    public boolean isAlreadyHere(int to) {
        return mCurrentPos == to;
    }

    public float getLastPercent() {
        // A header height of zero returns 0 rather than dividing by zero.
        return mHeaderHeight == 0 ? 0 : mLastPos * 1f / mHeaderHeight;
    }

    public float getCurrentPercent() {
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }

    /**
     * Any target below zero would carry the content past its start.
     */
    public boolean willOverTop(int to) {
        return to < POS_START;
    }
}
