/*
 * Stacks its children top to bottom and pages between them with vertical drags, snapping to a
 * whole page when the finger lifts. dispatchTouchEvent decides whether the parent may take the
 * gesture, and onInterceptTouchEvent claims it once vertical travel passes the touch slop.
 * onTouchEvent then scrolls the content and, on release, picks a target page and starts the
 * Scroller, which computeScroll steps until it ends and fires onFinished. Pages are numbered from
 * 1, so page n sits at scrollY (n - 1) * pageHeight. Swiping also depends on flags set by setters
 * and by bus messages the view registers for.
 */
package common.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.Locale;

import androidx.core.view.ViewConfigurationCompat;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;
import chatroom.core.model.RoomConstants;
import app.handler.MessageListener;
import app.handler.WeakHandler;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;

import logging.Logger2;

/**
 * 垂直ViewPager，可纵向滚动的控件
 */
public class VerticalViewPager extends ViewGroup implements MessageListener {

    /**
     * Receives the bus codes in messageCodes; the same instance is passed to register and
     * unregister so it can be removed.
     */
    private WeakHandler messageHandler;
    /**
     * Obtained lazily on the first tracked event and recycled on ACTION_UP or ACTION_CANCEL, so it
     * is null between gestures.
     */
    private VelocityTracker velocityTracker;// 加入速度检测监听
    /**
     * activePointerId is the first pointer's id, captured on ACTION_DOWN in onInterceptTouchEvent
     * and used to read its vertical velocity.
     */
    private int maxFlingVelocity, activePointerId;
    /**
     * Last vertical velocity in pixels per second from ACTION_MOVE; it outlives the recycled
     * tracker so ACTION_UP can still test it.
     */
    private float yVelocity;
    // 手指移动间距和速度
    private float lastRawY, initialRawY, lastMoveY, xVelocity;
    // 抬起，落下手指的y,x坐标
    private float downYFloat, upY, upX, downXFloat;

    /**
     * Drives the settle animation after a release; startSmoothScroll starts it and computeScroll
     * applies each step.
     */
    private Scroller scroller;
    // 滑动的时候，与y轴的偏差范围
    private int touchSlop;
    /**
     * childCount is refreshed on every onMeasure; pageHeight is the first child's measured height,
     * set in onLayout, and is the step between pages.
     */
    private int childCount, pageOffset = 0, pageHeight;
    /**
     * 当前页，最上的页为第一页
     **/
    private int currentPage = 0;
    private int snapVelocity = 2500;// 当手指离开屏幕时触发页面滚动的速度
    /**
     * Overwritten in init with a fifth of the display height, e.g. 400 for a 2000-pixel screen, so
     * the 300 holds only until then.
     */
    private int swipeThreshold = 300;//触发滚动的最小距离

    // 滚动上下边界
    private int topBound, bottomBound;
    /**
     * Told of each page change and, once the settle scroll ends, of completion; cleared on detach.
     */
    private PositionCallback pageListener;
    /**
     * 滚动的时间
     **/
    private int scrollDuration = 0;
    /**
     * swipingDown为false 是向下滚动，否则向上滚动
     **/
    private boolean swipingDown;
    /**
     * banMoveView 禁止移动
     **/
    private boolean banMoveView = true;
    /**
     * fullVideo 禁止移动
     **/
    private boolean fullVideo;
    /**
     * 上个事件是否是滑动事件
     **/
    private boolean touchMoving = false;
    /***
     * 标记是否需要进行滑动完成的通知
     */
    private boolean notifyPending = false;
    /**
     * Integer down position used only by dispatchTouchEvent to compare horizontal and vertical
     * travel.
     */
    private int downX, downY;
    private boolean banScroll;
    /**
     * Records whether messageHandler is registered so onAttachedToWindow does not register it
     * twice.
     */
    private boolean listening;

    /**
     * 需要监听的事件
     **/
    private int[] messageCodes = new int[]{
            40120332,
            40120250,
            40120336
    };

    public VerticalViewPager(Context context) {
        this(context, null);
    }


