/*
 * A heart widget inflates a layout holding a wave progress ring, a timer text, a pulsing heart
 * image, a value label, a particle fly view and a tips image, and moves them between a counting
 * state, a clickable idle heart and a waiting state. updateProgress starts the timer and wave fill
 * and hooks onTimerTick to each tick; once elapsed time reaches the threshold and the master is on
 * a seat, showIdleHeart makes the heart clickable, and onHeartClick sends the request and switches
 * to showWaitingForReply. Animators are built lazily and nulled by stopPulse and stopAnimations,
 * so both can run repeatedly from reset and onDetachedFromWindow.
 */
package chatroom.elbelia.widget;

import app.couple.AccompanyApproachModel;
import logging.Logger2;
import app.prefs.UserSettings;
import app.privilege.CoupleRoomManager;
import app.request.ChatRoomRequest;
import app.chat.util.CouplePrivilegeResManager;
import app.chatroom.room.RoomManagerHub;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.model.CouplePrivilegeState;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

import common.widget.TimerText;
import common.widget.WaveProgressView;

import java.util.List;

public class ElbeLiaHeartView extends RelativeLayout {

    private WaveProgressView waveProgress;
    private TimerText timerText;
    private ImageView heartImage;
    private TextView valueText;
    private AccompanyFlyView flyView;
    private ImageView tipsImage;
    /**
     * Built lazily in startPulse and set back to null by stopPulse.
     */
    private FloatProperty scaleProperty;
    private ObjectAnimator pulseAnimator;
    /**
     * Built on the first playValueAnimation and reused until stopAnimations clears it together
     * with both holders.
     */
    private ObjectAnimator fadeAnimator;
    private PropertyValuesHolder alphaHolder;
    private PropertyValuesHolder translationHolder;
    /**
     * Never reset, so the default fly drawables are added at most once per view instance.
     */
    private boolean drawablesLoaded;
    private final int defaultDuration = 1200;
    /**
     * Starts at Normal, so the refreshPrivilege call in initView reloads drawables only if the
     * manager reports a different state.
     */
    private CouplePrivilegeState privilegeState = CouplePrivilegeState.Normal;

    public ElbeLiaHeartView(Context context) {
        this(context, null);
    }

