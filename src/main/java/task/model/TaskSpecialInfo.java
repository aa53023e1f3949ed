package task.model;

/**
 * Mutable progress record for a task keyed by id and type: current and total counts, limit time,
 * status and remaining time. TaskDoneModel reads the two counts to build a "(current/total)"
 * suffix.
 */
public class TaskSpecialInfo {
    /**
     * 任务ID
     */
    private int mTaskID;
    /**
     * 任务类型
     */
    private int mTaskType;
    /**
     * 当前完成数
     */
    private int mCurrentNum;
    /**
     * 总数
     */
    private int mTotalNum;
    /**
     * 限制时间
     */
    private int mLimitTime;
    /**
     * 任务状态
     */
    private int mTaskStatus;
    /**
     * 任务剩余时间
     */
    private int mLeftTime;

    /**
     * The counts, times and status all start at 0.
     */
    public TaskSpecialInfo(int taskID, int taskType) {
        mTaskID = taskID;
        mTaskType = taskType;
    }

    /**
     * E.g. currentNum 2 and totalNum 5 render as "(2/5)" in the task list; a total of 1 or less
     * shows no suffix.
     */
    public TaskSpecialInfo(int taskID, int taskType, int currentNum, int totalNum) {
        mTaskID = taskID;
        mTaskType = taskType;
        mCurrentNum = currentNum;
        mTotalNum = totalNum;
    }

    /**
     * Every field stays 0 until set.
     */
    public TaskSpecialInfo() {

    }

    public int getCurrentNum() {
        return mCurrentNum;
    }

    public void setCurrentNum(int currentNum) {
        mCurrentNum = currentNum;
    }

    public int getLeftTime() {
        return mLeftTime;
    }

    public void setLeftTime(int leftTime) {
        mLeftTime = leftTime;
    }

    public int getLimitTime() {
        return mLimitTime;
    }

    public void setLimitTime(int limitTime) {
        mLimitTime = limitTime;
    }

    public int getTaskID() {
        return mTaskID;
    }

    public void setTaskID(int taskID) {
        mTaskID = taskID;
    }

    public int getTaskStatus() {
        return mTaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        mTaskStatus = taskStatus;
    }

    public int getTaskType() {
        return mTaskType;
    }

    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public void setTotalNum(int totalNum) {
        mTotalNum = totalNum;
    }

    /**
     * Lists all seven fields.
     */
    @Override
    public String toString() {
        return "TaskSpecialInfo{" +
                "mTaskID=" + mTaskID +
                ", mTaskType=" + mTaskType +
                ", mCurrentNum=" + mCurrentNum +
                ", mTotalNum=" + mTotalNum +
                ", mLimitTime=" + mLimitTime +
                ", mTaskStatus=" + mTaskStatus +
                ", mLeftTime=" + mLeftTime +
                '}';
    }
}
