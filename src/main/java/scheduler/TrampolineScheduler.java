/*
 * Runs scheduled work on the calling thread instead of on a separate one. Direct scheduling runs
 * the task at once, or after blocking for the delay. A worker puts each task in a priority queue
 * ordered by due time, then by submission order. The first call to enqueue drains the queue, so
 * tasks scheduled from inside a running task are queued rather than run recursively. Delayed tasks
 * are wrapped so that they sleep until due. Disposing the worker, or a single returned handle,
 * causes the affected tasks to be skipped.
 */
package scheduler;

import app.rx.Disposable;
import app.rx.Disposables;
import disposal.EmptyDisposable;
import plugins.RxPlugins;
import reactive.Scheduler;
import app.util.Preconditions2;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Schedules work on the current thread but does not execute immediately. Work is put into a queue. */
public final class TrampolineScheduler extends Scheduler {
    /**
     * Wraps a delayed task. When the drain loop reaches it, it blocks the current thread until
     * execTime and then runs the delegate, unless the worker was disposed.
     */
    static final class SleepingRunnable implements Runnable {
        private final long execTime;
        private final Runnable delegate;
        private final TrampolineWorker worker;

        SleepingRunnable(final Runnable delegate, final TrampolineWorker worker, final long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!worker.disposed) {
                // sleep to implement delay
                long now = worker.now(TimeUnit.MILLISECONDS);
                // For example, with execTime 1500 and now 1200 it sleeps 300 ms; if the time has
                // already passed, the delegate runs at once.
                if (execTime > now) {
                    try {
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException e1) {
                        // restore the interrupt status of the current thread
                        Thread.currentThread().interrupt();
                        // An interrupted sleep is reported and the delegate is skipped.
                        RxPlugins.onError(e1);
                        return;
                    }
                }
                if (!worker.disposed) { // don't execute if disposed during sleep
                    delegate.run();
                }
            }
        }
    }

    TrampolineScheduler() {
    }

    /**
     * Shared single instance; the package-private constructor keeps other code outside the package
     * from creating more.
     */
    private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    public static TrampolineScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // Runs synchronously before returning, so the returned disposable has nothing left to
        // cancel.
        RxPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay. If the sleep is interrupted, the interrupt
            // flag is restored, the error is reported and the task does not run.
            unit.sleep(delay);
            RxPlugins.onSchedule(run).run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            RxPlugins.onError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Queue entry. Entries sort by execTime, and the sequence number breaks ties so tasks due at
     * the same time run in submission order.
     */
    static final class TimedRunnable implements Comparable {
        final Runnable runnable;
        final long execTime;
        final int sequence;

        volatile boolean disposed;

        TimedRunnable(Runnable runnable, Long execTime, int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        /**
         * Example: (1000, seq 3) sorts before (1000, seq 5), and (900, seq 9) sorts before both.
         */
        public int compareWith(TimedRunnable o) {
            int timeCmp = Preconditions2.compareLong(execTime, o.execTime);
            return timeCmp == 0 ? Preconditions2.compareInt(sequence, o.sequence) : timeCmp;
        }

        @Override
        public int compareTo(Object o) {
            // Only TimedRunnable entries are put in the queue, so this cast holds for every
            // comparison the queue makes.
            return compareWith((TimedRunnable) o);
        }
    }

    static final class TrampolineWorker extends Scheduler.Worker implements Disposable {
        /**
         * Holds TimedRunnable entries. wip counts enqueues not yet accounted for by the drain
         * loop, and counter hands out sequence numbers.
         */
        final PriorityBlockingQueue queue;
        private final AtomicInteger wip;
        final AtomicInteger counter;

        volatile boolean disposed;

        TrampolineWorker() {
            this.queue = new PriorityBlockingQueue<>();
            this.wip = new AtomicInteger();
            this.counter = new AtomicInteger();
        }

        @Override
        public Disposable schedule(Runnable run) {
            // Immediate tasks take the current time as their due time, so they still run after
            // entries that were due earlier.
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The delay is converted to milliseconds (2 seconds gives now + 2000), and the same
            // time is used for both the wrapper's sleep and the queue ordering.
            long now = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, now), now);
        }

        @Override
        public void dispose() {
            // Stops later enqueues. A running drain loop clears the queue on its next pass, and a
            // sleeping task checks the flag again after it wakes.
            disposed = true;
        }

        Disposable enqueue(Runnable runnable, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(runnable, execTime, counter.incrementAndGet());

            queue.add(timedRunnable);

            // Only the call that raises wip from 0 drains the queue; nested calls just add their
            // entry. Trace: wip starts at 1, a task schedules two more so wip becomes 3, both are
            // polled, the first empty poll leaves 3 - 1 = 2, and the next empty poll leaves 0, so
            // the loop returns.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        // The draining call returns an empty disposable because its own task has
                        // already been handled.
                        return EmptyDisposable.INSTANCE;
                    }

                    TimedRunnable tr = (TimedRunnable) queue.poll();
                    if (tr == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                    } else if (!tr.disposed) {
                        tr.runnable.run();
                    }
                }
            }

            // Only entries left queued for a drain already in progress get a handle that can
            // cancel them.
            return Disposables.fromRunnable(new DisposeTask(timedRunnable));
        }

        /**
         * Cancels one entry. Setting the flag covers an entry the drain loop has already polled,
         * and removing it drops one still waiting in the queue.
         */
        final class DisposeTask implements Runnable {
            final TimedRunnable timedRunnable;

            DisposeTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }
}
