/*
 * A text view that counts seconds down from a limit, 180 by default, measured from a given start
 * time. startCountdown works out the seconds left and shows them at once. It then schedules tick
 * on a new TaskScheduler for the next whole second after the start, repeating every 1000 ms. Each
 * tick lowers the count and posts a text update to the view's handler. Once the count is zero or
 * less, the scheduler is shut down.
 */
package chatroom.core.widget;

import scheduling.TaskScheduler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.pengpeng.R;

import runnable.WeakRunnable;

import java.util.Date;

// 倒计时显示剩余秒数的view
public class TimeLimitTextView extends AppCompatTextView {

    private TaskScheduler timer;
    private Runnable      tickTask;
    private int           limitSeconds   = 180;                 // 显示的时限
    private int           remainingSeconds;                     //剩余时间
    /**
     * Reads remainingSeconds when it runs, not when it is posted.
     */
    private Runnable      tickRunnable   = () -> setText(buildUnitText(remainingSeconds));

    public TimeLimitTextView(Context context) {
        super(context);
    }

    public TimeLimitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String buildUnitText(int remainingSeconds) {
        return getContext().getString(R.string.chat_room_set_time_limit_unit, String.valueOf(remainingSeconds));
    }

    private void tick() {
        // The count drops only while the view has a handler and a timer is running. The text
        // change is posted, so it runs on the handler's thread.
        if (getHandler() != null && timer != null) {
            --remainingSeconds;
            getHandler().post(new WeakRunnable(tickRunnable));
        }
        // Checked even when nothing was decremented, so a count already at zero or less stops the
        // timer.
        if (remainingSeconds <= 0) {
            stopCountdown();
        }
    }



    /**
     * 开始计时
     *
     * @param startTime 开始时间
     */
    public void startCountdown(long startTime) {
        long curTime = System.currentTimeMillis();
        // A start time of zero or less means the countdown begins now, with the full limit.
        if (startTime <= 0) {
            startTime = curTime;
        }

        // Elapsed time is cut down to whole seconds. For example, a start 2500 ms ago with limit
        // 180 gives passedSeconds 2 and remainingSeconds 178. The first tick is then due 3000 ms
        // after the start, which is 500 ms from now.
        int passedSeconds = (int) ((curTime - startTime) / 1000.F);
        remainingSeconds = limitSeconds - passedSeconds; // 剩余秒数

        // Any running scheduler is shut down first, so a restart never leaves two timers lowering
        // the same count.
        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
        }
        setText(buildUnitText(remainingSeconds));
        timer = new TaskScheduler();
        tickTask = null;
        tickTask = () -> tick();
        timer.scheduleAtDate(new WeakRunnable(tickTask), new Date(startTime + ++passedSeconds*1000), 1000L);
    }

    /**
     * The new limit stays in effect for later startCountdown calls.
     */
    public void startCountdownWithLimit(long startTime, int limit){
        limitSeconds = limit;
        startCountdown(startTime);
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
            tickTask = null;
        }
    }

}
