package chatroom.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ViewInteractBoxProgressBinding;

/**
 * Countdown bar of the interact box gift choice: a RangeSeekBar that empties second by second
 * and the seconds left below it. When it reaches zero the TimeoutListener is told, so the panel
 * can close without a choice.
 */
public class InteractSelectProgressbar extends FrameLayout {

    public interface TimeoutListener {
        void onTimeout();
    }

    private final ViewInteractBoxProgressBinding binding;
    private final Runnable tickRunnable = this::onTick;
    private TimeoutListener timeoutListener;
    private int maxSeconds;
    private int secondsLeft;
    private boolean counting;

    public InteractSelectProgressbar(Context context) {
        this(context, null);
    }

    public InteractSelectProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewInteractBoxProgressBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTimeoutListener(TimeoutListener listener) {
        this.timeoutListener = listener;
    }

    /**
     * Sets the length of the countdown in seconds and shows the bar full.
     */
    public void setMaxPro(int seconds) {
        maxSeconds = Math.max(seconds, 0);
        secondsLeft = maxSeconds;
        binding.proInteractTime.setRange(0, Math.max(maxSeconds, 1));
        showSecondsLeft();
    }

    /**
     * Starts (or restarts) counting down from the seconds left; a running countdown is replaced.
     */
    public void startCountDown() {
        removeCallbacks(tickRunnable);
        counting = true;
        showSecondsLeft();
        if (secondsLeft <= 0) {
            finishCountDown();
            return;
        }
        postDelayed(tickRunnable, 1000L);
    }

    public void stopCountDown() {
        counting = false;
        removeCallbacks(tickRunnable);
    }

    /**
     * Stops the countdown and fills the bar again with the last maximum.
     */
    public void resetProgress() {
        stopCountDown();
        secondsLeft = maxSeconds;
        showSecondsLeft();
    }

    /**
     * Stops the countdown and drops the listener; called when the panel goes away.
     */
    public void release() {
        stopCountDown();
        timeoutListener = null;
    }

    private void onTick() {
        if (!counting) {
            return;
        }
        secondsLeft--;
        showSecondsLeft();
        if (secondsLeft <= 0) {
            finishCountDown();
        } else {
            postDelayed(tickRunnable, 1000L);
        }
    }

    private void finishCountDown() {
        counting = false;
        if (timeoutListener != null) {
            timeoutListener.onTimeout();
        }
    }

    private void showSecondsLeft() {
        binding.proInteractTime.setProgress(secondsLeft);
        binding.tvInteractGiftProgressTime.setText(
                getContext().getString(R.string.vst_string_common_second_unit, String.valueOf(secondsLeft)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }
}
