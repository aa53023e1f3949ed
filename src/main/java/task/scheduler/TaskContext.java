/*
 * A task's scheduling context: an int mode and an after-run hook.
 */
package task.scheduler;

// 调度的上下文
public interface TaskContext {

    int getMode();

    void afterRun();
}
