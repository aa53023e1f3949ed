/*
 * Cycles through its child views, calling showNext once per flip interval in milliseconds, but
 * only while flipping has been started and the window is visible. startFlipping, stopFlipping and
 * the window callbacks set the started and windowVisible flags. updateScheduleState turns those
 * flags into a posted or removed delayed message. FlipHandler then re-posts itself after each flip
 * for as long as the scheduled flag stays true. The interval and the auto-start setting can also
 * come from XML attributes.
 */
package home.widget;

import android.view.View;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

public class RenlaliaRankFlipper extends ViewAnimator {
    /**
     * Holds the flipper weakly so pending flip messages don't keep the view alive.
     */
    private static class FlipHandler extends Handler {
        /**
         * This is a raw reference, so get() needs the cast below.
         */
        private WeakReference flipperRef;

        public void handleMessage(Message msg) {
            RenlaliaRankFlipper flipper = (RenlaliaRankFlipper) flipperRef.get();
            // A cleared scheduled flag or a collected view ends the chain without posting another
            // message.
            if (flipper != null && msg.what == 1 && isScheduled(flipper)) {
                flipper.showNext();
                // The interval is re-read each time, so setFlipInterval takes effect from the next
                // re-post on.
                sendMessageDelayed(obtainMessage(1), getFlipInterval(flipper));
            }
        }

        private FlipHandler(RenlaliaRankFlipper flipper) {
            flipperRef = new WeakReference(flipper);
        }
    }

    /**
     * FlipHandler reads this for each re-post.
     */
    static int getFlipInterval(RenlaliaRankFlipper flipper) {
        return flipper.flipInterval;
    }

    static boolean isScheduled(RenlaliaRankFlipper flipper) {
        return flipper.scheduled;
    }

    /**
     * This must equal the literal 1 that FlipHandler checks and re-posts.
     */
    private final int flipMessageWhat = 1;
    private final FlipHandler handler;
    private int flipInterval = 6000;
    private boolean autoStart = false;
    /**
     * True while a flip message chain is pending. It is compared with the wanted state so that
     * messages are never queued twice.
     */
    private boolean scheduled = false;
    private boolean started = false;
    /**
     * Set only by onWindowVisibilityChanged and cleared on detach. Starting alone does not flip
     * until this is true.
     */
    private boolean windowVisible = false;
    private boolean ready = true;

    public RenlaliaRankFlipper(Context context) {
        super(context);
        handler = new FlipHandler(this);
    }

    private void refreshScheduled() {
        updateScheduleState(true);
    }

    private void updateScheduleState(boolean flag) {
        boolean flag1;
        Message msg;
        if (windowVisible && started) {
            flag1 = true;
        } else {
            flag1 = false;
        }
        // Acts only on a change. For example, started turning true while the window is visible
        // posts the first flip one full interval later, and turning false removes any pending
        // flip.
        if (flag1 != scheduled) {
            if (flag1) {
                msg = handler.obtainMessage(flipMessageWhat);
                handler.sendMessageDelayed(msg, flipInterval);
            } else {
                handler.removeMessages(flipMessageWhat);
            }
            scheduled = flag1;
        }
    }

    public void startFlipping() {
        started = true;
        refreshScheduled();
    }

    public void stopFlipping() {
        started = false;
        refreshScheduled();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching alone leaves windowVisible false, so flips begin only once the window reports
        // VISIBLE.
        if (autoStart)
            startFlipping();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing visibility cancels the chain, so no flips run while the view is detached.
        windowVisible = false;
        refreshScheduled();
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = false;
        // INVISIBLE and GONE both cancel pending flips.
        if (visibility == View.VISIBLE)
            windowVisible = true;
        updateScheduleState(false);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setFlipInterval(int interval) {
        flipInterval = interval;
    }

    public RenlaliaRankFlipper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        handler = new FlipHandler(this);
        // Attributes default to 6000 ms and no auto-start, and the TypedArray is recycled after
        // reading.
        TypedArray typedarray = context.obtainStyledAttributes(attributeSet, R.styleable.RenlaliaRankFlipper);
        flipInterval = typedarray.getInt(R.styleable.RenlaliaRankFlipper_flipInterval, 6000);
        autoStart = typedarray.getBoolean(R.styleable.RenlaliaRankFlipper_autoStart, false);
        typedarray.recycle();
    }
}
