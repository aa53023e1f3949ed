/*
 * Emoji grid that keeps its parent from intercepting a press until a clear horizontal drag
 * appears, then hands the gesture back. The base class still does its own click handling, and the
 * wrapped item listener marks each click it delivers. On ACTION_UP, a delayed fallback click is
 * posted for a still press that began and ended on the same item and has not been clicked yet.
 * pressCount ties each posted click to its press, so a newer press or a cancel turns it into a
 * no-op.
 */
package common.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.widget.WrapHeightGridView;

public class EmojiDefaultGridView extends WrapHeightGridView {

    /**
     * Item under the finger at ACTION_DOWN, or -1 (INVALID_POSITION) when the press began off any
     * item.
     */
    private int pressedPosition = -1;
    @Nullable
    private Runnable pendingClick;
    /**
     * Increments on each ACTION_DOWN; a posted click carries the value from when it was posted and
     * is dropped if the two differ.
     */
    private int pressCount;
    private float downX, downY;        // 按下时位置
    private float maxDeltaX, maxDeltaY; // 整段最大位移（绝对值）
    private boolean moved;             // 是否已发生"明显水平滑动"
    private boolean itemClicked;      // 当前按压是否已被真正点击
    /**
     * Last value sent to the parent, so repeated identical requests are skipped.
     */
    private boolean parentDisallowed;

    public EmojiDefaultGridView(Context context) {
        super(context);
    }

    public EmojiDefaultGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fallback click that does nothing if a newer press began, the base class already clicked, or
     * the position is outside the adapter or disabled.
     */
    private void performClickIfStill(int expectedCount, int position) {
        pendingClick = null;
        if (expectedCount != pressCount || itemClicked || getAdapter() == null || position < 0 || position >= getAdapter().getCount() || !getAdapter().isEnabled(position)) {
            return;
        }

        // Children are indexed from the first visible position; an item scrolled off screen has no
        // child and gets no click.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) {
            itemClicked = true;
            performItemClick(child, position, getItemIdAtPosition(position));
        }
    }

    /**
     * Each click the base class delivers passes through here and marks the press, so the delayed
     * fallback skips it.
     */
    private void dispatchItemClick(AdapterView.OnItemClickListener listener, @NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
        itemClicked = true;
        listener.onItemClick(parent, view, position, id);
    }

    private void cancelPendingClick() {
        if (pendingClick != null) {
            removeCallbacks(pendingClick);
            pendingClick = null;
        }
    }

    private void setParentInterceptDisabled(boolean disabled) {
        if (parentDisallowed == disabled) return; // 状态没变就别动
        parentDisallowed = disabled;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disabled);
        }
    }

    private void postClick(int position, int expectedCount) {
        // 以按下状态保持时间作为点击延迟
        pendingClick = () -> performClickIfStill(expectedCount, position);
        postDelayed(pendingClick, ViewConfiguration.getPressedStateDuration());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                cancelPendingClick(); // 新的按压，取消旧的点击
                pressCount++;
                downX = event.getX();
                downY = event.getY();
                maxDeltaX = 0;
                maxDeltaY = 0;
                pressedPosition = pointToPosition((int) downX, (int) downY);
                itemClicked = false;
                moved = false;
                setParentInterceptDisabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 统计本段手势的最大绝对位移
                maxDeltaX = Math.max(maxDeltaX, Math.abs(event.getX() - downX));
                maxDeltaY = Math.max(maxDeltaY, Math.abs(event.getY() - downY));
                if (!moved) {
                    // Example with a touch slop of 8 px: a drag of 12 px across and 5 px down
                    // releases the parent, while 6 px across does not.
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    // 判定“明显水平滑动”：水平位移超过 touchSlop，且横向为主导方向
                    if (maxDeltaX > touchSlop && maxDeltaX > maxDeltaY) {
                        moved = true;
                        setParentInterceptDisabled(false); // 交还父布局拦截
                    }
                }
                break;
            default:
                break;
        }

        // Base handling runs for every action, so scrolling and its own click still work; its
        // result is returned unchanged.
        boolean handled = super.onTouchEvent(event);

        // 在抬起时判断是否为“未滑动的处于内容区域的点击”
        if (action == MotionEvent.ACTION_UP) {
            setParentInterceptDisabled(false);                // 抬起恢复
            // 延迟点击：未滑动 + 同一个位置 + 尚未被点击

            int position = pointToPosition((int) event.getX(), (int) event.getY());
            // Example: pressed on item 4 and lifted on item 4 posts a delayed click for 4; lifted
            // on item 5 or off the grid (-1) posts none.
            boolean isClick = !moved && pressedPosition != -1 && pressedPosition == position && !itemClicked;
            if (isClick) {
                postClick(pressedPosition, pressCount);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            setParentInterceptDisabled(false);                // 取消也恢复
            cancelPendingClick();
        }

        return handled;
    }

    @Override
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        // Null clears the listener without wrapping; otherwise the listener is wrapped so its
        // calls pass through dispatchItemClick.
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener((parent, view, position, id) -> dispatchItemClick(listener, parent, view, position, id));
    }

}
