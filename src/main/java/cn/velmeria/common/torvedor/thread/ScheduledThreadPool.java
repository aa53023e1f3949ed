/*
 * Runs delayed and fixed-rate tasks on one executor made lazily by ThreadPoolBase. Both submit
 * overloads reach it through getScheduledExecutorService, so every scheduled task shares a single
 * core thread and a long task delays the ones due after it.
 */
package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks after a delay, or repeatedly at a fixed rate.
 */
public class ScheduledThreadPool extends ThreadPoolBase {

    @Override
    protected ExecutorService createExecutorService() {
        return new ScheduledThreadPoolExecutor(1, new YwThreadFactory("YwScheduledThreadPool"));
    }

    public ScheduledExecutorService getScheduledExecutorService() {
        // The cast holds because createExecutorService always returns a
        // ScheduledThreadPoolExecutor.
        return (ScheduledExecutorService) getExecutorService();
    }

    public ScheduledFuture<?> submit(Runnable runnable, long delay, TimeUnit unit) {
        return getScheduledExecutorService().schedule(runnable, delay, unit);
    }

    public ScheduledFuture<?> submit(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        // Runs start at fixed times from the first; a run that takes longer than the period makes
        // the next one start late, never alongside it, and a run that throws stops all later runs.
        return getScheduledExecutorService().scheduleAtFixedRate(runnable, initialDelay, period, unit);
    }
}
