/*
 * Shows a seconds counter that counts down from maxDuration when order is 0 and up from 0
 * otherwise. It ticks through a TaskScheduler whose runs are posted to the view's handler, so the
 * count changes on the UI thread. Each tick updates currentDuration, reports it to the progress
 * listener, stops at 0 or at maxDuration, renders the value with formatDuration and hands the text
 * to the time-change listener, or to setText when none is set. The timer field marks the live
 * scheduler; stopTimer nulls it and each restart replaces it, so queued ticks from an older
 * scheduler return without effect.
 */
package common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.TimerTask;

import scheduling.TaskScheduler;

public class TimerText extends AppCompatTextView {
    /**
     * Holds the wrapped listener weakly, so the view does not keep it alive. Once it is collected,
     * calls are dropped.
     */
    public static class WeakTimeChangeListener implements TimeChangeListener {
        private WeakReference listenerRef;

        public WeakTimeChangeListener(TimeChangeListener listener) {
            listenerRef = new WeakReference(listener);
        }

        @Override
        public void onTimeChanged(String time) {
            TimeChangeListener listener = (TimeChangeListener) listenerRef.get();
            if (listener != null) {
                listener.onTimeChanged(time);
            }
        }
    }

    protected TaskScheduler timer;
    private ReachMaxListener reachMaxListener;
    private TimeChangeListener timeChangeListener;
    private ProgressListener progressListener;

    /**
     * Format 1 renders seconds with two digits and a trailing double quote; for example, 5 becomes
     * 05".
     */
    private DecimalFormat timeFormat = new DecimalFormat("00\"");
    private String prefix = "";
    private String suffix = "";
    private int currentDuration;
    private int maxDuration = 3600;
    private int format = 1;
    private int order;
    private boolean useLocale = false;

