/*
 * Counts elapsed playback seconds with a periodic task and reports each count to an optional
 * listener, carrying the unfinished second across pause and resume. start resets the count and
 * schedules the first tick one second later. pause shuts the scheduler down and records how far
 * into the current second it was. resume reschedules so the next tick fires after the rest of that
 * second, and stop clears all state so start can run again.
 */
package chatroom.music.model;

import androidx.annotation.Nullable;

import app.chatroom.room.ChatRoomManager;

import scheduling.TaskScheduler;

import java.util.TimerTask;

/**
 * 音乐显示时间计时器
 */
public class TimelineTimer {

    private TaskScheduler mTimer;

    private int mCurrentSeconds;
    private long mLastMillis;
    private long mPauseOffsetMillis;


    private boolean mStarted;

    @Nullable
    private OnTimeChangeListener mListener;

    private void startTimer() {
        mTimer = new TaskScheduler();
        // Logs the delay before the first tick; the same value is computed and clamped on the next
        // lines.
        ChatRoomManager.logRoom("1000 - mPauseOffsetMillis:" + (1000 - mPauseOffsetMillis));
        // Example: a pause 300 ms after the last tick gives a first delay of 1000 - 300 = 700 ms;
        // after start the offset is 0, so the first tick waits a full second.
        long offsetMillis = 1000 - mPauseOffsetMillis;
        // A recorded offset over 1000 ms would give a negative delay, so it is clamped to 0 and
        // the first tick fires at once.
        offsetMillis = (offsetMillis < 0 ? 0 : offsetMillis);
        mTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                mCurrentSeconds++;
                // Each tick time is saved so pause can measure the partial second since it.
                mLastMillis = System.currentTimeMillis();
                if (mListener != null) {
                    mListener.onTimeChanged(mCurrentSeconds);
                }
            }
        }, offsetMillis, 1000L);
        // Reports the current count immediately on every start or resume, so the listener sees 0
        // at start or the paused count on resume.
        if (mListener != null) {
            mListener.onTimeChanged(mCurrentSeconds);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.shutdownExecutor();
            mTimer = null;
        }
    }


    public int getCurrentSeconds() {
        return mCurrentSeconds;
    }


    /**
     * 暂停计时
     */
    public void pause() {
        if (mStarted) {
            stopTimer();
            // Milliseconds since the last tick, or since start if no tick has fired yet.
            mPauseOffsetMillis = System.currentTimeMillis() - mLastMillis;
            ChatRoomManager.logRoom("mPauseOffsetMillis:" + mPauseOffsetMillis);
        }
    }

    /**
     * 继续计时
     */
    public void resume() {
        // The null check keeps a repeated resume from scheduling a second periodic task.
        if (mStarted && mTimer == null) {
            startTimer();
        }
    }


    public void setOnTimeChangeListener(@Nullable OnTimeChangeListener listener) {
        mListener = listener;
    }

    public void start() {
        // A repeated start is ignored so a running count is not reset.
        if (mStarted) return;
        mStarted = true;

        // 从0开始播放
        mCurrentSeconds = 0;
        mLastMillis = System.currentTimeMillis();
        mPauseOffsetMillis = 0;


        startTimer();
    }

    public void stop() {
        stopTimer();

        mCurrentSeconds = 0;
        mLastMillis = 0;
        mPauseOffsetMillis = 0;

        mStarted = false;
    }


    public interface OnTimeChangeListener {
        void onTimeChanged(int seconds);
    }
}
