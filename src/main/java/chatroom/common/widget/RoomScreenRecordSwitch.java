/*
 * A round record button that turns touches into three callbacks: a short tap, the start of a long
 * press and the end of that press. onTouch is set as the view's own touch listener. It stamps the
 * down time and then decides on move, up and cancel from the elapsed milliseconds, with
 * pressStarted carrying state across one gesture and lastClickTime across taps. playShowAnimation
 * shrinks the outer circle and grows the ring, and resetScale puts both back to their starting
 * scales so the animation can run again.
 */
package chatroom.common.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.pengpeng.R;

import logging.Logger2;

public class RoomScreenRecordSwitch extends FrameLayout implements View.OnTouchListener {

    private ImageView outsideCircleView;
    private ImageView ringView;

    // 点击事件临界值
    private final int pressThreshold = 1000;
    // 短视频按钮点击处理

    private VideoRecordButtonListener videoButtonListener;
    private boolean btnTextVisible = true;
    /**
     * pressDownTime is the wall-clock time of the current gesture's down. lastClickTime is the
     * down time of the last tap handed to the listener.
     */
    private long pressDownTime, lastClickTime;
    private boolean pressStarted;

    public RoomScreenRecordSwitch(Context context) {
        super(context);
        initView(context);
    }

    public RoomScreenRecordSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_room_screen_record_take, this);
        setOnTouchListener(this);

        outsideCircleView = findViewById(R.id.take_outside_circle);
        ringView = findViewById(R.id.take_ring);

    }

    public void playShowAnimation() {
        // Pivots use the views' current sizes, so the views must already be laid out for the
        // scaling to stay centred. With a width of 0 the pivot sits at the corner.
        ringView.setPivotX(ringView.getWidth() / 2);
        ringView.setPivotY(ringView.getHeight() / 2);
        // Given one value, each animator runs from the view's current scale, which resetScale sets
        // to 0 for the ring and 1 for the outer circle.
        ObjectAnimator ringAnim = ObjectAnimator.ofFloat(ringView, "scaleX", 1.00f);
        ObjectAnimator ringAnim2 = ObjectAnimator.ofFloat(ringView, "scaleY", 1.00f);

        outsideCircleView.setPivotX(outsideCircleView.getWidth() / 2);
        outsideCircleView.setPivotY(outsideCircleView.getHeight() / 2);
        ObjectAnimator outsideAnim = ObjectAnimator.ofFloat(outsideCircleView, "scaleX", 0.00f);
        ObjectAnimator outsideAnim2 = ObjectAnimator.ofFloat(outsideCircleView, "scaleY", 0.00f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(ringAnim).with(ringAnim2).with(outsideAnim).with(outsideAnim2);
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The ring is made visible only after the 200 ms set ends.
                ringView.setVisibility(VISIBLE);
            }
        });
        animatorSet.start();
    }

    public void resetScale() {
        outsideCircleView.setScaleX(1f);
        outsideCircleView.setScaleY(1f);
        ringView.setScaleX(0f);
        ringView.setScaleY(0f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger2.log("devtag","VideoRecordTakeView MotionEvent: btn down");
                // Every down clears pressStarted, since UP leaves the flag as it was.
                pressDownTime = System.currentTimeMillis();
                pressStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // pressStarted makes press-start fire only once per gesture. It fires only on
                // MOVE, and press-over is sent on UP or CANCEL only after press-start has fired.
                if (System.currentTimeMillis() - pressDownTime > 500  &&  !pressStarted) {
                    pressStarted = true;
                    Logger2.log("devtag", "VideoRecordTakeView MotionEvent: press start");
                    if (videoButtonListener != null) {
                        videoButtonListener.onVideoBtnPressStart();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A finger held still past 500 ms with no MOVE event gets no callback at all: it
                // is too long for a tap, and press-start never fired.
                long time = System.currentTimeMillis() - pressDownTime;
                // 若按下时间不超过500，则是短视频 click 事件
                if (time <= 500) {
                    // Taps are debounced by down time. After a tap accepted with its down at 1000
                    // ms, a down at 1250 ms (250 ≤ 300) is ignored and one at 1400 ms fires.
                    // lastClickTime advances only when a listener is set.
                    if (pressDownTime - lastClickTime > 300) {
                        Logger2.log("devtag","VideoRecordTakeView MotionEvent: click start");
                        if (videoButtonListener != null){
                            videoButtonListener.onVideoBtnClick();
                            lastClickTime = pressDownTime;
                        }
                    }
                }
                if (time > 500 && pressStarted){
                    Logger2.log("devtag","VideoRecordTakeView MotionEvent: press over");
                    if (videoButtonListener != null) {
                        videoButtonListener.onVideoBtnPressOver();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends a started press whatever its length, and clears the flag.
                if (pressStarted) {
                    pressStarted = false;
                    Logger2.log("devtag","VideoRecordTakeView MotionEvent: press over");
                    if (videoButtonListener != null) {
                        videoButtonListener.onVideoBtnPressOver();
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event, the down included, keeps the later move and up events coming to
        // this listener.
        return true;
    }

    public void setBtnTextVisible(boolean btnTextVisible) {
        this.btnTextVisible = btnTextVisible;
    }

    public void setRingImageRes(@DrawableRes int resId) {
        if (ringView != null) {
            ringView.setImageResource(resId);
        }
    }

    public void setVideoRecordButtonListener(VideoRecordButtonListener videoButtonListener) {
        this.videoButtonListener = videoButtonListener;
    }

    public interface VideoRecordButtonListener {
        void onVideoBtnClick();
        void onVideoBtnPressStart();
        void onVideoBtnPressOver();
    }
}
