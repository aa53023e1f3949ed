package task.scheduler;

import Re.l_2;

// 调度器 任务

public abstract class SchedulerTask implements Runnable {

    public long submitTime;

    /**
     * 调度上下文
     */
    public TaskContext taskContext;

    /**
     * @param submitTime 提交时间
     * @param taskContext 调度上下文
     */
    public SchedulerTask(long submitTime, TaskContext taskContext) {
        this.submitTime = submitTime;
        this.taskContext = taskContext;
    }

    /**
     * 任务构造函数
     */
    public SchedulerTask() {
        // Submit time 0 and the shared l_2.g context.
        this(0L, l_2.g);
    }

}
