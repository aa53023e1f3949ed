/*
 * Holds a task's id and type, set in the constructor but changeable through setters, plus an icon
 * value.
 */
package task.model;

/**
 * 图标的存储数据
 * 图片 和 任务id 任务type
 */
public class TaskIconInfo {

    /**
     * The icon is not taken here and stays 0 until setTaskIcon is called.
     */
    public TaskIconInfo(int taskID, int taskType) {
        this.mTaskID = taskID;
        this.mTaskType = taskType;
    }

    /**
     * 任务ID
     */
    private int mTaskID;
    /**
     * 任务类型
     */
    private int mTaskType;
    /**
     * 任务图标
     */
    private int mTaskIcon;

    public int getTaskID() {
        return mTaskID;
    }

    public void setTaskID(int taskID) {
        mTaskID = taskID;
    }

    public int getTaskIcon() {
        return mTaskIcon;
    }

    public void setTaskIcon(int taskIcon) {
        mTaskIcon = taskIcon;
    }

    public int getTaskType() {
        return mTaskType;
    }

    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }
}
