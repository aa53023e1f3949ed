/*
 * Plays frame animations one at a time in an image view and queues requests that arrive while one
 * is running. playAnimation adds up the frame durations, starts the drawable and posts a delayed
 * message to PlayHandler. When that message fires, the handler clears the image, resets the
 * playing flag and plays the next queued resource. Detaching from the window cancels the message
 * and empties the queue.
 */
package moment.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.velmeria.lmkit.model.LimitMessageQueue;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;

import logging.Logger2;

public class MomentLikeAnimView extends AppCompatImageView {

    private boolean playing = false;
    private BlockingQueue<Integer> pendingIds;
    private PlayHandler handler;

    public MomentLikeAnimView(Context context) {
        this(context, null);
    }

    public MomentLikeAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MomentLikeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    private void initState() {
        // Queued requests go through LimitMessageQueue, built with a limit of 2.
        pendingIds = new LimitMessageQueue<>(2);
        handler = new PlayHandler(this);
    }

    public void playAnimation(int resId) {
        if (playing) {
            Logger2.info("MomentLikeAnimView","is playing");
            pendingIds.add(resId);
            return;
        }
        setImageResource(resId);
        // The resource must inflate to an AnimationDrawable, otherwise this cast throws. Example:
        // three frames of 100 ms each give frameTime 300, so the finish message fires 300 ms after
        // start.
        AnimationDrawable drawable = (AnimationDrawable) getDrawable();
        int frameTime = 0;
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            frameTime += drawable.getDuration(i);
        }
        Logger2.info("MomentLikeAnimView","is no playing duration " + frameTime);
        playing = true;
        drawable.start();
        handler.sendEmptyMessageDelayed(0, frameTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending message, so no queued animation starts after detach.
        handler.removeCallbacksAndMessages(null);
        setImageDrawable(null);
        playing = false;
        pendingIds.clear();
    }

    /**
     * Clears the finished animation and starts the next queued one, if any.
     */
    private static class PlayHandler extends Handler {

        /**
         * Held weakly so a pending delayed message does not keep a detached view alive.
         */
        private WeakReference<MomentLikeAnimView> viewRef;

        public PlayHandler(MomentLikeAnimView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            MomentLikeAnimView view = viewRef.get();
            if (view != null) {
                view.setImageDrawable(null);
                view.playing = false;
                if (!view.pendingIds.isEmpty()) {
                    int pendingId = view.pendingIds.poll();
                    // A queued id of 0 is dropped rather than played.
                    if (pendingId != 0) {
                        Logger2.info("MomentLikeAnimView","is MyHandler playing");
                        view.playAnimation(pendingId);
                    }
                }
            }
        }
    }
}