    public ElbeLiaHeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElbeLiaHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_accompany_room_click_heart, this);
        waveProgress = findViewById(R.id.accompany_click_heart);
        heartImage = findViewById(R.id.heart_img);
        valueText = findViewById(R.id.accompany_value);
        flyView = findViewById(R.id.accompany_fly_anim_heart);
        tipsImage = findViewById(R.id.accompany_tips);

        timerText = findViewById(R.id.progress_timer);
        timerText.setVisibility(View.VISIBLE);
        timerText.setText("");
        waveProgress.setWaveColor("#ef8788");

        // The stored count is raised before showing, so tips appear automatically on at most three
        // inflations: a stored 2 becomes 3 and shows, a stored 3 is skipped.
        int clickHeartCount = UserSettings.getAccompanyClickHeartCount();
        if (clickHeartCount < 3) {
            UserSettings.setAccompanyClickHeartCount(++clickHeartCount);
            showTips();
            Dispatcher.delayRunOnUiThread(this::hideTips, 8000);
        }

        // Initial tap handler on the timer; updateProgress replaces it and onTimerTick clears it.
        timerText.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                showTips();
                Dispatcher.delayRunOnUiThread(this::hideTipsImage, 1000);
            }

            private void hideTipsImage() {
                tipsImage.setVisibility(View.GONE);
            }
        });

        // Runs last because it needs waveProgress and flyView already looked up.
        refreshPrivilege();
    }

    private void loadFlyDrawables() {
        if (flyView != null && !drawablesLoaded) {
            drawablesLoaded = true;
            List<Drawable> defDrawables = CouplePrivilegeResManager.getDefaultAddAccompanyDrawables(getContext());
            for (Drawable d : defDrawables) {
                flyView.addDrawable(d);
            }
        }
    }

    /**
     * Stops and resets before setting durations, so every caller must start the timer again
     * itself.
     */
    private void setupTimer(TimerText timer, int maxDuration, int startDuration) {
        timer.stopTimer();
        timer.reset();
        timer.setCurrentDuration(startDuration);
        timer.setMaxDuration(maxDuration);
    }

    private void hideTips() {
        tipsImage.setVisibility(View.GONE);
    }

    // Once the timer passes the approach limit, switch to the clickable heart or hold the timer.
    private void onTimerTick(AccompanyApproachModel info, float duration, float curProgress, int elapsed, int remaining) {
        // Example: duration 30 and curProgress 10 give a limit of 20; with totalProgress 60 the
        // ticks return early until elapsed reaches 80.
        float countdownLimit = duration - curProgress;
        if (elapsed < info.getTotalProgress() + countdownLimit) return;

        boolean result = RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId());
        if (result) {
            // Removing the tap handler and clearing the progress listener keeps later ticks from
            // switching to the idle heart again.
            timerText.setOnClickListener(null);
            showIdleHeart();
            timerText.clearProgressListener();
        } else {
            // Off a seat the timer is stopped and stepped back one unit from elapsed instead of
            // switching state.
            timerText.stopTimer();
            timerText.setCurrentDuration(elapsed - 1);
        }
    }

    /**
     * Off a seat the tap does nothing; on a seat it sends the request, posts the message and shows
     * the waiting text, since startDuration 0 takes that branch.
     */
    private void onHeartClick(View v) {
        boolean result = RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId());
        if (result) {
            ChatRoomRequest.accompanyApproach();
            MessageProxy.sendEmptyMessage(40120313);
            showWaitingForReply(0, 0);
            // Disabled to block repeat taps; only showIdleHeart enables it again.
            waveProgress.setEnabled(false);
        }
    }

    private void playValueAnimation(int valueIncrement) {
        String valueText = String.format(getContext().getString(R.string.vst_string_accompany_value_add_update_an), valueIncrement);
        this.valueText.setText(valueText);
        if (fadeAnimator == null) {
            alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            // The start and end of translationY come from waveProgress's Y at the first call, and
            // later calls reuse them until stopAnimations drops the animator.
            translationHolder = PropertyValuesHolder.ofFloat("translationY", waveProgress.getY(), waveProgress.getY() - ViewHelper.dp2px(getContext(), 50f));
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(this.valueText, alphaHolder, translationHolder);
            fadeAnimator.setDuration(4000);
            fadeAnimator.setInterpolator(new LinearInterpolator());
            fadeAnimator.setRepeatCount(0);
            fadeAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        fadeAnimator.start();
    }

    private void startPulse() {
        heartImage.setVisibility(View.VISIBLE);
        if (scaleProperty == null) {
            // Sets X and Y scale together so the heart grows evenly.
            scaleProperty = new FloatProperty() {
                @Override
                public void setValue(Object object, float value) {
                    setScale((ImageView) object, value);
                }

                public void setScale(ImageView v, float s) {
                    v.setScaleX(s);
                    v.setScaleY(s);
                }
            };
        }
        if (pulseAnimator == null) {
            pulseAnimator = ObjectAnimator.ofFloat(heartImage, scaleProperty, 0.3f, 0.6f);
        }
        pulseAnimator.setDuration(1000);
        // A repeat count of -1 is ObjectAnimator.INFINITE, so the 0.3 to 0.6 scale pulses back and
        // forth until stopPulse cancels it.
        pulseAnimator.setRepeatCount(-1);
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseAnimator.start();
    }

    private void showTips() {
        boolean res = RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId());
        // The tip is only made visible while the master is on a seat.
        if (res && tipsImage != null) {
            tipsImage.setVisibility(View.VISIBLE);
        }
    }

    private void stopPulse() {
        heartImage.setVisibility(View.GONE);
        if (scaleProperty != null) scaleProperty = null;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            // Nulling both the animator and the property makes the next startPulse rebuild them.
            pulseAnimator = null;
        }
    }

    public void showCountdown(AccompanyApproachModel info) {
        if (info == null) return;

        stopPulse();
        timerText.setVisibility(View.VISIBLE);
        // Clears any heart tap handler left from showIdleHeart.
        waveProgress.setOnClickListener(null);
        waveProgress.stopProgress();
        // Integer.MAX_VALUE as the maximum leaves the count with no practical end.
        setupTimer(timerText, Integer.MAX_VALUE, info.getDuration());
        timerText.setOrder(1);
        timerText.setPrefixSuffix("", "");
        timerText.setFormat(4);
        timerText.startTimerWithDefaults();
        // The start value is set again after starting, the same order updateProgress uses.
        timerText.setCurrentDuration(info.getDuration());
    }

    public void showAddValue(int value) {
        if (flyView == null) return;
        loadFlyDrawables();
        flyView.emitNarrow(5000, 0.1f, 0f);
        // Integer division: a value of 150 shows 2, and anything under 60 shows 0.
        playValueAnimation(value / 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer, the pulse and the fade and particles when the view leaves the window.
        if (timerText != null) timerText.stopTimer();
        stopPulse();
        stopAnimations();
    }

    public void reset() {
        if (timerText != null) {
            timerText.stopTimer();
            timerText.reset();
            timerText.setVisibility(View.VISIBLE);
            // Placed after reset so this text is what the timer shows.
            timerText.setText("00:00:00");
        }

        if (waveProgress != null) waveProgress.resetProgress();
        stopPulse();
        stopAnimations();
    }

    public void stopAnimations() {
        // Dropping the animator lets the next playValueAnimation read waveProgress's current Y.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            alphaHolder = null;
            translationHolder = null;
            fadeAnimator = null;
        }
        if (flyView != null) flyView.releaseParticles();
    }

    public void updateProgress(AccompanyApproachModel info) {
        if (info == null) return;

        // The manager is marked uninitialized each time new progress info arrives.
        CoupleRoomManager.setInitialized(false);
        waveProgress.resetProgress();
        stopPulse();
        waveProgress.setOnClickListener(null);
        Logger2.log("updateProgress info ", info.toString());
        setupTimer(timerText, Integer.MAX_VALUE, info.getDuration());
        timerText.setOrder(1);
        timerText.setPrefixSuffix("", "");
        timerText.setFormat(4);

        // Held in local variables so the tick lambda and the tap handler below read the values
        // from this call.
        float duration = info.getDuration();
        float progress = info.getCurProgress();
        float total = info.getTotalProgress();

        timerText.setOnGetCurrentListener((elapsed, remaining) -> onTimerTick(info, duration, progress, elapsed, remaining));
        // Replaces the initial handler; tips are shown only while the count is still below the
        // same threshold onTimerTick uses.
        timerText.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                int timerCurrent = timerText.getCurrentDuration();
                float countdownLimit = duration - progress;

                if (timerCurrent < info.getTotalProgress() + countdownLimit) {
                    showTips();
                    Dispatcher.delayRunOnUiThread(this::hideTipsImage, 1000);
                }
            }

            private void hideTipsImage() {
                tipsImage.setVisibility(View.GONE);
            }
        });

        timerText.startTimerWithDefaults();
        timerText.setCurrentDuration(info.getDuration());
        timerText.setVisibility(View.VISIBLE);

        // Example: progress 45 of total 60 gives 75. A total of 0 makes the float division
        // infinite, which casts to Integer.MAX_VALUE and is capped to 100, or NaN when progress is
        // also 0, which casts to 0.
        int percentage = (int) (progress / total * 100);
        if (percentage >= 100) percentage = 100;
        // Example: totalProgress 60 and curProgress 45 give 15000 for the fill time.
        int rangeTime = (info.getTotalProgress() - info.getCurProgress()) * 1000;
        waveProgress.startProgress(100, percentage, rangeTime);
    }

    /**
     * Counterpart to the waiting state: hides and stops the timer, stops the wave fill, and
     * enables the wave and its tap handler.
     */
    public void showIdleHeart() {
        startPulse();
        timerText.setVisibility(View.GONE);
        timerText.stopTimer();
        waveProgress.stopProgress();
        waveProgress.setEnabled(true);
        waveProgress.setOnClickListener(this::onHeartClick);
    }

    public void showWaitingForReply(int duration, int startDuration) {
        timerText.setVisibility(View.VISIBLE);
        stopPulse();
        waveProgress.setOnClickListener(null);
        // Marks the couple info as having clicked approach, only when info exists.
        if (CoupleRoomManager.getCoupleInfo() != null) CoupleRoomManager.getCoupleInfo().setClickApproach(true);
        waveProgress.stopProgress();

        // A start duration of zero or less shows only the static waiting text with the timer
        // stopped.
        if (startDuration <= 0) {
            timerText.stopTimer();
            timerText.reset();
            timerText.setText(getContext().getString(R.string.vst_string_accompany_wait_for_reply));
        } else {
            // The timer is configured and then started again, because setupTimer stops it first.
            setupTimer(timerText, duration, startDuration);
            timerText.setOrder(0);
            // Counts with order 0 and format 5, unlike the order 1 and format 4 used by the
            // counting states.
            timerText.setFormat(5);
            timerText.setText(getContext().getString(R.string.vst_string_accompany_wait_for_reply));
            timerText.startTimerWithDefaults();
            timerText.setCurrentDuration(startDuration);
        }
    }

    public void refreshPrivilege() {
        CouplePrivilegeState newState = CoupleRoomManager.getPrivilegeState();
        // Work is done only when the state changes, so repeated calls with the same state leave
        // particles and wave untouched.
        if (newState != privilegeState) {
            privilegeState = newState;
            // The wave is stopped and particles released before the state's drawables are added,
            // then the wave restarts; the default drawables from loadFlyDrawables are added
            // separately on the first showAddValue.
            waveProgress.stopWave();
            flyView.releaseParticles();

            List<Drawable> tableDrawables = CouplePrivilegeResManager.getAddAccompanyDrawables(getContext(), newState);
            for (Drawable d : tableDrawables) flyView.addDrawable(d);
            waveProgress.startWave();
        }
    }
}
