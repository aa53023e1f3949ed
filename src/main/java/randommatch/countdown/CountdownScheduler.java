/*
 * Runs one countdown at a time and, on each tick, writes the remaining milliseconds into the
 * message cache window for the current random-match user. startCountdown posts to the UI thread,
 * where startTimer cancels any earlier timer before creating and starting a new one. stop cancels
 * the timer and clears it.
 */
package randommatch.countdown;

import android.os.CountDownTimer;

import app.randommatch.text.RandomMatchTextState;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import message.cache.MessageCacheManager;

/**
 * 设置倒计时
 */
public final class CountdownScheduler {
    /**
     * Holds the running timer, or null when none is active.
     */
    private static CountDownTimer timer;
    public static final CountdownScheduler instance = new CountdownScheduler();
    private CountdownScheduler(){

    }

    /**
     * 停止计时器
     */
    private final void cancelTimer() {
        final CountDownTimer timer =  CountdownScheduler.timer;
        if (timer != null) {
            if (timer != null) {
                timer.cancel();
            }
            CountdownScheduler.timer = null;
        }
    }

    /**
     * 启动计时器
     */
    private static final void startTimer(long countDownTime,long duration) {
        // Cancelling first stops a restart from leaving two timers writing into the same cache
        // entry.
        instance.cancelTimer();
        CountdownScheduler.timer = new UiCountDownTimer(countDownTime, duration);
        timer.start();
    }

    /**
     * 停止
     */
    public final void stop() {
        cancelTimer();
    }

    /**
     * 开始,flags 第2位置位时默认间隔1s
     */
    public static void start(CountdownScheduler scheduler, long countDownTime, long duration, int flags, Object extra) {
        // For example, flags 2 or 3 force a 1000 ms interval while flags 1 keeps the given
        // duration; extra is ignored.
        scheduler.startCountdown(countDownTime, (flags & 2) != 0 ? 1000L : duration);
    }

    /**
     * 开启倒计时
     * @param countdownTime 单位：ms
     * @param interval 间隔时间 单位：ms
     */
    public final void startCountdown(long countdownTime, long interval) {
        Dispatcher.runOnUiThread(() -> startTimer(countdownTime, interval));
    }


    public static final class UiCountDownTimer extends CountDownTimer {
        UiCountDownTimer(long millisUntilFinished, long countDownInterval) {
            super(millisUntilFinished, countDownInterval);
        }

        /**
         * 刷新进度
         * @param millisUntilFinished 剩余时间 单位:ms
         */
        private static final void updateProgress(long millisUntilFinished) {
            MessageCacheManager.getOrCreateWindow(RandomMatchTextState.instance.getUserId()).setRandomMatchDuration(millisUntilFinished);//缓存消息
        }

        @Override // android.os.CountDownTimer
        public void onFinish() {

        }

        @Override // android.os.CountDownTimer
        /**
         * @param millisUntilFinished 剩余时间 单位:ms
         */
        public void onTick(final long millisUntilFinished) {
            // The tick's value is captured and posted to the UI thread before the cache is
            // updated.
            Dispatcher.runOnUiThread(()-> updateProgress(millisUntilFinished));
        }
    }
}
