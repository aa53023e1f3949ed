/*
 * Status record for a task of a user, with equality and hash based only on task type and id. Two
 * records for the same type and id are therefore one key in hashed collections, whatever their
 * status, time or user.
 */
package task.model;

import androidx.annotation.Nullable;

public class TaskStatusInfo {

    /**
     * Values stored in mStatus.
     */
    public static final int STATE_NO_FETCH = 0;//未领取
    public static final int STATE_HAS_FETCH = 1;//已经领取
    public static final int STATE_NO_COIN_FETCH = 2;//没有金币领取
    public static final int STATE_FINISH = 3;//任务结束
    public static final int STATE_HAVE_DO_THREE = 4;//前三次完成任务
    public static final int STATE_HAVE_DO_ONE_STEP = 5;//完成第一个步骤

    public TaskStatusInfo() {}

    public TaskStatusInfo(int taskID, int taskType) {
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
     * 任务状态
     */
    private int mStatus;
    /**
     * 任务时间
     */
    private int mTime;
    /**
     * 玩家id
     */
    private int mUserId;
    /**
     * 第几次请求
     */
    private int mRequestTime;

    /**
     * Any other object, including null, falls to identity equality and is not equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof TaskStatusInfo) {
            TaskStatusInfo taskStatusInfo = (TaskStatusInfo) obj;
            return taskStatusInfo.mTaskType == this.mTaskType && taskStatusInfo.mTaskID == this.mTaskID;
        }
        return super.equals(obj);
    }

    /**
     * E.g. type 3 and id 12 hash "3_12"; equal records always build the same string.
     */
    @Override
    public int hashCode() {
        /// 此处与equals保持一致，只返回 mTaskType和mTaskID
        return (mTaskType + "_" + mTaskID).hashCode();
    }

    /**
     * The request count is not part of equals or hashCode, but changing the id or type after
     * adding a record to a hashed collection changes its hash.
     */
    public int getRequestTime() {
        return mRequestTime;
    }

    public void setRequestTime(int requestTime) {
        mRequestTime = requestTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getTaskID() {
        return mTaskID;
    }

    public void setTaskID(int taskID) {
        mTaskID = taskID;
    }

    public int getTaskType() {
        return mTaskType;
    }

    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        mTime = time;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    /**
     * Omits mRequestTime.
     */
    @Override
    public String toString() {
        return "TaskStatusInfo{" +
                "mTaskID=" + mTaskID +
                ", mTaskType=" + mTaskType +
                ", mStatus=" + mStatus +
                ", mTime=" + mTime +
                ", mUserId=" + mUserId +
                '}';
    }
}
