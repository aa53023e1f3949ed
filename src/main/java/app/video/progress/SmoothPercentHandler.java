package app.video.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Moves a ProgressListener's percent to a new value in small steps (one a frame, about 300 ms in
 * all) on the main thread. It holds its target weakly.
 */
public class SmoothPercentHandler extends Handler {
    private static final int MSG_STEP = 1;
    private static final long FRAME_MS = 16;
    private static final int STEPS = 18;

    private final WeakReference<? extends ProgressListener> targetRef;
    private float aimPercent;
    private float stepSize;

    public SmoothPercentHandler(WeakReference<? extends ProgressListener> targetRef) {
        super(Looper.getMainLooper());
        this.targetRef = targetRef;
        ProgressListener target = targetRef.get();
        aimPercent = target != null ? target.getPercent() : 0f;
    }

    /** Starts moving the target's percent toward percent (clamped to [0, 1]). */
    public void animateTo(float percent) {
        ProgressListener target = targetRef.get();
        if (target == null) {
            return;
        }
        aimPercent = Math.min(1f, Math.max(0f, percent));
        stepSize = (aimPercent - target.getPercent()) / STEPS;
        removeMessages(MSG_STEP);
        if (stepSize == 0f) {
            return;
        }
        sendEmptyMessage(MSG_STEP);
    }

    /** The target was set to percent directly: any movement toward an older value stops. */
    public void syncPercent(float percent) {
        removeMessages(MSG_STEP);
        aimPercent = percent;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_STEP) {
            return;
        }
        ProgressListener target = targetRef.get();
        if (target == null) {
            return;
        }
        float current = target.getPercent();
        float next = current + stepSize;
        boolean reached = stepSize > 0 ? next >= aimPercent : next <= aimPercent;
        if (reached) {
            float aim = aimPercent;
            target.setPercent(aim);
            return;
        }
        // setPercent calls syncPercent, which would drop the aim: keep it across the step.
        float aim = aimPercent;
        target.setPercent(next);
        aimPercent = aim;
        sendEmptyMessageDelayed(MSG_STEP, FRAME_MS);
    }
}
