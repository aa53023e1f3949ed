/*
 * Dispatches runnables to an a_2 scheduler that is built once from the pool settings given to the
 * constructor. dispatch and dispatchYield differ only in the boolean and int they pass to a_2.A.
 * dispatchWithContext hands its TaskContext straight to the scheduler.
 */
package task.scheduler;

import Ke.k0;

import Re.a_2;

// 线程池调度器，DefaultDispatcher 的基类。

public abstract class ThreadPoolDispatcher extends k0 {

    private final int corePoolSize;

    private final int maxPoolSize;

    private final long idleTimeNanos;

    private final String schedulerName;
    private a_2 scheduler;

    public ThreadPoolDispatcher(int corePoolSize, int maxPoolSize, long idleTimeNanos, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleTimeNanos = idleTimeNanos;
        this.schedulerName = schedulerName;
        // createScheduler reads the fields, so this call must come after they are assigned.
        this.scheduler = this.createScheduler();
    }

    private final a_2 createScheduler() {
        return new a_2(this.corePoolSize,
                this.maxPoolSize, this.idleTimeNanos,
                this.schedulerName);
    }

    @Override
    public void dispatch(se.j_2 context, Runnable runnable) {
        a_2.A(this.scheduler, runnable, null, false, 6, null);
    }

    @Override
    public void dispatchYield(se.j_2 context, Runnable runnable) {
        a_2.A(this.scheduler, runnable, null, true, 2, null);
    }

    public final void dispatchWithContext(Runnable runnable, TaskContext context, boolean isYield) {
        this.scheduler.t(runnable, context, isYield);
    }
}
