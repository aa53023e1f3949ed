/*
 * Turns task, invite and reward callbacks into local effects: it ends pending TransactionManager
 * transactions with their results, updates TaskManager caches on success, broadcasts results as
 * MessageProxy messages, shows toasts and queues pop models in TaskPopManager. Invite results go
 * on to InviteRewardManager. The class has no fields, so its callbacks share state only through
 * the managers they update. Several callbacks send their message for every result code and update
 * caches only on code 0, so message listeners must check the code themselves.
 */
package app.task2;

import app.analytics.BadgeManager;

import app.context.AppContext;

import app.request.TaskRequest;

import apprentice.ornament.InvitationManager;

import toast.ToastUtils;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import task.model.HonorPopModel;
import task.model.TaskDoneModel;
import task.model.TaskStatusInfo;
import task.model.TaskTransactionRequest;
import task.model.WealthPopModel;

import wallet.model.GetRookieTaskListResult;

public class TaskEventHandler implements TaskEventListener {
    @Override
    public void onTaskProgress(int code, int taskID, int actionCount) {
        InviteRewardManager.getInstance().onCoinFetched(code, taskID, actionCount);
    }

    @Override
    public void onInviteCoinFetched(int code, int coin, int serviceCode) {
        // The transaction is ended before the toast, so whoever waits on it gets the coin count
        // whatever serviceCode is. Only serviceCode 704 picks the _vn text; any other value uses
        // the default text with the same coin argument.
        TransactionManager.endTransaction(TaskTransactionRequest.getKeyGetRookieTaskReward(), coin);
        if (serviceCode == 704) {
            ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_guard_get_reward_success_vn, coin));
        } else {
            ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_guard_get_reward_success, coin));
        }
    }

    @Override
    public void onRookieTaskList(int code, GetRookieTaskListResult userNewTaskList) {
        TransactionManager.endTransaction(TaskTransactionRequest.getKeyGetRookieTaskList(), userNewTaskList);
    }

    @Override
    public void onTaskDetail(int code, int taskType, int taskID, int totalNum, int curNum, int limitTime, int taskState, int leftTime) {
        // The fields are boxed into a raw map under these snake_case keys, which listeners of
        // message 40140010 read by name; the result code travels beside the map, so failed results
        // still produce a message.
        Map taskDetail = new HashMap();
        taskDetail.put("task_type", taskType);
        taskDetail.put("task_id", taskID);
        taskDetail.put("total_num", totalNum);
        taskDetail.put("current_num", curNum);
        taskDetail.put("limit_time", limitTime);
        taskDetail.put("task_state", taskState);
        taskDetail.put("left_time", leftTime);

        MessageProxy.sendMessage(40140010, code, taskDetail);
    }

    @Override
    public void onTaskListLoaded(int code, List list) {
        // The cache changes only on code 0, but the message below goes out for every code with the
        // same list.
        if (code == 0) {
            TaskManager.updateTaskStatusList(list);
        }

        MessageProxy.sendMessage(40140016, code, list);
    }

    @Override
    public void onInviteUsersLoaded(int code, int maxCount, List list) {
        InviteRewardManager.getInstance().onInviteListResult(code, maxCount, list);
    }

    @Override
    public void onTaskCompleted(int code, int taskType, int taskID, int status) {
        // the user info is only refreshed, its result is not used
        UserInfoCallback callback = (userCard, userHonor) -> {
        };
        UserDisplayUtils.queryUserAndHonorByFlag(MasterManager.getMasterId(), callback, true);

        // Type 1 queues a WealthPopModel whose flag is status == 1 (status 1 also turns the
        // settings badge on) and sends 48700001. Type 2 queues nothing. Any other type queues an
        // HonorPopModel, e.g. type 3, id 7 gives HonorPopModel(3, 7).
        if (taskType == 1) {
            if (status == 1) {
                BadgeManager.setSettingBadgeOn();
            }
            MessageProxy.sendMessage(48700001);
            TaskPopManager.addPop(new WealthPopModel(taskID, status == 1));
        } else if (taskType != 2) {
            TaskPopManager.addPop(new HonorPopModel(taskType, taskID));
        }
    }

    @Override
    public void onTaskFetched(int code, int taskType) {
        // Code 1090000 is dropped with no message at all; every other code is broadcast.
        if (code == 1090000) {
            return;
        }

        MessageProxy.sendMessage(40140046, code, 0, taskType);
    }

    @Override
    public void onGroupTaskLoaded(int code, int categoryId, List list, int allianceCount) {
        // The alliance count is written straight into InvitationManager's static field, and the
        // same list feeds all three TaskManager setters whatever the code is.
        InvitationManager.invitationCount = allianceCount;
        TaskManager.updateApprenticeTaskStatus(list);
        TaskManager.setRookieUserIds(list);
        TaskManager.setRookieList(list);
        MessageProxy.sendMessage(40140047);
    }

    @Override
    public void onTaskGroupsLoaded(int code, List list) {
        if (code == 0) {
            TaskManager.setTopTaskList(list);
        }

        MessageProxy.sendMessage(40140018, code, list);
    }

    @Override
    public void onTaskRewardsLoaded(int code, List list) {
        if (code == 0) {
            TaskManager.attachSpecialInfo(list);
        }

        // The "refreshTaskData" transaction is ended with null for every code, after the special
        // info has been attached on success.
        TransactionManager.endTransaction("refreshTaskData", null);
        MessageProxy.sendMessage(40140042, code, list);
    }

    @Override
    public void onTaskUpdated(int code, int taskID, int taskType, int rewardCount) {
        // Type 4 takes a separate path: only taskID 3 with code 0 shows the share-reward toast,
        // and no transaction is ended.
        if (taskType == 4) {
            if (taskID == 3 && code == 0) {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.share_success_reward_toast_2, rewardCount));
            }
            return;
        }

        // The per-task transaction is ended before the code is checked, with the count as a
        // string, e.g. taskID 5 and rewardCount 20 end "getTaskReward5" with "20".
        TransactionManager.endTransaction("getTaskReward" + taskID, "" + rewardCount);
        switch (code) {
            case 0:
                // On success the task list is queried again, so that the claimed reward shows in
                // the cached statuses.
                TaskRequest.queryUserTaskList();
                // The key joins type and id with no separator, e.g. taskType 1 and taskID 12 give
                // "getTaskRewardCoin_112".
                TransactionManager.endTransaction("getTaskRewardCoin_" + taskType + taskID, new Integer(rewardCount));
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_task_you_gain_gold, rewardCount));
                break;
            // Codes 1020048 and 1020022 get their own string resources; every other non-zero code
            // shows the generic failure toast.
            case 1020048:
                ToastUtils.showResourceDefault(R.string.vst_string_task_growth_task_no_finished);
                break;
            case 1020022:
                ToastUtils.showResourceDefault(R.string.vst_string_task_growth_get_alread_reward);
                break;
            default:
                ToastUtils.showResourceDefault(R.string.task_growth_get_reward_fail);
                break;
        }
    }

    @Override
    public void onTaskListRefreshed(int code, List list) {
        if (code == 0) {
            TaskManager.setTopTaskList(list);
        }

        MessageProxy.sendMessage(40140017, code, list);
    }

    @Override
    public void onTaskStatusUpdated(TaskStatusInfo taskStatus) {
        // A pop is queued only for status 2, and then for any type other than 1, or for type-1
        // tasks with ID 3 or 8. For example, type 1 id 5 shows nothing, while type 3 id 5 queues a
        // TaskDoneModel.
        if ((taskStatus.getTaskType() != 1
                || taskStatus.getTaskID() == 3
                || taskStatus.getTaskID() == 8)
                && taskStatus.getStatus() == 2) {
            TaskPopManager.addPop(new TaskDoneModel(taskStatus.getTaskID(), taskStatus.getTaskType()));
        }
    }
}
