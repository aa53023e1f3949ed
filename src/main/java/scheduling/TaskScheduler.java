/*
 * Runs one-shot and fixed-rate tasks, with times in milliseconds, on a single-thread
 * ScheduledThreadPoolExecutor and swallows the executor's exceptions. After shutdownExecutor the
 * executor is null, and later schedule calls fail inside their try blocks, so tasks are silently
 * not run.
 */
package scheduling;

import java.util.Date;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {

    private ScheduledThreadPoolExecutor executor;

    public TaskScheduler() {
        super();
        this.executor = new ScheduledThreadPoolExecutor(1);
    }

    public void shutdownExecutor() {
        if(this.executor != null) {
            try {
                // shutdownNow also interrupts a running task and drops queued ones. Nulling the
                // field afterwards makes a second shutdown do nothing.
                this.executor.shutdownNow();
            }
            catch(Exception ignored) {
            }

            this.executor = null;
        }
    }

    public void purgeExecutor() {
        if(this.executor != null) {
            try {
                this.executor.purge();
            }
            catch(Exception ignored) {
            }
        }
    }

    public void scheduleDelayed(Runnable callback, long delay) {
        try {
            // Negative delays become 0, so the task runs as soon as the thread is free.
            if(delay < 0L) {
                delay = 0L;
            }

            this.executor.schedule(callback, delay, TimeUnit.MILLISECONDS);
        }
        catch(Exception ignored) {
        }
    }

    public void schedulePeriodic(Runnable callback, long delay, long interval) {
        if(delay < 0L) {
            delay = 0L;
        }

        // This check sits outside the try, so a non-positive interval reaches the caller even
        // after shutdown.
        if(interval <= 0L) {
            throw new IllegalArgumentException("Non-positive period.");
        }

        try {
            this.executor.scheduleAtFixedRate(callback, delay, interval, TimeUnit.MILLISECONDS);
        }
        catch(Exception ignored) {
        }
    }

    public void scheduleAtDate(Runnable callback, Date date, long interval) {
        // The delay is the target time minus now. A date 5000 ms ahead gives 5000, and a past date
        // gives a negative value that is clamped to 0, so the task starts at once. A null date
        // throws.
        this.schedulePeriodic(callback, date.getTime() - System.currentTimeMillis(), interval);
    }
}
