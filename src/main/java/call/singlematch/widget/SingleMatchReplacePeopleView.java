/*
 * A countdown badge that shows a falling number, then swaps to a background image and calls a
 * listener when it runs out. startCountDown ends any earlier run and schedules a tick each second.
 * Each tick decrements a shared counter on the scheduler thread and posts the new value to onTick
 * on the UI thread. Detaching from the window stops the timer.
 */
package call.singlematch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import runnable.WeakRunnable;

import scheduling.TaskScheduler;

public class SingleMatchReplacePeopleView extends RelativeLayout {
    private TextView countText;
    private ImageView countBg;
    private int countDownSeconds = 6;
    private TaskScheduler timer;
    private Runnable tickTask;
    private OnCountDownListener countDownListener;

    public SingleMatchReplacePeopleView(Context context) {
        super(context);
        init(context);
    }

    public SingleMatchReplacePeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_single_match_replace_people, this);
        this.countText = (TextView) this.findViewById(R.id.text_count_down);
        this.countBg = (ImageView) this.findViewById(R.id.count_down_bg);
        setDuplicateParentStateEnabled(true);
    }

    private void onTick(long remainTime) {
        // A remaining value of 1 or less ends the countdown. Any larger value shows one less than
        // itself, to match the starting label.
        if (remainTime <= 1L) {
            this.stopCountDown();
            this.countText.setVisibility(INVISIBLE);
            this.countBg.setVisibility(VISIBLE);
            if (this.countDownListener != null) {
                this.countDownListener.onFinish();
            }
        } else {
            this.countText.setText(String.valueOf(remainTime - 1L));
        }

    }

    private void tick(int[] remainTime) {
        // The counter sits in a one-element array so the lambda can change it. The decremented
        // value is copied into a final local before posting, so the UI gets this tick's value.
        final long time = --remainTime[0];
        Dispatcher.runOnUiThread(() -> {
            SingleMatchReplacePeopleView.this.onTick(time);
        });
    }

    /**
     * Does nothing when no timer exists, so start and detach can call it without checks.
     */
    public void stopCountDown() {
        if (this.timer != null) {
            this.timer.shutdownExecutor();
            this.tickTask = null;
            this.timer = null;
        }

    }

    public void startCountDown() {
        this.stopCountDown();
        if (this.countDownSeconds > 0) {
            this.countText.setVisibility(VISIBLE);
            this.countBg.setVisibility(INVISIBLE);
            // With 6 seconds the badge shows 5 at once, then 4, 3, 2 and 1 on the next four ticks.
            // The fifth tick, about 5 seconds in, sees 1 and finishes.
            this.countText.setText(String.valueOf(this.countDownSeconds - 1));
            this.timer = new TaskScheduler();
            final int[] remainTime = new int[]{this.countDownSeconds};
            this.tickTask = () -> {
                SingleMatchReplacePeopleView.this.tick(remainTime);
            };
            // The lambda is also kept in tickTask, and stopCountDown clears that field together
            // with the scheduler.
            this.timer.schedulePeriodic(new WeakRunnable(this.tickTask), 1000L, 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopCountDown();
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.countDownListener = onCountDownListener;
    }

    public interface OnCountDownListener {
        void onFinish();
    }
}
