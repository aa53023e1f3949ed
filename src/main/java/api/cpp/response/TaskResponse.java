/*
 * Decodes task-related replies and forwards each one to the static TaskEventListener
 * sITaskResponse, which is a TaskEventHandler by default. Most handlers parse with org.json.
 * onGetRookieTaskList uses Gson, passes the result to TaskManager and then posts a message through
 * MessageProxy. getX calls throw when a key is missing, while optX calls fall back to 0, so the
 * choice between them decides whether a partial payload reaches the listener. Some handlers report
 * a failure from their catch block with null or zeroed values; the others only print the
 * exception.
 */
package api.cpp.response;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.task2.TaskEventListener;
import app.task2.TaskManager;
import app.task2.TaskEventHandler;

import task.model.InviteUserInfo;
import task.model.RookieInfo;
import task.model.TaskSpecialInfo;
import task.model.TaskStatusInfo;

import wallet.model.GetRookieTaskListResult;

public class TaskResponse {

    /**
     * Public and non-final, so it can be swapped. onFetchGuideRookieTask, onQueryUserTaskList and
     * onGetTaskReward check it for null before use.
     */
    public static TaskEventListener sITaskResponse = new TaskEventHandler();

    /**
     * 查询新手任务状态
     */
    public static void onGetRookieList(int result, String datalist) {
        try {
            List<RookieInfo> rookieList = new ArrayList<RookieInfo>();
            JSONObject root = new JSONObject(datalist);
            int isInviteRookie = root.optInt("_isInviteRookie");
            int limitCnt = root.optInt("_limitCnt", 0);
            // optJSONArray returns null when _list is missing. The listener then gets an empty
            // list along with the two header values.
            JSONArray array = root.optJSONArray("_list");
            if (array != null) {
                for (int idx = 0; idx < array.length(); idx++) {
                    JSONObject tmpObj = array.optJSONObject(idx);
                    RookieInfo rookieInfo = new RookieInfo();
                    rookieInfo.setUserId(tmpObj.optInt("user_id"));
                    rookieInfo.setStep(tmpObj.optInt("step"));
                    rookieInfo.setStartDT(tmpObj.optLong("start_dt"));
                    rookieInfo.setLeftDuration(tmpObj.optLong("left_dur"));
                    rookieList.add(rookieInfo);
                }
            }
            // limitCnt goes last, after the list, in the listener's argument order.
            sITaskResponse.onGroupTaskLoaded(result, isInviteRookie, rookieList,
                    limitCnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收新手任务奖励
     */
    public static void onGetRookieTaskReward(int result, String data) {
        // A nonzero result produces no callback at all, so the listener hears only about replies
        // that succeeded.
        if (result == 0) {
            try {
                // The data string is parsed once for each field; both fields default to 0 when
                // absent.
                int rewardCount = new JSONObject(data).optInt("_rewardCnt", 0);
                int moneyType = new JSONObject(data).optInt("_moneyType", 0);
                sITaskResponse.onInviteCoinFetched(result, rewardCount,
                        moneyType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定新手
     */
    public static void onSetRookie(int result, String data) {
        try {
            // _rookieID is forwarded as the second argument of onTaskFetched and is 0 if missing;
            // the result is passed through whatever its value.
            int inviterID = new JSONObject(data).optInt("_rookieID");
            sITaskResponse.onTaskFetched(result, inviterID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取新手奖励列表
     */
    @SuppressWarnings("unchecked")
    public static void onFetchGuideRookieTask(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            List inviterID = new ArrayList();

            // getJSONArray throws when _list is missing, so that case ends in the catch with no
            // callback.
            JSONArray jsonArray = jsonString.getJSONArray("_list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Inserting at index i is the same as appending here, because the list grows
                    // by one element on each pass. The raw List holds boxed Integer uids, hence
                    // the unchecked suppression.
                    inviterID.add(i,
                            jsonArray.getJSONObject(i).getInt("uid"));
                }
            }

            if (sITaskResponse != null) {
                sITaskResponse.onTaskGroupsLoaded(result, inviterID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取新手列表
     */
    public static void onGetGuideRookieList(int mResult, String data) {
        try {
            List<Integer> guideRookieID = new ArrayList<Integer>();
            JSONObject jsonString = new JSONObject(data);
            // _list must be a string that holds a JSON array. Any failure, including one element
            // without user_id, throws away the partial list.
            JSONArray jsonArray = new JSONArray(jsonString.getString("_list"));
            for (int i = 0; i < jsonArray.length(); i++) {
                guideRookieID.add(jsonArray.getJSONObject(i).getInt("user_id"));
            }
            sITaskResponse.onTaskListRefreshed(mResult, guideRookieID);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure still reaches the listener, as a null list with the original result code.
            sITaskResponse.onTaskListRefreshed(mResult, null);
        }
    }

    /**
     * 获取新手任务列表
     */
    public static void onGetRookieTaskList(int result, String data) {
        try {
            // The payload is deserialised even when result is nonzero. The listener is called
            // first, then TaskManager.setRookieTaskResult, then message 40780020 is posted. A Gson
            // failure skips all three steps.
            Gson gson = GsonUtils.instance.getGson();
            GetRookieTaskListResult taskResult = gson.fromJson(data, GetRookieTaskListResult.class);
            sITaskResponse.onRookieTaskList(result, taskResult);
            TaskManager.setRookieTaskResult(taskResult);
            MessageProxy.sendMessage(40780020);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取邀请奖励列表
     */
    public static void onGetInviteList(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            ArrayList<InviteUserInfo> lstInviteUser = new ArrayList<InviteUserInfo>();
            // Each element is fetched with getString and converted by InviteUserInfo.jsonToObject.
            // The total fetched coin count is read after the list and defaults to 0.
            JSONArray jsonArray = jsonString.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                lstInviteUser.add(InviteUserInfo.jsonToObject(jsonArray.getString(i)));
            }

            int fetchedCoin = jsonString.optInt("_totalFetchedCoin");
            sITaskResponse.onInviteUsersLoaded(result, fetchedCoin, lstInviteUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取邀请奖励
     */
    public static void onGetInviteReward(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            // Both keys are required, so a reply missing either one gets no callback.
            int beInvitedID = jsonString.getInt("_beInvitedID");
            int rewardCoinCount = jsonString.getInt("_rewardCoinCount");
            sITaskResponse.onTaskProgress(result, beInvitedID, rewardCoinCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询任务列表
     */
    @SuppressWarnings("unchecked")
    public static void onQuerySpecialTaskList(int result, String data) {
        // The transaction is ended before parsing, so it closes even when the payload turns out to
        // be malformed.
        TransactionManager.endTransaction("querySpecialTaskList", null);

        try {
            List resultList = new ArrayList<>();
            JSONObject jsonString = new JSONObject(data);
            JSONArray jsonArray = new JSONArray(
                    jsonString.getString("_list"));
            // Every field is read with getInt, so a single incomplete entry aborts the whole list
            // and the catch reports null instead.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int taskID = jsonObject.getInt("task_id");
                int taskType = jsonObject.getInt("task_type");
                int curCnt = jsonObject.getInt("cur_cnt");
                int totalCnt = jsonObject.getInt("total_cnt");

                TaskSpecialInfo taskSpecialInfo = new TaskSpecialInfo(taskID, taskType, curCnt, totalCnt);
                resultList.add(taskSpecialInfo);
            }

            sITaskResponse.onTaskRewardsLoaded(result, resultList);
        } catch (Exception e) {
            e.printStackTrace();
            sITaskResponse.onTaskRewardsLoaded(result, null);
        }
    }

    /**
     * 查询任务状态
     */
    public static void onQueryUserTaskList(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            List taskStatusInfos = new ArrayList();
            JSONArray jsonArrayTask = jsonString.getJSONArray("_list");
            if (jsonArrayTask != null) {
                for (int i = 0; i < jsonArrayTask.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArrayTask.get(i);
                    int taskID = jsonObject.getInt("task_id");
                    int taskType = jsonObject.getInt("task_type");
                    int status = jsonObject.getInt("task_status");
                    int leftTime = jsonObject.getInt("left_time");

                    TaskStatusInfo taskStatusInfo = new TaskStatusInfo();
                    taskStatusInfo.setTaskID(taskID);
                    taskStatusInfo.setTaskType(taskType);
                    taskStatusInfo.setStatus(status);
                    taskStatusInfo.setTime(leftTime);
                    // Stamps each entry with the time of receipt in epoch seconds, narrowed to
                    // int. For example, 1700000000123 ms becomes 1700000000.
                    taskStatusInfo.setRequestTime((int) (System.currentTimeMillis() / 1000));
                    taskStatusInfos.add(taskStatusInfo);
                }
            }

            if (sITaskResponse != null) {
                sITaskResponse.onTaskListLoaded(result, taskStatusInfos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询特别任务信息
     */
    public static void onQuerySpecialTaskInfo(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            int taskID = jsonString.getInt("_taskID");
            int taskType = jsonString.getInt("_taskType");

            // _taskInfo is a nested JSON string whose short keys are read with optInt, so absent
            // ones become 0. _taskID and _taskType at the top level are required.
            JSONObject jsonObject = new JSONObject(jsonString.getString("_taskInfo"));
            int taskNeedCount = jsonObject.optInt("tn");
            int curCount = jsonObject.optInt("cn");
            int limitTime = jsonObject.optInt("lt");
            int leftTime = jsonObject.optInt("lft");
            int timeStamp = jsonObject.optInt("ts");
            // The argument order differs from the parse order: type comes before id, and the
            // timestamp comes before leftTime.
            sITaskResponse.onTaskDetail(result, taskType, taskID, taskNeedCount,
                    curCount, limitTime, timeStamp, leftTime);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the listener still gets the call, with every value set to zero.
            sITaskResponse.onTaskDetail(result, 0, 0, 0, 0, 0, 0, 0);
        }
    }

    /**
     * 领取任务币
     */
    public static void onGetTaskReward(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            int taskID = jsonString.getInt("_taskID");
            // All three keys are required; only a JSONException is caught, after which nothing is
            // reported.
            int taskType = jsonString.getInt("_taskType");
            int rewardCoinCount = jsonString.getInt("_rewardCoinCount");
            if (sITaskResponse != null) {
                sITaskResponse.onTaskUpdated(result, taskID, taskType,
                        rewardCoinCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器通知任务状态改变
     */
    public static void onUserTaskStateChg(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            int taskID = jsonString.getInt("_taskID");
            int taskType = jsonString.getInt("_taskType");
            int status = jsonString.getInt("_taskStatus");
            int leftTime = jsonString.getInt("_leftTime");

            // The two-argument constructor takes the id and type. Status, left time and receipt
            // time are set afterwards, as in onQueryUserTaskList. The result parameter is not
            // forwarded here.
            TaskStatusInfo taskStatusInfo = new TaskStatusInfo(taskID, taskType);
            taskStatusInfo.setStatus(status);
            taskStatusInfo.setTime(leftTime);
            taskStatusInfo
                    .setRequestTime((int) (System.currentTimeMillis() / 1000));
            sITaskResponse.onTaskStatusUpdated(taskStatusInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 荣誉变化通知
     */
    public static void onNotifyHonorChg(int result, String data) {
        try {
            JSONObject jsonString = new JSONObject(data);
            // The honor type, level and reward status fill the listener's three positional
            // parameters in that order, and all three are required.
            int taskType = jsonString.getInt("_honorType");
            int taskId = jsonString.getInt("_honorLevel");
            int userId = jsonString.getInt("_rewardStatus");
            sITaskResponse.onTaskCompleted(result, taskType, taskId, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
