/*
 * Shows a countdown of whole seconds as minute and second marks, driven by a scheduler whose task
 * posts a tick onto the view's handler each second. tickRunnable lowers currentDuration and
 * rewrites the text, and once the value drops below zero it calls stopTimer, which shuts the
 * scheduler down, removes queued ticks and shows maxDuration again. setMaxDuration needs to come
 * before restart or stopTimer, since both read it. On attach, a view bound by setMsmId to the
 * voice message VoiceMessageManager reports as current resumes from the position the manager
 * gives, and detach stops it.
 */
package common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.lmkit.utils.RtlUtils;

import java.util.TimerTask;

import app.chat.message.VoiceMessageManager;
import scheduling.TaskScheduler;

public class DurationTextView extends androidx.appcompat.widget.AppCompatTextView {

    private int currentDuration;
    private int maxDuration;
    private TaskScheduler timer;
    private long msmId;

    /**
     * Below zero it writes 0, but the stopTimer call right after replaces that text with
     * maxDuration.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            currentDuration--;
            if (currentDuration < 0) {
                setText(formatDuration(0));
                stopTimer();
            } else {
                setText(formatDuration(currentDuration));
            }
        }
    };

    public void startTimer() {
        if (timer == null) {
            timer = new TaskScheduler();
        }
        // getHandler is null while the view is detached, so no tick is posted then; the timer !=
        // null check drops ticks that fire after stopTimer cleared the field.
        timer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                if (getHandler() != null && timer != null) {
                    getHandler().post(tickRunnable);
                }
            }
        }, 1000, 1000);
    }

    public void restart() {
        currentDuration = maxDuration;
        // The old scheduler is shut down rather than reused, so startTimer builds a fresh one.
        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
        }
        startTimer();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
        }
        if (getHandler() != null) {
            // Removing the runnable keeps a tick that was already queued before shutdown from
            // running.
            getHandler().removeCallbacks(tickRunnable);
        }
        setText(formatDuration(maxDuration));
    }

    public TaskScheduler getTimer() {
        return timer;
    }

    /**
     * LTR gives minutes, a single quote and two-digit seconds with a double quote: 75 becomes
     * 1'15", 65 becomes 1'05", 42 becomes 42". The RTL branch writes the same parts in reverse
     * order, so 75 becomes "15'1. Negative input gives a zero mark.
     */
    public static String formatDuration(int duration) {
        if (RtlUtils.isRTL()) {
            if (duration < 0)
                return "'0";
            int min = duration / 60;
            if (min > 0) {
                return "\"" + ((duration % 60 < 10) ? "0" + duration % 60 : duration % 60) + "'" + min;
            }
            return "\"" + duration;
        } else {
            if (duration < 0)
                return "0'";
            int min = duration / 60;
            if (min > 0) {
                return min + "'" + ((duration % 60 < 10) ? "0" + duration % 60 + "\"" : duration % 60 + "\"");
            }

            return duration + "\"";
        }
    }

    public void stopAnimatedDrawables() {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns four slots that may be null, and the instanceof test skips
        // the null ones.
        for (Drawable drawable : drawables) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) drawable;
                if (ad.isRunning()) {
                    ad.stop();
                    // Selecting frame 0 leaves a stopped drawable on its first frame rather than
                    // wherever it halted.
                    ad.selectDrawable(0);
                }
            }
        }
    }

    public DurationTextView(Context context) {
        super(context);
    }

    public DurationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        setText(formatDuration(this.currentDuration));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view bound to a positive message id that is the current voice resumes counting.
        if (msmId > 0 && VoiceMessageManager.getInstance().isCurrentVoice(msmId)) {
            setCurrentDuration(VoiceMessageManager.getInstance().getPositionForSms(msmId));
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window stops drawable animations but leaves the countdown scheduler running.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopAnimatedDrawables();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * A scheduler set here is shut down by the next stopTimer or restart, the same as one built
     * internally.
     */
    public void setTimer(TaskScheduler timer) {
        this.timer = timer;
    }

    public void setMsmId(long msmId) {
        this.msmId = msmId;
    }

}