    public VerticalViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Feeds each event onTouchEvent handles; the tracker must exist before the ACTION_MOVE
     * velocity read.
     */
    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Notify our callbacks that the page changed
     */
    private void notifyPageSelected(int pre, int sel) {
        // Setting notifyPending makes computeScroll call onFinished when the settle scroll started
        // just before this call ends; with no listener nothing is owed.
        if (pageListener != null) {
            notifyPending = true;
            Logger2.log("VerticalViewPager : ", "currentPage=" + pre + "   indexPage=" + sel);
            pageListener.onPositionChanged(pre, sel, 0);
        } else {
            notifyPending = false;
        }
    }

    public void setPageListener(PositionCallback pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Listens for the codes in messageCodes from construction; onDetachedFromWindow unregisters
     * them and onAttachedToWindow registers them again.
     */
    private void init(Context context) {
        messageHandler = new WeakHandler(this);
        // Registering at construction means listening starts true, so the first onAttachedToWindow
        // skips registering again.
        MessageProxy.register(messageCodes, messageHandler);
        listening = true;
        scroller = new Scroller(context);
        // Drag distance in pixels that onInterceptTouchEvent must exceed before taking the gesture
        // from children.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getMaximumFlingVelocity();
        swipeThreshold = ViewHelper.getDefaulDisplayHeight(getContext()) / 5;
    }


    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves to its current position and invalidates so
        // this runs again next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (notifyPending && scroller.isFinished()) {
            notifyPending = false;
            if (pageListener != null) {
                pageListener.onFinished();
            }
        }
    }

    /**
     * Matches, case-insensitively, exceptions whose message mentions a pointer index, so only that
     * kind is swallowed below.
     */
    private static boolean isPointerIndexError(IllegalArgumentException e) {
        String s = e.getMessage();
        return s != null && s.toLowerCase(Locale.ROOT).contains("pointerindex");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Blocks the parent from intercepting at the start of each gesture;
                    // ACTION_MOVE may later release it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) ev.getX();
                    // Compares travel since ACTION_DOWN: if horizontal beats vertical, e.g. dx 40
                    // against dy 10, the parent may intercept; otherwise this view keeps the
                    // gesture.
                    if (Math.abs((int) ev.getY() - downY) < Math.abs(moveX - downX)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer-index error drops the event and lets the parent intercept again; any other
            // IllegalArgumentException is rethrown.
            if (isPointerIndexError(e)) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            } else {
                throw e;
            }
        }
    }

    private void recycleVelocityTracker() {
        // Nulling after recycle makes trackVelocity obtain a fresh tracker for the next gesture.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean isSwipeEnabled() { // 当前没有禁用滑动
        // banMoveView starts true, so swiping stays off until setIsBanMoveView(false) or message
        // 40120336 clears it. The room must also be connected.
        return !banMoveView && !banScroll && ChatRoomManager.getConnectState() == RoomConstants.RoomConnectState.ROOM_CONNECTED;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Full-video mode or an active scrawl never intercepts and instead posts code 40122005
            // on the bus.
            if (!fullVideo && !RoomUIManager.isScrawlActive()) {
                if (!isSwipeEnabled()) {
                    return false;
                }
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used so scrolling this view does not shift
                        // the measured distance from the down position.
                        lastRawY = ev.getRawY();
                        float distance = Math.abs(lastRawY - initialRawY);
                        lastMoveY = lastRawY;
                        // Intercepting hands the rest of the gesture to onTouchEvent, which
                        // continues from the lastMoveY set here.
                        if (distance > touchSlop) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Records where the gesture starts; these values feed the move distance,
                        // the velocity pointer and the release checks in onTouchEvent.
                        activePointerId = ev.getPointerId(0);
                        initialRawY = ev.getRawY();
                        downXFloat = ev.getX();
                        downYFloat = ev.getY();
                        lastMoveY = initialRawY;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMoving = false;
                        // Clearing touchMoving before requestLayout lets onMeasure and onLayout
                        // place the children again.
                        requestLayout();
                        break;
                }
                return super.onInterceptTouchEvent(ev);
            } else {
                MessageProxy.sendEmptyMessage(40122005);
                return false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (!fullVideo) {
                if (!isSwipeEnabled()) {
                    return false;
                }
                // Tracking before the switch puts the current event into the ACTION_MOVE velocity
                // read.
                trackVelocity(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        requestLayout();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // touchMoving true makes onMeasure and onLayout skip re-placing children
                        // while content is dragged.
                        touchMoving = true;
                        // Units of 1000 give pixels per second, capped at maxFlingVelocity; only
                        // the last move's values reach ACTION_UP.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        yVelocity = velocityTracker.getYVelocity(activePointerId);
                        xVelocity = velocityTracker.getXVelocity();
                        /**
                         * 手指移动间距和速度
                         */
                        lastRawY = event.getRawY();
                        // Positive when the finger moves up, e.g. lastMoveY 800 to 750 gives 50
                        // and scrolls content up 50 pixels.
                        int incrementalDeltaX = (int) (lastMoveY - lastRawY);
                        // Clamps at the edges: scrollY stays within topBound and bottomBound minus
                        // the height, and a clamped move returns without updating lastMoveY or the
                        // direction.
                        if (getScrollY() + incrementalDeltaX < topBound) {
                            scrollTo(0, topBound);
                            return true;
                        } else if (getScrollY() + getHeight() + incrementalDeltaX > bottomBound) {
                            scrollTo(0, bottomBound - getHeight());
                            return true;
                        }
                        scrollBy(0, incrementalDeltaX);
                        // Direction is measured from the gesture start, not the last move, so a
                        // drag that reverses midway keeps its overall direction.
                        swipingDown = initialRawY <= lastRawY;
                        lastMoveY = lastRawY;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        recycleVelocityTracker();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMoving = false;

                        upX = event.getX();
                        upY = event.getY();
                        recycleVelocityTracker();
                        // A rightward x velocity over 4000 with more than 200 pixels of horizontal
                        // travel returns to the current page with no page change.
                        if (xVelocity > 4000 && Math.abs(upX - downXFloat) > 200) {
                            notifyPending = false;
                            startSmoothScroll(pageHeight * (currentPage - 1) - getScrollY(), false);
                            requestLayout();
                        } else if (Math.abs(yVelocity) > snapVelocity && swipingDown &&
                                downYFloat < upY && Math.abs(upY - downYFloat) > swipeThreshold && currentPage > 1) {
                            // A fast downward fling past swipeThreshold from page 2 or later goes
                            // back one page, e.g. page 3 with pageHeight 1000 targets scrollY
                            // 1000.
                            startSmoothScroll(pageHeight * (currentPage - 2) - getScrollY(), true);
                            // Predecrement reports the old page first and the new one second,
                            // leaving currentPage on the new page.
                            notifyPageSelected(currentPage, --currentPage);
                        } else if (Math.abs(yVelocity) > snapVelocity && !swipingDown &&
                                downYFloat > upY && Math.abs(downYFloat - upY) > swipeThreshold &&
                                currentPage < childCount) {
                            // A fast upward fling before the last page goes forward, e.g. page 2
                            // with pageHeight 1000 targets scrollY 2000.
                            startSmoothScroll(pageHeight * currentPage - getScrollY(), true);
                            notifyPageSelected(currentPage, ++currentPage);
                        } else {
                            // Otherwise the half-page mark decides: dragging up on page 2 of
                            // height 1000, scrollY at or past 1500 moves forward, short of it
                            // snaps back.
                            if (getScrollY() >= (currentPage - 1) * pageHeight + pageHeight / 2 && !swipingDown) {
                                startSmoothScroll(pageHeight * currentPage - getScrollY(), true);
                                notifyPageSelected(currentPage, ++currentPage);
                            } else if (getScrollY() < (currentPage - 1) * pageHeight + pageHeight / 2 && !swipingDown) {
                                // Clearing notifyPending keeps computeScroll from calling
                                // onFinished after a snap back.
                                notifyPending = false;
                                startSmoothScroll(pageHeight * (currentPage - 1) - getScrollY(), false);
                                requestLayout();
                            } else if (getScrollY() <= (currentPage - 2) * pageHeight + pageHeight / 2 && swipingDown) {
                                startSmoothScroll(pageHeight * (currentPage - 2) - getScrollY(), true);
                                notifyPageSelected(currentPage, --currentPage);
                            } else if (getScrollY() > (currentPage - 2) * pageHeight + pageHeight / 2 && swipingDown) {
                                notifyPending = false;
                                startSmoothScroll(pageHeight * (currentPage - 1) - getScrollY(), false);
                                requestLayout();
                            }
                        }
                        // Redraws so computeScroll starts stepping the Scroller.
                        invalidate();
                        break;
                }
                return super.onTouchEvent(event);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Duration in milliseconds comes from the distance: a page change uses a fifth, a snap back a
     * half, e.g. 1000 pixels gives 200 or 500 ms.
     */
    private void startSmoothScroll(int dy, boolean isChange) {
        if (isChange) {
            scrollDuration = Math.abs(dy) / 5;
        } else {
            scrollDuration = Math.abs(dy) / 2;
        }
        scroller.startScroll(0, this.getScrollY(), 0, dy, scrollDuration);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skipped during a drag so a layout pass cannot move children under the finger; bounds and
        // pageHeight keep their last values.
        if (!touchMoving) {
            // Children are stacked by measured height, e.g. two of height 1000 put the second at
            // top 1000.
            int childTop = 0;
            for (int i = 0; i < childCount; i++) {
                View childView = this.getChildAt(i);
                if (i == 0) {
                    childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
                } else {
                    childView.layout(0, childTop, childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
                }
                childTop += childView.getMeasuredHeight();
            }
            // Bounds span the first child's top to the last child's bottom and limit drag
            // scrolling; these calls expect at least one child.
            topBound = this.getChildAt(0).getTop();
            bottomBound = this.getChildAt(this.getChildCount() - 1).getBottom();
            pageHeight = this.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure on every pass, even during a drag; onLayout iterates over it.
        childCount = this.getChildCount();
        if (!touchMoving) {
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                this.measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setToScreen(int whichScreen) {
        // Clamps to 1..childCount and scrolls to (page - 1) * height, e.g. 2 with height 1000
        // gives scrollY 1000.
        currentPage = Math.max(1, Math.min(whichScreen, this.getChildCount()));
        // Uses getHeight rather than pageHeight and jumps without animation or listener calls.
        this.scrollTo(0, (currentPage - 1) * getHeight());
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 40120332 and 40120250 both end drag state and relayout; 40120336 carries a Boolean
        // in obj that sets banMoveView.
        switch (msg.what) {
            case 40120332:
                touchMoving = false;
                requestLayout();
                break;
            case 40120250:
                touchMoving = false;
                requestLayout();
                break;
            case 40120336:
                banMoveView = (boolean) msg.obj;
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only after a detach, since init already registered.
        if (!listening) {
            MessageProxy.register(messageCodes, messageHandler);
            listening = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach drops the listener and resets every flag, so a reattached pager keeps swiping
        // banned until banMoveView is cleared again.
        if (pageListener != null) {
            pageListener = null;
        }
        banMoveView = true;
        touchMoving = false;
        banScroll = false;
        fullVideo = false;
        MessageProxy.unregister(messageCodes, messageHandler);
        listening = false;
    }

    public void setIsBanMoveView(boolean isBanMoveView) {
        // Clearing this ban is one of the conditions isSwipeEnabled needs.
        banMoveView = isBanMoveView;
    }

    public void setIsBanScroll(boolean isBanScroll) {
        banScroll = isBanScroll;
    }

    public void setIsFullVideo(boolean isFullVideo) {
        // Full-video mode makes both touch handlers decline events, and the intercept path posts
        // 40122005.
        fullVideo = isFullVideo;
    }
}
