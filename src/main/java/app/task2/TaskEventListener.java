/*
 * Callback contract for task-related results: task lists and groups, per-task progress, status and
 * completion, rookie task lists and invite rewards. Several methods carry a result code and raw,
 * untyped Lists, so implementers cast the elements themselves.
 */
package app.task2;

import java.util.List;

import task.model.TaskStatusInfo;

import wallet.model.GetRookieTaskListResult;

public interface TaskEventListener {

    void onTaskListLoaded(int code, List groups);

    void onTaskStatusUpdated(TaskStatusInfo taskStatusInfo);

    void onTaskCompleted(int code, int taskId, int rewardCoin, int progress);

    void onTaskProgress(int taskId, int progress, int progressMax);

    void onTaskUpdated(int taskId, int taskStatus, int progress, int progressMax);

    void onTaskGroupsLoaded(int code, List groups);

    void onTaskRewardsLoaded(int code, List numSum);

    void onTaskFetched(int taskId, int taskType);

    /**
     * Same parameter shape as InviteRewardManager.onInviteListResult; onInviteCoinFetched likewise
     * matches onCoinFetched.
     */
    void onInviteUsersLoaded(int code, int fetchedCoin, List inviteUsers);

    void onInviteCoinFetched(int code, int userID, int coin);

    void onGroupTaskLoaded(int groupId, int page, List taskDetails, int totalCount);

    void onTaskListRefreshed(int code, List groups);

    void onTaskDetail(int taskId, int targetID, int targetStatus, int status, int inviteCnt, int onlineCnt, int faceCnt, int taskGroupId);

    void onRookieTaskList(int userId, GetRookieTaskListResult taskResult);
}