    public TimerText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * useLocale affects only format 3, through formatElapsed.
     */
    public void applyFormat(int format, boolean useLocale) {
        this.useLocale = useLocale;
        this.format = format;
        if (format == 3 || format == 4) {
            timeFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.getDefault()));
        } else {
            timeFormat = new DecimalFormat("00\"", new DecimalFormatSymbols(Locale.getDefault()));
        }
    }

    /**
     * Hours appear only when non-zero: 3725 gives 01:02:05 and 125 gives 02:05. useLocale picks
     * the default locale for digits; otherwise English is used.
     */
    private String formatElapsed(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int remainder = totalSeconds - hours * 3600;
        int minutes = remainder / 60;
        int seconds = remainder - minutes * 60;

        if (hours > 0) {
            return String.format(useLocale ? Locale.getDefault() : Locale.ENGLISH,
                    "%02d:%02d:%02d", hours, minutes, seconds);
        }

        return String.format(useLocale ? Locale.getDefault() : Locale.ENGLISH,
                "%02d:%02d", minutes, seconds);
    }

    /**
     * Always prints three fields with English digits; for example, 125 gives 00:02:05.
     */
    private String formatHms(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int remainder = totalSeconds - hours * 3600;
        int minutes = remainder / 60;
        int seconds = remainder - minutes * 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Minutes are not folded into hours, so 3725 gives 62:05.
     */
    private String formatMs(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        NumberFormat formatter = new DecimalFormat("00");
        return formatter.format(minutes) + ":" + formatter.format(seconds);
    }

    /**
     * A set listener replaces the view's own text update. The fallback reformats currentDuration
     * rather than using timeText.
     */
    private void notifyTimeChanged(String timeText) {
        if (timeChangeListener != null) {
            timeChangeListener.onTimeChanged(timeText);
        } else {
            setText(formatDuration(currentDuration));
        }
    }

    public TimerText(Context context) {
        super(context);
    }

    public void startTimer() {
        startTimerAt(1000);
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public int getFromat() {
        return format;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getOrder() {
        return order;
    }

    public TaskScheduler getTimer() {
        return timer;
    }

    /**
     * Counts on from the current currentDuration. stopTimer first shuts down any earlier
     * scheduler, and then the argument and a fixed 1000L go to schedulePeriodic.
     */
    public void startTimerAt(int period) {
        TimerTask timerTask;
        stopTimer();
        final TaskScheduler scheduler = new TaskScheduler();
        timer = scheduler;

        timerTask = new TimerTask() {
            // Runs on the handler's thread. The identity check repeats run's test because
            // stopTimer or a restart may have happened while the post was queued.
            private void tick() {
                if (timer != scheduler) {
                    return;
                }
                if (order == 0) {
                    currentDuration--;
                } else {
                    currentDuration++;
                }

                // Progress sees the value before clamping. Counting down from 0 reports -1; the
                // value is then clamped to 0, the timer stops and onReachMax(0) fires.
                notifyProgress(currentDuration, maxDuration);
                if (currentDuration < 0) {
                    currentDuration = 0;
                }

                // Reaching 0 stops the timer in either direction, but here the reach-max listener
                // is called only when counting down.
                if (currentDuration == 0) {
                    stopTimer();
                    if (order == 0 && reachMaxListener != null) {
                        reachMaxListener.onReachMax(currentDuration);
                    }
                }

                // Counting up from 0 with maxDuration 3600, the 3600th tick calls onReachMax(3600)
                // and stops the timer. The text for 3600 is still rendered below.
                if (currentDuration >= maxDuration) {
                    if (reachMaxListener != null) {
                        reachMaxListener.onReachMax(currentDuration);
                    }
                    stopTimer();
                }

                String timeText = formatDuration(currentDuration);
                notifyTimeChanged(timeText);
            }

            @Override
            public void run() {
                // The timer check drops runs from a scheduler that stopTimer has cleared or that a
                // restart has replaced. A detached view has no handler, so its ticks are dropped.
                if (getHandler() != null && timer == scheduler) {
                    getHandler().post(this::tick);
                }
            }
        };

        timer.schedulePeriodic(timerTask, period, 1000L);
    }

    public String formatDuration(int duration) {
        int ret = this.format;

        // Format 1 example: 125 gives minutes 2 and renders as 2'05", while 45 renders as 45".
        // Negative values skip the minutes split.
        if (ret == 1) {
            if (duration < 0) {
                return timeFormat.format(duration);
            }

            int minutes = duration / 60;
            if (minutes > 0) {
                return minutes + "'" + timeFormat.format(duration % 60);
            }
            return timeFormat.format(duration);
        }

        // Formats 2, 5 and 6, and the fallback, read the field currentDuration, not the duration
        // argument.
        if (ret == 2) {
            return String.format("%ss", currentDuration);
        }

        if (ret == 3) {
            String formatted = formatElapsed(duration);
            return TextUtils.concat(prefix, formatted, suffix).toString();
        }

        if (ret == 4) {
            String formatted = formatHms(duration);
            return TextUtils.concat(prefix, formatted, suffix).toString();
        }

        if (ret == 5) {
            String formatted = String.valueOf(currentDuration);
            return TextUtils.concat(prefix, formatted, suffix).toString();
        }

        if (ret == 6) {
            return formatMs(currentDuration);
        }

        return String.valueOf(currentDuration);
    }

    public void notifyProgress(int duration, int maxDuration) {
        if (progressListener != null) {
            progressListener.onProgress(duration, maxDuration);
        }
    }

    public void clearProgressListener() {
        if (progressListener != null) {
            progressListener = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the time-change and reach-max listeners and stops the timer; the progress listener
        // stays set.
        timeChangeListener = null;
        reachMaxListener = null;
        stopTimer();
    }

    public void clearTimeChangeListener() {
        if (timeChangeListener != null) {
            timeChangeListener = null;
        }
    }

    /**
     * Also clears the progress listener, so it must be set again after reset. The display then
     * shows maxDuration when counting down and 0 otherwise.
     */
    public void reset() {
        clearProgressListener();
        stopTimer();
        if (order == 0) {
            currentDuration = maxDuration;
        } else {
            currentDuration = 0;
        }
        String timeText = formatDuration(currentDuration);
        notifyTimeChanged(timeText);
    }

    public void setPrefixSuffix(String pre, String sub) {
        prefix = pre;
        suffix = sub;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        String timeText = formatDuration(currentDuration);
        notifyTimeChanged(timeText);
    }

    public void setFormat(int format) {
        applyFormat(format, false);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnGetCurrentListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnReachMax(ReachMaxListener reachMaxListener) {
        this.reachMaxListener = reachMaxListener;
    }

    /**
     * Stores only a weak reference; setOnTimeChangeListener2 stores a strong one.
     */
    public void setOnTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = new WeakTimeChangeListener(timeChangeListener);
    }

    public void setOnTimeChangeListener2(TimeChangeListener timeChangeListener) {
        if (timeChangeListener != this.timeChangeListener) {
            this.timeChangeListener = timeChangeListener;
        }
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void startTimerWithDefaults() {
        restartTimer(1000);
    }

    /**
     * Unlike startTimerAt, first resets currentDuration to maxDuration for a countdown or to 0 for
     * a count-up.
     */
    public void restartTimer(int defaultDelay) {
        if (order == 0) {
            currentDuration = maxDuration;
        } else {
            currentDuration = 0;
        }

        startTimerAt(defaultDelay);
    }

    /**
     * Does nothing when no timer is set. Nulling the field makes ticks still queued from the old
     * scheduler return early.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
        }
    }

    public interface ProgressListener {
        void onProgress(int duration, int maxDuration);
    }

    public interface ReachMaxListener {
        void onReachMax(int duration);
    }

    public interface TimeChangeListener {
        void onTimeChanged(String currentTime);
    }
}
