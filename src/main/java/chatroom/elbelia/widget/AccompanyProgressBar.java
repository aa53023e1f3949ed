/*
 * Shows accompany-session progress as a bar with timer labels, plus a heart timer layout that
 * starts hidden, all inflated from view_accompany_progressbar. init sets the bar range to 1200,
 * zeroes it and fills the bar label with the current-time prefix plus 00:00:00. When the view
 * leaves the window, all three TimerText timers stop and the vibrator and animator are cancelled
 * so they do not outlive it.
 */
package chatroom.elbelia.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

import common.widget.TimerText;

/**
 * Has only a Context constructor, so it is created in code rather than by XML inflation, which
 * needs a (Context, AttributeSet) constructor.
 */
public class AccompanyProgressBar extends RelativeLayout {

    private RelativeLayout progressLayout, heartTimerLayout;
    private ProgressBar progressBar;
    private TimerText barTimerText, heartTimerText, progressTimerText;
    private ImageView heartImage;
    private ObjectAnimator animator;
    private Vibrator vibrator;
    private FloatProperty stateListener;
    private Context context;
    /**
     * Default bar range applied in init; setProgressMax replaces it on the bar without changing
     * this field.
     */
    private final int maxProgress = 1200;

    public AccompanyProgressBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_accompany_progressbar, this);
        progressLayout = findViewById(R.id.accompany_progressbar_layout);
        heartTimerLayout = findViewById(R.id.accompany_heart_timer_layout);
        progressBar = findViewById(R.id.accompany_progressbar);
        barTimerText = findViewById(R.id.accompany_progressbar_timer_text);
        heartTimerText = findViewById(R.id.accompany_heart_timer);
        progressTimerText = findViewById(R.id.accompany_progress_timer_text);
        heartImage = findViewById(R.id.heart_img);

        progressBar.setMax(maxProgress);
        progressBar.setProgress(0);
        barTimerText.setText(this.context.getResources().getString(R.string.accompany_current_time) + "00:00:00");
        heartTimerLayout.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
    }

    /**
     * Each timer is stopped separately; null checks skip any label that was not found in the
     * layout.
     */
    private void stopTimers() {
        if (barTimerText != null) {
            barTimerText.stopTimer();
        }
        if (heartTimerText != null) {
            heartTimerText.stopTimer();
        }
        if (progressTimerText != null) {
            progressTimerText.stopTimer();
        }
    }

    /**
     * The animator is cancelled and nulled, so a second call does nothing.
     */
    private void release() {
        if (stateListener != null) {
            stateListener = null;
        }
        Animator anim = animator;
        if (anim != null) {
            anim.cancel();
            animator = null;
        }
    }

    /**
     * Nulling the vibrator after cancel makes repeated calls no-ops; it is public so callers can
     * stop vibration before detach.
     */
    public void cancelVibrator() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimers();
        cancelVibrator();
        release();
    }

    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }
}
