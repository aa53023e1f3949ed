/*
 * Wraps a Runnable as a SchedulerTask that carries a submit time and a TaskContext.
 */
package task.scheduler;

import Ke.N_2;

public final class Task2 extends SchedulerTask {

    public final Runnable block;

    public Task2(Runnable runnable,
                 long submitTime,
                 TaskContext context
    ) {
        super(submitTime, context);
        this.block = runnable;
    }

    @Override
    public void run() {
        try {
            this.block.run();
        } finally {
            // The finally block makes afterRun run even when block throws, and the exception still
            // propagates afterwards.
            this.taskContext.afterRun();
        }

    }

    @Override
    public String toString() {
        return "Task[" + N_2.a(this.block) + "@" +
                N_2.b(this.block) + ", " +
                this.submitTime + ", " +
                this.taskContext + ']';
    }
}
