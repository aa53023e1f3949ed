/*
 * A RecyclerView that claims a gesture once it turns mostly horizontal and then stops its
 * ancestors from intercepting that gesture. dispatchTouchEvent records the down point on every
 * ACTION_DOWN, before children or interception see the event. onInterceptTouchEvent then measures
 * the move distance from that point against the scaled touch slop. Up events are never
 * intercepted, and all other cases use RecyclerView's own decision.
 */
package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class YWRecyclerView extends RecyclerView {

    /**
     * Down coordinates are in this view's local space, as are the move coordinates they are
     * compared with.
     */
    private float startX;
    private float startY;
    private float distanceX;
    private float distanceY;
    /**
     * Scaled slop in pixels, read from the context so it matches the device density.
     */
    private int touchSlop;

    public YWRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public YWRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public YWRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here rather than in onInterceptTouchEvent, which stops being called once this
        // view has taken the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            startX = ev.getX();
            distanceX = distanceY = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                // For example, with a slop of 16 px, a move of 20 px across and 10 px down is
                // intercepted, while 20 across and 25 down is not.
                distanceX = Math.abs(ev.getX() - startX);
                distanceY = Math.abs(endY - startY);
                // Once horizontal movement passes the touch slop and exceeds vertical, ancestors
                // are barred from intercepting and this view takes the gesture from its children.
                // Equal distances fall through to the default handling.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Returning false on up lets a tap reach the child.
                return false;
        }
        // Down events and moves that fail the rule go to RecyclerView's default check, which may
        // still intercept for its own scrolling.
        return super.onInterceptTouchEvent(ev);
    }
}
