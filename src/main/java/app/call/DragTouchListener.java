/*
 * Turns a raw touch stream into drag callbacks and taps. ACTION_DOWN records the start point.
 * Moves beyond a 4dp slop switch to dragging and report per-event deltas. ACTION_UP reports the
 * release and clicks the view only if no drag happened and the press was shorter than a second.
 * The class does not implement View.OnTouchListener, so the owner must forward every event of a
 * gesture, starting with ACTION_DOWN.
 */
package app.call;

import android.view.MotionEvent;
import android.view.View;

import cn.velmeria.lmkit.ui.ViewHelper;

public class DragTouchListener {
    private enum DragState {STATE_MOVE, STATE_STOP}

    private DragState state = DragState.STATE_STOP;
    /**
     * These are refreshed after each reported move, so dx and dy measure from the previous move
     * event, not from the down point.
     */
    private int lastY;
    private int lastX;

    private int downX;
    private int downY;

    private DragListener listener;


    public DragTouchListener(DragListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View v, MotionEvent event) {
        /** 4Dp 的宽松 */
        final int offset = 4 * ViewHelper.dp2px(1.0F);
        // Screen coordinates don't shift when the dragged view itself moves, which keeps the
        // deltas consistent.
        int viewX = (int) event.getRawX();
        int viewY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = viewX;
                downY = viewY;
                lastY = viewY;
                lastX = viewX;
                state = DragState.STATE_STOP;

                if (listener != null) {
                    listener.onDown(viewX, viewY);
                }

                break;
            case MotionEvent.ACTION_MOVE: {
                // Both axes must stay under the slop for the move to be swallowed. With a 12px
                // slop, 11px across and 3px down is ignored. Once dragging, every move is
                // reported, and the first delta includes the slop distance because lastX and lastY
                // still hold the down point.
                if ((Math.abs(viewX - downX) < offset && Math.abs(viewY - downY) < offset)
                        && state == DragState.STATE_STOP) {
                    return true;
                }

                if (state != DragState.STATE_MOVE) {
                    state = DragState.STATE_MOVE;
                }

                if (listener != null) {
                    int dx = viewX - lastX;
                    int dy = viewY - lastY;
                    listener.onMove(lastX, lastY, dx, dy);
                }

                lastY = viewY;
                lastX = viewX;
                state = DragState.STATE_MOVE;
            }
            break;
            case MotionEvent.ACTION_UP: {
                /**
                 * 手指抬起Up事件，如果有移动距离，则不触发PerformClick事件。
                 */
                if (listener != null) {
                    listener.onUp(viewX, viewY);
                }

                // A tap requires no drag and a press under 1000 ms. Longer still presses produce
                // no click.
                boolean isTouch = state != DragState.STATE_MOVE && (event.getEventTime() - event.getDownTime()) < 1000;
                if (isTouch) {
                    v.performClick();
                }

                state = DragState.STATE_STOP;
            }
            break;
            default:
                break;
        }
        // Returning true on every path keeps this view receiving the rest of the gesture.
        return true;
    }

    public interface DragListener {
        void onDown(int x, int y);

        void onMove(int x, int y, int dx, int dy);

        void onUp(int x, int y);
    }
}
