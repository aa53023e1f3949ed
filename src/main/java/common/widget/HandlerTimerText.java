/*
 * Text view that shows a running one-second count in one of several formats. Construction
 * registers a WeakHandler for the ids in msgIds with MessageProxy. Each message with that id that
 * reaches handleMessage ticks once and schedules the next tick 1000 ms later, until stop sets the
 * flag. A tick counts down when order is 0, which is the default, and up otherwise. It stops at 0
 * or at maxDuration and redraws the text. Detaching from the window stops the count and
 * unregisters the handler.
 */
package common.widget;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.text.DecimalFormat;

public class HandlerTimerText extends AppCompatTextView implements MessageListener {

    /**
     * The only message id this view registers for and handles.
     */
    private int[] msgIds = {40700001};

    /**
     * 当前时间
     */
    private int currentDuration;

    /**
     * 增加时间or减少时间(默认减少)
     */
    private int order;

    /**
     * 最大时间
     */
    private int maxDuration = 3600;
    /**
     * 格式
     */
    private int format = 1;
    /**
     * 是否停止
     */
    private boolean stopped = false;
    //处理计时的handler
    private WeakHandler timerHandler;

    //时间格式化
    private DecimalFormat formatter = new DecimalFormat("00\"");

    private String suffix = "";
    private String prefix = "";


    public HandlerTimerText(Context context) {
        this(context, null);
    }

    public HandlerTimerText(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public HandlerTimerText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerHandler();
    }

    private void registerHandler() {
        timerHandler = new WeakHandler(this);
        MessageProxy.register(msgIds, timerHandler);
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

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 40700001:
                if (this.stopped == false) {
                    tick();
                    // The next tick is queued only while the view has not been stopped, so a stop
                    // ends the chain after the current tick.
                    timerHandler.sendEmptyMessageDelayed(40700001, 1000);
                }
                break;
        }
    }

    /**
     * 格式化时间
     *
     * @param currentDuration 要格式化的时间
     */
    public String formatDuration(int currentDuration) {
        if (format == 1) {
            if (currentDuration < 0) {
                return formatter.format(currentDuration);
            }

            int min = currentDuration / 60;

            if (min > 0) {
                // Example: 125 gives 2 minutes, so the result is 2'05" with the seconds mark; 45
                // gives 45" alone.
                return min + "\'" + formatter.format(currentDuration % 60);
            } else {
                return formatter.format(currentDuration);
            }
        } else if (format == 2) {
            // Formats 2, 5 and the default read the stored field rather than the argument.
            return String.format("%ss", this.currentDuration);
        } else if (format == 3) {
            String hms = formatHms(currentDuration);
            return TextUtils.concat(prefix, hms, suffix).toString();
        } else if (format == 4) {
            String hms = formatHmsAlways(currentDuration);
            return TextUtils.concat(prefix, hms, suffix).toString();
        } else if (format == 5) {
            String seconds = String.valueOf(this.currentDuration);
            return TextUtils.concat(prefix, seconds, suffix).toString();
        } else {
            return String.valueOf(this.currentDuration);
        }
    }

    public void onTick(int currentDuration, int maxDuration) {
    }

    private void tick() {
        if (order == 0) {
            this.currentDuration--;
        } else {
            this.currentDuration++;
        }
        // onTick gets the value before clamping, so counting down from 0 reports -1 before it is
        // reset to 0.
        onTick(this.currentDuration, maxDuration);
        if ((this.currentDuration < 0)) {
            this.currentDuration = 0;
        }

        // Reaching 0 or reaching maxDuration stops the count, but the tick still draws this final
        // value.
        if (this.currentDuration == 0) {
            stop();
        }

        if (this.currentDuration >= maxDuration) {
            stop();
        }
        setText(formatDuration(this.currentDuration));
    }

    //时分秒格式化
    private String formatHms(int currentDuration) {
        int hour = 0;
        int min = 0;
        int sec = 0;

        hour = currentDuration / 3600;
        currentDuration -= hour * 3600;

        min = currentDuration / 60;
        sec = currentDuration - 60 * min;

        StringBuffer hms = new StringBuffer();
        // Hours appear only when non-zero: 3725 gives 01:02:05, while 125 gives 02:05.
        if (hour > 0) {
            hms.append(formatter.format(hour)).append(":");
        }

        hms.append(formatter.format(min)).append(":").append(formatter.format(sec));
        return hms.toString();
    }

    //固定长度的时分秒格式化
    private String formatHmsAlways(int currentDuration) {
        int hour = 0;
        int min = 0;
        int sec = 0;

        hour = currentDuration / 3600;
        currentDuration -= hour * 3600;

        min = currentDuration / 60;
        sec = currentDuration - 60 * min;

        StringBuffer hms = new StringBuffer();
        // Hours are always written, so 125 gives 00:02:05.
        hms.append(formatter.format(hour)).append(":");
        hms.append(formatter.format(min)).append(":");
        hms.append(formatter.format(sec));
        return hms.toString();
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        // The text is updated at once instead of waiting for the next tick.
        setText(formatDuration(currentDuration));
    }

    public void setFormat(int format) {
        this.format = format;
        if (format == 3 || format == 4) {
            this.formatter = new DecimalFormat("00");
        } else {
            this.formatter = new DecimalFormat("00\"");
        }
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnGetCurrentListener(OnGetCurrentListener listener) {

    }

    public void setOnReachMax(OnReachMaxListener listener) {
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void stop() {
        this.stopped = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        // Unregistering with MessageProxy ends its reference to this view's handler.
        MessageProxy.unregister(msgIds, timerHandler);
    }



    public interface OnGetCurrentListener {
    }

    public interface OnReachMaxListener {
    }

    /**
     * Each run posts one step of the same logic as tick to timerHandler; this runnable does not
     * reschedule itself and does not check stopped.
     */
    public Runnable tickRunnable = new Runnable() {

        private void advance() {
            if (order == 0) {
                HandlerTimerText.this.currentDuration--;
            } else {
                HandlerTimerText.this.currentDuration++;
            }
            onTick(HandlerTimerText.this.currentDuration, maxDuration);
            if ((HandlerTimerText.this.currentDuration < 0)) {
                HandlerTimerText.this.currentDuration = 0;
            }

            if ((HandlerTimerText.this.currentDuration == 0)) {
                HandlerTimerText.this.stop();
            }

            if (HandlerTimerText.this.currentDuration >= maxDuration) {
                HandlerTimerText.this.stop();
            }

            String currentTime = formatDuration(HandlerTimerText.this.currentDuration);
            HandlerTimerText.this.setText(currentTime);

        }

        @Override
        public void run() {
            if (null != timerHandler) {
                timerHandler.post(() -> advance());
            }
        }
    };
}
