/*
 * Measures time elapsed since start() in period-sized ticks, with a TaskScheduler firing every
 * period milliseconds and handing the listener a formatted time and the tick count. Each tick is
 * worked out from the wall clock, not by counting runs.
 */
package call.model;

import scheduling.TaskScheduler;

import cn.velmeria.lmkit.utils.DateUtil;

import java.util.TimerTask;

/**
 * 计时器
 */
public class StopWatch {
    private static final int EXEC_PERIOD = 100;
    private int mPeriod = EXEC_PERIOD;
    private TaskScheduler mTimer;

    private int mCounter;
    private long mStartTs;

    private OnTickListener mListener;

    public interface OnTickListener {
        void onTick(String formattedTime, int currentTick);
    }

    public StopWatch() {
        mCounter = 0;
        mStartTs = 0;
    }

    /**
     * Only the period is set; counter and start time keep their field defaults of zero.
     */
    public StopWatch(int period) {
        mPeriod = period;
    }

    public int getCounter() {
        return mCounter;
    }

    public void reset() {
        mCounter = 0;
        mStartTs = 0;
    }

    public void setOnTickListener(OnTickListener listener) {
        mListener = listener;
    }

    public void start() {
        mStartTs = System.currentTimeMillis();
        mTimer = new TaskScheduler();
        mTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                // The counter is refreshed only while a listener is set, so getCounter stays stale
                // without one.
                if (mListener != null) {
                    // With the default 100 ms period, 2350 ms elapsed gives 23 ticks and 23 / 10 =
                    // 2 whole seconds to format; the division by 10 gives seconds only for a 100
                    // ms period.
                    mCounter = (int) ((System.currentTimeMillis() - mStartTs) / mPeriod);
                    mListener.onTick(DateUtil.formatElapsedTime(mCounter / 10), mCounter);
                }
            }

        }, 0, mPeriod);
    }

    public void stop() {
        if (mTimer != null) {
            // The scheduler is dropped after shutdown, so a second stop() does nothing.
            mTimer.shutdownExecutor();
            mTimer = null;
        }
    }
}
