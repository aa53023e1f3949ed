/*
 * Turns raw touches on a record button into click, press-start and press-over callbacks, and runs
 * the ring and outer-circle animations when asked. onTouch times how long the finger stays down
 * against a threshold set by recordMode, and the mode also picks which callbacks fire: mode 1
 * reports only presses, mode 2 only clicks, mode 3 both. A press-over is posted so it arrives no
 * earlier than one second after the press began. Touch handling never changes the animations;
 * callers start and stop them.
 */
package moment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import logging.Logger2;

// 视频录制按钮View
public class VideoRecordTakeView extends FrameLayout implements View.OnTouchListener {
    private TextView btnText;    // 按钮上方的文字
    private ImageView ringView;     // 光圈
    private DrawImageView outsideCircleView; // 外圈view
    private boolean btnTextVisible = true; // 按钮上方的提示文字是否显示

    /**
     * True from the moment a long press is reported until release, so later MOVE events cannot
     * report the press start again.
     */
    private boolean pressing = false;
    /**
     * Zero means no gesture is being tracked: MOVE never reports a press and UP or CANCEL bail
     * out.
     */
    private long pressStartTime; // 开始点击时间
    private long lastPressDuration; // 上次点击时长
    /**
     * Stays true from press start until notifyPressOver runs, or until release when no press-over
     * is posted, and while true ACTION_DOWN records no new start time.
     */
    private boolean pressStarted = false;

    /**
     * Selects the long-press threshold and which callbacks fire; the default 3 enables both click
     * and press callbacks.
     */
    private int recordMode = 3;
    private VideoRecordListener videoBtnListener;

    public interface VideoRecordListener {
        void onVideoBtnClick();

        void onVideoBtnPressStart();

        void onVideoBtnPressOver();
    }

    public VideoRecordTakeView(Context context) {
        super(context);
        initView(context);
    }

    public VideoRecordTakeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_moment_video_record_take, this);
        setOnTouchListener(this);
        outsideCircleView = findViewById(R.id.take_outside_circle);
        ringView = findViewById(R.id.take_ring);
        btnText = findViewById(R.id.btn_text);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 模式1下按住立即开始, 其他模式需按住超过500ms才算长按
        final int timeLimit = (recordMode == 1 ? 0 : 500);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //按下
                Logger2.info("leetag","VideoRecordTakeView MotionEvent: btn down");
                if (!pressStarted) {
                    // While a press-over is still pending, pressStartTime stays 0, so the MOVE and
                    // UP events of this new gesture do nothing.
                    pressStartTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example in mode 3: down at t=0, a MOVE at t=520 passes the 500 ms limit and
                // reports the press start once; in mode 1 the first MOVE after down already
                // qualifies.
                if (pressStartTime != 0 && System.currentTimeMillis() - pressStartTime > timeLimit && !pressing) {
                    pressStarted = true;
                    pressing = true;
                    Logger2.info("leetag","VideoRecordTakeView MotionEvent: press start");
                    if (videoBtnListener != null && (recordMode == 3||recordMode==1)) {
                        videoBtnListener.onVideoBtnPressStart();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressStartTime == 0) {
                    break;
                }
                long buttonPressDuration = System.currentTimeMillis() - pressStartTime;
                // A CANCEL never counts as a click, however short the touch was.
                if (buttonPressDuration <= timeLimit && event.getAction() == MotionEvent.ACTION_UP) {
                    Logger2.info("leetag","VideoRecordTakeView MotionEvent: click start");
                    if (videoBtnListener != null) {
                        if (recordMode == 3 || recordMode == 2) {
                            videoBtnListener.onVideoBtnClick();
                        }
                        lastPressDuration = buttonPressDuration;
                    }
                }
                if (buttonPressDuration > timeLimit) {
                    Logger2.info("leetag","VideoRecordTakeView MotionEvent: press over");
                    if (videoBtnListener != null && (recordMode == 3||recordMode==1)) {
                        // The delay pads the press to one second: released at 700 ms, press-over
                        // fires 300 ms later; released at 1500 ms the delay is negative and the
                        // callback runs as soon as the message loop allows.
                        postDelayed(this::notifyPressOver, 1000 - buttonPressDuration);
                    } else {
                        pressStarted = false;
                    }
                    // Start time and pressing are cleared here while pressStarted may stay true,
                    // so the next gesture can only begin after the posted press-over has run.
                    pressStartTime = 0;
                    pressing = false;
                }
                break;
        }

        // Returning true consumes every event, so this view keeps receiving MOVE and UP for the
        // gesture.
        return true;
    }
    private void notifyPressOver() {
        pressStarted = false;
        videoBtnListener.onVideoBtnPressOver();
    }

    public void resetToIdle() {
        ringView.setSelected(false);
        outsideCircleView.stopAnimation();
    }

    public void startRingAnimation() {
        ringView.setSelected(true);
        outsideCircleView.startAnimation();
    }

    public void stopRingAnimation() {
        ringView.setSelected(false);
        outsideCircleView.stopAnimation();
    }

    public void setBtnText(String text) {
        btnText.setText(text);
    }

    public void setBtnTextVisible(boolean visible) {
        btnTextVisible = visible;
        btnText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoRecordButtonListener(VideoRecordListener videoBtnListener) {
        this.videoBtnListener = videoBtnListener;
    }
}
