/*
 * Fallback timer that TimingManager uses when exact alarms are not allowed. A scheduled pool runs
 * one lazily built runnable again and again, and each run posts to the UI thread to call
 * TimingManager.onUserOnline. The pool sits in a static field, and startPeriodic always stops the
 * previous one before storing a new one.
 */
package booter;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.thread.ScheduledThreadPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PeriodicTaskScheduler {
    private static ScheduledThreadPool pool;
    public static final PeriodicTaskScheduler INSTANCE = new PeriodicTaskScheduler();
    private static final Lazy runnable = LazyKt.lazy(() -> createRunnable());

    private PeriodicTaskScheduler() {
    }

    private final Runnable getRunnable() {
        return (Runnable) runnable.getValue();
    }

    private static final Runnable createRunnable() {
        return () -> postTick();
    }

    private static final void postTick() {
        Dispatcher.runOnUiThread(() -> onTick());
    }

    private static final void onTick() {
        TimingManager.onUserOnline();
    }

    public final void startPeriodic(long intervalMillis) {
        stopPeriodic();
        ScheduledThreadPool sched = new ScheduledThreadPool();
        // Intervals under one second are raised to 1000 ms, so an interval of 0 from the config
        // gives one tick per second. The initial delay of 0 makes the first tick run at once.
        long interval = Math.max(1000L, intervalMillis);
        sched.submit(getRunnable(), 0L, interval, TimeUnit.MILLISECONDS);
        pool = sched;
    }

    public final void stopPeriodic() {
        ScheduledThreadPool threadPool = pool;
        ExecutorService executorService = threadPool != null ? threadPool.getExecutorService() : null;
        if (executorService != null) {
            // shutdown lets a tick that is already running finish but starts no new ones.
            executorService.shutdown();
        }
        pool = null;
    }
}
