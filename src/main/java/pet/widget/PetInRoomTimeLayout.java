/*
 * Counts down a remaining time in whole seconds, updating a text view on each tick of a
 * PeriodicTimer. When a new duration replaces a running countdown, it floats a signed change
 * label. startCountdown is the entry point; onCountdownTick writes lastRemaining, which
 * showTimeChange later compares with the new duration.
 */
package pet.widget;

import app.context.AppContext;
import app.events2.PeriodicTimer;
import app.pet.PetManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import java.util.Locale;

/**
 * Shows the remaining time of a pet in a room as a countdown, and animates changes of it.
 */
public class PetInRoomTimeLayout extends RelativeLayout {
    private TextView remainingTimeView;
    private PeriodicTimer countdownTimer;
    private TextView changedTimeView;
    /**
     * Seconds the current countdown started from; a value above zero means one has been started.
     */
    private int remainingSeconds;
    /**
     * Seconds left at the most recent tick, kept across countdowns.
     */
    private int lastRemaining;
    private String changedTimeFormat;
    private int animationDuration = 3000;

    public PetInRoomTimeLayout(final Context context) {
        this(context, null);
    }

    public PetInRoomTimeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetInRoomTimeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(getTimeLayoutId(), this);
        remainingTimeView = (TextView) findViewById(R.id.pet_in_room_remaining_time);
        changedTimeView = (TextView) findViewById(R.id.pet_in_room_changed_time);
        changedTimeFormat = context.getString(R.string.vst_string_pet_in_room_changed_time);
        setClipChildren(false);
    }

    protected int getTimeLayoutId() {
        return R.layout.layout_pet_in_room_time;
    }

    public void startCountdown(final int duration, int type) {
        // A countdown already started means this call is a change, so the difference is shown
        // before the new value replaces remainingSeconds.
        if (remainingSeconds > 0) {
            showTimeChange(duration, type);
        }

        remainingSeconds = duration;
        // A duration of 0 or less is only recorded; no new timer is scheduled.
        if (remainingSeconds <= 0) {
            return;
        }
        // Only one timer runs: the previous one is cancelled before a new one starts.
        cancelCountdown();
        remainingTimeView.setText(formatRemaining(remainingSeconds));
        countdownTimer = new PeriodicTimer();
        countdownTimer.start(this::onCountdownTick, 1000, 1000, remainingSeconds);
    }

    private void onCountdownTick(final long elapsedRealtime) {
        // The tick value is treated as milliseconds since start: with 90 s and 30000 elapsed, 60
        // is shown.
        long diff = remainingSeconds - elapsedRealtime / 1000;
        lastRemaining = (int) diff;
        // At zero or below, the leftover (0 or negative) goes to PetManager.setActionDuration and
        // the timer stops.
        if (diff <= 0) {
            PetManager.setActionDuration((int) diff);
            cancelCountdown();
        } else {
            remainingTimeView.setText(formatRemaining(diff));
        }
    }

    /**
     * Animates the change of the remaining time.
     *
     * @param duration the new remaining time
     * @param type     1 shows only increases, 0 only decreases, -1 nothing
     */
    public void showTimeChange(final int duration, int type) {
        if (type == -1) {
            return;
        }
        // Compares with the last tick, not with remainingSeconds: last tick 40, new duration 100
        // and type 1 give +60.
        int newDiff = duration - lastRemaining;
        if ((type != 1 || newDiff > 0) && (type != 0 || newDiff < 0)) {
            changedTimeView.setText(String.format(Locale.ENGLISH, changedTimeFormat, newDiff > 0 ? "+" : "-",
                    Math.abs(newDiff)));

            // Resets what a previous run of the animation left behind, since the same view is
            // reused.
            changedTimeView.setTranslationY(0);
            changedTimeView.setVisibility(VISIBLE);
            // A top-left pivot makes the shrink pull toward that corner.
            changedTimeView.setPivotX(0f);
            changedTimeView.setPivotY(0f);
            changedTimeView.setScaleX(1.0F);
            changedTimeView.setScaleY(1.0F);
            changedTimeView.setAlpha(1.0F);
            // Over 3000 ms it fades to 0.1, rises by twice its height and shrinks to 0.9, then
            // hideChangedTime hides it.
            changedTimeView.animate().setDuration(animationDuration).alpha(0.1f).translationY(
                            -(changedTimeView.getHeight() * 2)).scaleX(0.9f).scaleY(0.9f)
                    .withEndAction(this::hideChangedTime);
        }
    }

    private void hideChangedTime() {
        changedTimeView.setVisibility(INVISIBLE);
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private String formatRemaining(final long duration) {
        return String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_pet_in_room_remaining_time), String.valueOf(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
        // Stops a running change animation so its end action does not run after detach.
        changedTimeView.animate().cancel();
        changedTimeView.animate().setListener(null);
        changedTimeView.animate().setUpdateListener(null);
    }
}
