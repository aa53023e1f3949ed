/*
 * Lays out a header above one content view and moves both by the position the PtrIndicator tracks,
 * turning a downward drag from the content's top into a refresh. dispatchTouchEvent feeds touches
 * to the indicator and calls movePos, which clamps the position; updatePos then moves the views
 * and steps the status from INIT to PREPARE and LOADING. Releasing the finger, or refreshComplete,
 * scrolls the header back through ScrollChecker, whose frames also run through movePos, and back
 * at the start the status returns to INIT. autoRefresh drives the same path without a finger.
 * PtrUIHandlers are told of each step and of every position change.
 */
package cn.velmeria.lmkit.widget.ultraptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

/**
 * A layout of a header and one content view: pulling the content down past the refresh line and
 * letting go starts a refresh (through the {@link PtrHandler}); {@link #refreshComplete()} sends
 * the header back up. The {@link PtrUIHandler}s are told of each step.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * The status cycles through INIT, then PREPARE when the header leaves the start, LOADING while
     * refreshing, and COMPLETE from refreshComplete until the header is back at the start.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Auto refresh flags in the low two bits of mFlag: one refreshes as the scroll begins, the
     * other when the header arrives. clearFlag removes both on reset.
     */
    private static final byte FLAG_AUTO_REFRESH_AT_ONCE = 0x01;
    private static final byte FLAG_AUTO_REFRESH_BUT_LATER = 0x01 << 1;
    private static final byte MASK_AUTO_REFRESH = 0x03;

    private byte mStatus = PTR_STATUS_INIT;
    private int mFlag = 0x00;

    protected View mContent;
    private View mHeaderView;
    private int mHeaderId = 0;
    private int mContainerId = 0;
    /**
     * Measured height plus vertical margins, also handed to the indicator in onMeasure.
     */
    private int mHeaderHeight;

    /**
     * Milliseconds to scroll back to the keep-header offset after a release while loading.
     */
    private int mDurationToClose = 200;
    /**
     * Milliseconds to scroll the header fully back, and also autoRefresh's default scroll time.
     */
    private int mDurationToCloseHeader = 1000;
    /**
     * While loading, true holds the header at the indicator's keep-header offset; false scrolls it
     * away even though loading goes on.
     */
    private boolean mKeepHeaderWhenRefresh = true;
    /**
     * True starts the refresh as soon as the finger drags past the refresh line, without waiting
     * for release.
     */
    private boolean mPullToRefresh = false;

    private final PtrUIHandlerHolder mPtrUIHandlerHolder = new PtrUIHandlerHolder();
    private PtrHandler mPtrHandler;
    private PtrIndicator mPtrIndicator;
    private final ScrollChecker mScrollChecker;

    /**
     * Twice the system touch slop. A horizontal move must exceed it, and exceed the vertical move,
     * before pulls are blocked for the gesture.
     */
    private final int mPagingTouchSlop;
    private boolean mDisableWhenHorizontalMove = false;
    /**
     * Set at most once per gesture and reset on ACTION_DOWN; while set, every move goes straight
     * to the children.
     */
    private boolean mPreventForHorizontal = false;
    /**
     * Limits the children to one synthesized cancel per gesture from updatePos.
     */
    private boolean mHasSendCancelEvent = false;
    /**
     * The time, position and meta state of the latest move seed the synthesized cancel and down
     * events.
     */
    private MotionEvent mLastMoveEvent;

    /**
     * A refresh shows for at least this many milliseconds, counted from mLoadingStartTime, which
     * performRefresh sets.
     */
    private final int mLoadingMinTime = 500;
    private long mLoadingStartTime = 0;
    private boolean mRefreshCompleteWaiting = false;

    /**
     * Posted by refreshComplete when the minimum time has not passed; removed on detach so it
     * cannot run on a detached view.
     */
    private final Runnable mPerformRefreshCompleteDelay = this::performRefreshComplete;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrIndicator = new PtrIndicator();

        // Every attribute falls back to the current field or indicator value, so absent attributes
        // keep the defaults above.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout, 0, 0);
        if (arr != null) {
            mHeaderId = arr.getResourceId(R.styleable.PtrFrameLayout_ptr_header, mHeaderId);
            mContainerId = arr.getResourceId(R.styleable.PtrFrameLayout_ptr_content, mContainerId);
            mPtrIndicator.setResistance(arr.getFloat(R.styleable.PtrFrameLayout_ptr_resistance, mPtrIndicator.getResistance()));
            mDurationToClose = arr.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close, mDurationToClose);
            mDurationToCloseHeader = arr.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close_header, mDurationToCloseHeader);
            float ratio = arr.getFloat(R.styleable.PtrFrameLayout_ptr_ratio_of_header_height_to_refresh,
                    mPtrIndicator.getRatioOfHeaderToHeightRefresh());
            mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
            mKeepHeaderWhenRefresh = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_keep_header_when_refresh, mKeepHeaderWhenRefresh);
            mPullToRefresh = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_pull_to_fresh, mPullToRefresh);
            arr.recycle();
        }

        mScrollChecker = new ScrollChecker();
        mPagingTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
    }

    /**
     * Chooses the header and the content. Ids from the attributes come first. Then the child
     * implementing PtrUIHandler becomes the header; failing that, child 0 is the header and child
     * 1 the content. When only one view was found by id, the other child takes the remaining role.
     * A lone child becomes content with no header, which leaves touches to the default dispatch.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 2) {
            throw new IllegalStateException("PtrFrameLayout can only contains 2 children");
        } else if (childCount == 2) {
            if (mHeaderId != 0 && mHeaderView == null) {
                mHeaderView = findViewById(mHeaderId);
            }
            if (mContainerId != 0 && mContent == null) {
                mContent = findViewById(mContainerId);
            }
            if (mContent == null || mHeaderView == null) {
                View child1 = getChildAt(0);
                View child2 = getChildAt(1);
                if (child1 instanceof PtrUIHandler) {
                    mHeaderView = child1;
                    mContent = child2;
                } else if (child2 instanceof PtrUIHandler) {
                    mHeaderView = child2;
                    mContent = child1;
                } else if (mContent == null && mHeaderView == null) {
                    mHeaderView = child1;
                    mContent = child2;
                } else if (mHeaderView == null) {
                    mHeaderView = mContent == child1 ? child2 : child1;
                } else {
                    mContent = mHeaderView == child1 ? child2 : child1;
                }
            }
        } else if (childCount == 1) {
            mContent = getChildAt(0);
        }
        if (mHeaderView != null) {
            // Moves the header to the end of the child list so it is drawn over the content.
            mHeaderView.bringToFront();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the running scroll and any pending delayed completion.
        mScrollChecker.destroy();
        removeCallbacks(mPerformRefreshCompleteDelay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // Example: a 100 px header with margins of 10 and 10 gives 120, the distance it must
            // travel to be fully shown.
            mHeaderHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            mPtrIndicator.setHeaderHeight(mHeaderHeight);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            // Only the top margin is subtracted from the height, so a bottom margin on the content
            // does not shrink it.
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin, lp.height);
            mContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // The header sits its full height above the content's top. With a header height of
            // 120, offset 0 puts its top at -120, off screen, and offset 120 puts it at 0, fully
            // shown.
            int top = paddingTop + lp.topMargin + offset - mHeaderHeight;
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // The content follows the offset unless a subclass pins it.
            int top = paddingTop + lp.topMargin + (isPinContent() ? 0 : offset);
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    /**
     * Reaches ViewGroup's dispatch, bypassing the override, to pass events to the children.
     */
    private boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When disabled, or without both a header and a content, touches behave as in a plain
        // ViewGroup.
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                // Only a gesture that pulled the header runs onRelease. If the finger moved, the
                // children get a cancel instead of the up, so a drag never ends as a click, and
                // the event is consumed.
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease(false);
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                    return dispatchTouchEventSupper(e);
                }
                return dispatchTouchEventSupper(e);

            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                mScrollChecker.abortIfWorking();
                mPreventForHorizontal = false;
                // The children still get the down, but returning true keeps the rest of the
                // gesture coming here whatever they return. A running scroll stops first, which
                // can end an auto refresh through onPtrScrollAbort.
                dispatchTouchEventSupper(e);
                return true;

            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                mPtrIndicator.onMove(e.getX(), e.getY());
                float offsetX = mPtrIndicator.getOffsetX();
                float offsetY = mPtrIndicator.getOffsetY();

                // Horizontal blocking is decided only while the header is at its start; once the
                // header is pulled, sideways motion keeps moving it.
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal
                        && (Math.abs(offsetX) > mPagingTouchSlop && Math.abs(offsetX) > Math.abs(offsetY))) {
                    if (mPtrIndicator.isInStartPosition()) {
                        mPreventForHorizontal = true;
                    }
                }
                if (mPreventForHorizontal) {
                    return dispatchTouchEventSupper(e);
                }

                // A zero offset counts as up, so it moves the header only when the header is
                // already pulled.
                boolean moveDown = offsetY > 0;
                boolean moveUp = !moveDown;
                boolean canMoveUp = mPtrIndicator.hasLeftStartPosition();

                // When the handler refuses, for example because the list can still scroll up, a
                // downward move belongs to the children and the header stays.
                if (moveDown && mPtrHandler != null && !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                    return dispatchTouchEventSupper(e);
                }
                // Down moves always go to movePos here, and up moves only while the header is
                // below the start.
                if ((moveUp && canMoveUp) || moveDown) {
                    movePos(offsetY);
                    return true;
                }
                return dispatchTouchEventSupper(e);
            default:
                return dispatchTouchEventSupper(e);
        }
    }

    /**
     * Clamps the new position at the start so the header never goes above it: dragging up 80 from
     * 50 stops at the start rather than 30 past it. The pixel change passed to updatePos is
     * measured from the indicator's last position.
     */
    private void movePos(float deltaY) {
        if (deltaY < 0 && mPtrIndicator.isInStartPosition()) {
            return;
        }
        int to = mPtrIndicator.getCurrentPosY() + (int) deltaY;
        if (mPtrIndicator.willOverTop(to)) {
            to = PtrIndicator.POS_START;
        }
        mPtrIndicator.setCurrentPos(to);
        int change = to - mPtrIndicator.getLastPosY();
        updatePos(change);
    }

    private void updatePos(int change) {
        if (change == 0) {
            return;
        }
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();

        // The first real move of a touch drag sends the children one cancel, so they drop any
        // pressed or long-press state.
        if (isUnderTouch && !mHasSendCancelEvent && mPtrIndicator.hasMovedAfterPressedDown()) {
            mHasSendCancelEvent = true;
            sendCancelEvent();
        }

        // Leaving the start from INIT enters PREPARE. The second clause also needs
        // isEnabledNextPtrAtOnce, which returns false, so only the first clause can fire.
        if ((mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT)
                || (mPtrIndicator.goDownCrossFinishPosition() && mStatus == PTR_STATUS_COMPLETE && isEnabledNextPtrAtOnce())) {
            mStatus = PTR_STATUS_PREPARE;
            mPtrUIHandlerHolder.onUIRefreshPrepare(this);
        }

        // Back at the start, a pull that never refreshed or a finished refresh resets to INIT. If
        // the finger is still down, a synthesized down lets the children take the gesture over and
        // scroll the content.
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
            if (isUnderTouch) {
                sendDownEvent();
            }
        }

        if (mStatus == PTR_STATUS_PREPARE) {
            // In PREPARE a refresh starts early in two cases. One is pull-to-refresh mode with a
            // finger crossing the refresh line downward. The other is a deferred autoRefresh whose
            // scroll has just reached the header height.
            if (isUnderTouch && !isAutoRefresh() && mPullToRefresh
                    && mPtrIndicator.crossRefreshLineFromTopToBottom()) {
                tryToPerformRefresh();
            }
            if (performAutoRefreshButLater() && mPtrIndicator.hasJustReachedHeaderHeightFromTopToBottom()) {
                tryToPerformRefresh();
            }
        }

        // The views are moved by offset instead of a relayout; onLayout reproduces the same spots
        // from the current position.
        mHeaderView.offsetTopAndBottom(change);
        if (!isPinContent()) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();

        if (mPtrUIHandlerHolder.hasHandler()) {
            mPtrUIHandlerHolder.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    /**
     * Subclasses return true to keep the content in place while only the header moves.
     */
    protected boolean isPinContent() {
        return false;
    }

    /**
     * Tries to start the refresh first, then acts on the resulting status. While LOADING with the
     * header kept, it scrolls back to the keep offset only when the header was pulled past it and
     * the call does not come from the end of an auto scroll. COMPLETE finishes a completion that
     * was waiting. Any other status scrolls to the start.
     */
    private void onRelease(boolean stayForLoading) {
        tryToPerformRefresh();
        if (mStatus == PTR_STATUS_LOADING) {
            if (mKeepHeaderWhenRefresh) {
                if (mPtrIndicator.isOverOffsetToKeepHeaderWhileLoading() && !stayForLoading) {
                    mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), mDurationToClose);
                }
            } else {
                tryScrollBackToTopWhileLoading();
            }
        } else if (mStatus == PTR_STATUS_COMPLETE) {
            notifyUIRefreshComplete(false);
        } else {
            tryScrollBackToTopAbortRefresh();
        }
    }

    /**
     * Never scrolls under a finger; the release path calls this again.
     */
    private void tryScrollBackToTop() {
        if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    private void tryScrollBackToTopWhileLoading() {
        tryScrollBackToTop();
    }

    private void tryScrollBackToTopAfterComplete() {
        tryScrollBackToTop();
    }

    private void tryScrollBackToTopAbortRefresh() {
        tryScrollBackToTop();
    }

    /**
     * Only PREPARE may begin a refresh. An auto refresh needs the keep-header offset and a pull
     * needs the refresh offset; below these nothing changes and the status stays PREPARE.
     */
    private boolean tryToPerformRefresh() {
        if (mStatus != PTR_STATUS_PREPARE) {
            return false;
        }
        if ((mPtrIndicator.isOverOffsetToKeepHeaderWhileLoading() && isAutoRefresh()) || mPtrIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            performRefresh();
        }
        return false;
    }

    /**
     * Records the start for the minimum loading time, then tells the UI handlers before the
     * PtrHandler starts the work.
     */
    private void performRefresh() {
        mLoadingStartTime = System.currentTimeMillis();
        mPtrUIHandlerHolder.onUIRefreshBegin(this);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Resets to INIT only from COMPLETE or PREPARE, and only at the start position. It clears the
     * auto refresh flags, so isAutoRefresh is false again.
     */
    private boolean tryToNotifyReset() {
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            mPtrUIHandlerHolder.onUIReset(this);
            mStatus = PTR_STATUS_INIT;
            clearFlag();
            return true;
        }
        return false;
    }

    /**
     * When an auto refresh scroll is cut short by a touch or ends, it is handled as a release that
     * keeps the header where it stopped. A completion that waited for that scroll also runs from
     * here.
     */
    protected void onPtrScrollAbort() {
        if (mPtrIndicator.hasLeftStartPosition() && isAutoRefresh()) {
            onRelease(true);
        }
    }

    protected void onPtrScrollFinish() {
        if (mPtrIndicator.hasLeftStartPosition() && isAutoRefresh()) {
            onRelease(true);
        }
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /** Ends the refresh: the header goes back up, at least mLoadingMinTime after it began. */
    public final void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        long delay = mLoadingMinTime - (System.currentTimeMillis() - mLoadingStartTime);
        if (delay <= 0) {
            performRefreshComplete();
        } else {
            postDelayed(mPerformRefreshCompleteDelay, delay);
        }
    }

    private void performRefreshComplete() {
        mStatus = PTR_STATUS_COMPLETE;
        // While an auto refresh scroll is still running, only the status changes.
        // onPtrScrollFinish or onPtrScrollAbort later sees COMPLETE and finishes through
        // onRelease.
        if (mScrollChecker.mIsRunning && isAutoRefresh()) {
            return;
        }
        notifyUIRefreshComplete(false);
    }

    /**
     * Tells the UI handlers and the indicator, scrolls the header back unless a finger holds it,
     * and resets at once if the header is already at the start.
     */
    private void notifyUIRefreshComplete(boolean ignoreHook) {
        if (mPtrIndicator.hasLeftStartPosition() && !ignoreHook) {
            mRefreshCompleteWaiting = false;
        }
        mPtrUIHandlerHolder.onUIRefreshComplete(this);
        mPtrIndicator.onUIRefreshComplete();
        tryScrollBackToTopAfterComplete();
        tryToNotifyReset();
    }

    public void autoRefresh() {
        autoRefresh(true, mDurationToCloseHeader);
    }

    public void autoRefresh(boolean atOnce) {
        autoRefresh(atOnce, mDurationToCloseHeader);
    }

    private void clearFlag() {
        mFlag = mFlag & ~MASK_AUTO_REFRESH;
    }

    /**
     * Pulls the header down by itself and refreshes: at once, or once the header is fully down.
     */
    public void autoRefresh(boolean atOnce, int duration) {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mFlag |= atOnce ? FLAG_AUTO_REFRESH_AT_ONCE : FLAG_AUTO_REFRESH_BUT_LATER;
        mStatus = PTR_STATUS_PREPARE;
        mPtrUIHandlerHolder.onUIRefreshPrepare(this);
        mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToRefresh(), duration);
        if (atOnce) {
            mStatus = PTR_STATUS_LOADING;
            performRefresh();
        }
    }

    /**
     * True for either auto refresh flag.
     */
    public boolean isAutoRefresh() {
        return (mFlag & MASK_AUTO_REFRESH) > 0;
    }

    /**
     * True only when the deferred flag is set alone.
     */
    private boolean performAutoRefreshButLater() {
        return (mFlag & MASK_AUTO_REFRESH) == FLAG_AUTO_REFRESH_BUT_LATER;
    }

    private boolean isEnabledNextPtrAtOnce() {
        return false;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        mPtrUIHandlerHolder.add(ptrUIHandler);
    }

    public void removePtrUIHandler(PtrUIHandler ptrUIHandler) {
        mPtrUIHandlerHolder.remove(ptrUIHandler);
    }

    /**
     * The new indicator is handed the old one through convertFrom before it replaces it.
     */
    public void setPtrIndicator(PtrIndicator indicator) {
        if (mPtrIndicator != null && mPtrIndicator != indicator) {
            indicator.convertFrom(mPtrIndicator);
        }
        mPtrIndicator = indicator;
    }

    public float getResistance() {
        return mPtrIndicator.getResistance();
    }

    public void setResistance(float resistance) {
        mPtrIndicator.setResistance(resistance);
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return mPtrIndicator.getRatioOfHeaderToHeightRefresh();
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public int getOffsetToRefresh() {
        return mPtrIndicator.getOffsetToRefresh();
    }

    public void setOffsetToRefresh(int offset) {
        mPtrIndicator.setOffsetToRefresh(offset);
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        mPtrIndicator.setOffsetToKeepHeaderWhileLoading(offset);
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        return mPtrIndicator.getOffsetToKeepHeaderWhileLoading();
    }

    public boolean isKeepHeaderWhenRefresh() {
        return mKeepHeaderWhenRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    /**
     * Removes a different current header, gives the new one MATCH_PARENT by WRAP_CONTENT when it
     * has no params, and adds it last so it draws over the content.
     */
    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        mHeaderView = header;
        addView(header);
    }

    /**
     * Children must carry MarginLayoutParams, since measuring and layout cast to it; other params
     * are converted.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private void sendCancelEvent() {
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        // The cancel reuses the last move's down time and position, stamped a long-press timeout
        // later, and goes straight to the children.
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    /**
     * Starts a fresh gesture for the children at the last move's position and time.
     */
    private void sendDownEvent() {
        MotionEvent last = mLastMoveEvent;
        if (last == null) {
            return;
        }
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(), MotionEvent.ACTION_DOWN,
                last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Moves the header to a position over a given time. */
    class ScrollChecker implements Runnable {

        /**
         * Scroller Y of the previous frame; for example, frames at 30 then 70 move the header by
         * 30 then 40.
         */
        private int mLastFlingY;
        private final Scroller mScroller;
        /**
         * Read by performRefreshComplete, which defers completion while an auto refresh scroll
         * runs.
         */
        private boolean mIsRunning = false;
        private int mStart;
        private int mTo;

        ScrollChecker() {
            mScroller = new Scroller(getContext());
        }

        @Override
        public void run() {
            // Stops when the Scroller reports nothing new or has finished; finish then tells the
            // layout through onPtrScrollFinish.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            if (!finish) {
                mLastFlingY = curY;
                movePos(deltaY);
                post(this);
            } else {
                finish();
            }
        }

        private void finish() {
            reset();
            onPtrScrollFinish();
        }

        private void reset() {
            mIsRunning = false;
            mLastFlingY = 0;
            removeCallbacks(this);
        }

        private void destroy() {
            reset();
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
        }

        /**
         * Used on a new touch: stops a running scroll and reports it through onPtrScrollAbort
         * before resetting.
         */
        void abortIfWorking() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                onPtrScrollAbort();
                reset();
            }
        }

        /**
         * Does nothing when already at the target. Otherwise it drops any scroll under way and
         * starts a new one from the current position, with the first frame on the next pass of the
         * message loop.
         */
        void tryToScrollTo(int to, int duration) {
            if (mPtrIndicator.isAlreadyHere(to)) {
                return;
            }
            mStart = mPtrIndicator.getCurrentPosY();
            mTo = to;
            int distance = to - mStart;
            removeCallbacks(this);
            mLastFlingY = 0;
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            mScroller.startScroll(0, 0, 0, distance, duration);
            post(this);
            mIsRunning = true;
        }
    }
}
