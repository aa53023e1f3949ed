/*
 * A pager that can be switched to ignore touch entirely, and that takes over a gesture once
 * movement on both axes has added up past 5 pixels. In all other cases interception is left to the
 * superclass.
 */
package common.widget.inputbox;

import android.content.Context;
import android.view.MotionEvent;

import common.widget.SafeViewPager;

/**
 * 消息ViewPager
 */

public class MessageViewPager extends SafeViewPager {
    private float lastX;
    private float lastY;
    /**
     * Sums of absolute movement since the press, not net distance, so back-and-forth jitter adds
     * up.
     */
    private float sumDeltaX;
    private float sumDeltaY;
    private boolean touchable;

    public MessageViewPager(Context context) {
        super(context);
        init();
    }

    private void init() {
        touchable = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    sumDeltaY = 0;
                    sumDeltaX = 0;
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getX();
                    float currentY = event.getY();
                    sumDeltaX += Math.abs(currentX - lastX);
                    sumDeltaY += Math.abs(currentY - lastY);
                    lastX = currentX;
                    lastY = currentY;

                    // E.g. two moves of (3, 3) px give sums of 6 and 6, so the pager intercepts; a
                    // purely horizontal 20 px move leaves sumDeltaY at 0 and falls through to the
                    // superclass.
                    if (sumDeltaX > 5f && sumDeltaY > 5f) {
                        return true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(event);
        } else {
            // When untouchable, children get every event.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            return super.onTouchEvent(event);
        } else {
            // When untouchable, events are consumed without reaching the pager, so pages cannot be
            // swiped.
            return true;
        }
    }

    public void setOnTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
