/*
 * Sends task and rookie-guide requests through PpcpBridge.requestWithMap. Two methods build JSON
 * arrays from lists before sending: fetchGuideRookieTask turns user ids into {"user_id": id}
 * objects, and querySpecialTaskList turns task details into task id and type pairs. getRookieList
 * reads the online grade and wealth from UserSettings instead of taking arguments. Parameterless
 * requests pass either null or an empty HashMap, depending on the method.
 */
package app.request;

import app.bridge.PpcpBridge;
import app.prefs.UserSettings;

import common.configtable.model.TaskDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TaskRequest {
    /***
     * 获取任务剩余数据
     * @param list 被新手邀请用户的ID列表
     */
    public static void fetchGuideRookieTask(List<Integer> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Ids [3, 8] give [{"user_id":3},{"user_id":8}]. A JSONException ends the loop but the
            // partial array is still sent, and a null list throws before any request is made.
            for (Integer rookieId : list) {
                JSONObject item = new JSONObject();
                item.put("user_id", rookieId);
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_list", jsonArray);
        PpcpBridge.requestWithMap("fetchGuideRookieTask", params);
    }

    public static void getGuideRookieList() {
        PpcpBridge.requestWithMap("getGuideRookieList", null);
    }

    public static void getInviteList(int rookieId) {
        Map<String, Object> params = new HashMap<>();
        // The rookieId argument is sent as _lastUserID, the same key
        // UserProfileRequest.getFocusList uses.
        params.put("_lastUserID", rookieId);
        PpcpBridge.requestWithMap("getInviteList", params);
    }

    /***
     *
     * @param rookieId 被邀请ID
     */
    public static void getInviteReward(int rookieId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beInvitedID", rookieId);
        PpcpBridge.requestWithMap("getInviteReward", params);
    }

    /***
     * 领取现金礼包
     * @param cashId 现金礼包ID
     */
    public static void getRookieTaskReward(int cashId) {
        Map<String, Object> params = new HashMap<>();
        // cashId is sent under the generic _taskID key.
        params.put("_taskID", cashId);
        PpcpBridge.requestWithMap("getRookieTaskReward", params);
    }

    public static void getRookieList() {
        Map<String, Object> params = new HashMap<>();
        // UserSettings.getUserOnline supplies the _grade value. Both values are read at call time
        // rather than passed by the caller.
        params.put("_grade", UserSettings.getUserOnline());
        params.put("_wealth", UserSettings.getUserWealth());
        PpcpBridge.requestWithMap("getRookieList", params);
    }

    public static void getRookieTaskList() {
        // An empty map is sent here, whereas other parameterless calls in this class pass null.
        PpcpBridge.requestWithMap("getRookieTaskList", new HashMap<>());
    }

    /***
     *
     * @param taskType 任务种类
     * @param taskId 任务ID
     */
    public static void getTaskReward(int taskType, int taskId) {
        Map<String, Object> params = new HashMap<>();
        // The signature lists type before id, but this is a HashMap, so the order of the puts has
        // no effect on key order.
        params.put("_taskID", taskId);
        params.put("_taskType", taskType);
        PpcpBridge.requestWithMap("getTaskReward", params);
    }


    /***
     *
     * @param taskType 新手指导种类
     * @param taskId 新手指导id
     */
    public static void querySpecialTaskInfo(int taskType, int taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_taskType", taskType);
        params.put("_taskID", taskId);
        PpcpBridge.requestWithMap("querySpecialTaskInfo", params);
    }

    /***
     *
     * @param taskDetailList 数据列表
     */
    public static void querySpecialTaskList(List<TaskDetail> taskDetailList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (TaskDetail taskDetail : taskDetailList) {
                JSONObject item = new JSONObject();
                // Each task detail becomes {"task_id": id, "task_type": type}. As above, a
                // JSONException stops the loop but the partial list is still sent.
                item.put("task_id", taskDetail.getId());
                item.put("task_type", taskDetail.getType());
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_list", jsonArray);
        PpcpBridge.requestWithMap("querySpecialTaskList", params);
    }

    public static void queryUserTaskList() {
        PpcpBridge.requestWithMap("queryUserTaskList", null);
    }

    /***
     * 设置新手共同体参数
     * @param rookieId 新手id
     * @param rookieGender 新手性别
     * @param gender 性别
     * @param clientVersion 客户端版本
     */
    public static void setRookie(int rookieId, int rookieGender, int gender, int clientVersion) {
        // clientVersion comes from the caller here, whereas hitPet reads it from VersionUtils.
        Map<String, Object> params = new HashMap<>();
        //  新手id
        params.put("_rookieID", rookieId);
        //  新手性别
        params.put("_rookieGender", rookieGender);
        //   性别
        params.put("_gender", gender);
        //  客户端版本
        params.put("_clientVersion", clientVersion);
        PpcpBridge.requestWithMap("setRookie", params);
    }
}
