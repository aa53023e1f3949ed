/*
 * A TaskContext that holds a fixed mode and whose afterRun does nothing.
 */
package task.scheduler;

final class TaskContextImpl implements TaskContext {

    /**
     * 任务模式
     */
    private final int mode;

    public TaskContextImpl(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return this.mode;
    }

    @Override
    public void afterRun() {}

}
