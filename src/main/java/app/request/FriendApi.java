/*
 * Maps friend and blacklist operations to named PpcpBridge requests; each method builds its own
 * parameter map and ignores any reply. Several methods add the current user's ID or name from
 * MasterManager next to the caller's arguments. All five updFriend* methods share the request name
 * updFriend and differ only in the keys of the small JSON object they serialize into _friendInfo.
 * addBlackList and delFriend log a dangerous-op marker before building their request.
 */
package app.request;

import app.bridge.PpcpBridge;
import logging.Logger2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FriendApi {
    public static void addBlackList(int friendID) {
        Logger2.log("dangerous-op", true);
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", friendID);
        PpcpBridge.requestWithMap("addBlackList", params);
    }

    public static void addFriend(
            int friendID, int module, String applyMsg,
            long wealth, int grade, int charm, int gender) {
        // module and applyMsg are sent twice: once as _applyModule and _applyMsg, and again inside
        // _remark, a JSON string holding md and apply_msg. For module 2 and message hi, _remark
        // carries md 2 and apply_msg hi.
        Map<String, Object> params = new HashMap<>();
        params.put("_userName", MasterManager.getMasterName());
        params.put("_userID", MasterManager.getMasterId());
        params.put("_friendID", friendID);
        params.put("_applyModule", module);
        params.put("_wealth", wealth);
        params.put("_grade", grade);
        params.put("_charm", charm);
        params.put("_gender", gender);
        params.put("_applyMsg", applyMsg);
        Map<String, Object> remartMap = new HashMap<>();
        remartMap.put("md", module);
        remartMap.put("apply_msg", applyMsg);
        params.put("_remark", new JSONObject(remartMap).toString());
        PpcpBridge.requestWithMap("addFriend", params);
    }

    /**
     * The reason flag is inverted on the wire: reason true sends _reason 0, and false sends 1.
     * applyID is sent as _friendID, and the master name comes from MasterManager.
     */
    public static void dealFriendApply(
            int applyID, String nickName, boolean reason, int module) {
        Map<String, Object> param = new HashMap<>();
        param.put("_userName", MasterManager.getMasterName());
        param.put("_friendID", applyID);
        param.put("_friendName", nickName);
        param.put("_reason", !reason ? 1 : 0);
        param.put("_module", module);
        PpcpBridge.requestWithMap("dealFriendApply", param);
    }

    public static void delBlackList(int blackID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", blackID);
        PpcpBridge.requestWithMap("delBlackList", params);
    }

    public static void delFriend(int friendID) {
        Logger2.log("dangerous-op", true);
        Map<String, Object> params = new HashMap<>();
        params.put("_friendID", friendID);
        PpcpBridge.requestWithMap("delFriend", params);
    }

    public static void getAllBlackList() {
        PpcpBridge.requestWithMap("getAllBlackList", null);
    }

    public static void getFriendApplyList() {
        PpcpBridge.requestWithMap("getFriendApplyList", null);
    }

    public static void getFriendLastUpdCache() {
        PpcpBridge.requestWithMap("getFriendLastUpdCache", null);
    }

    public static void getFriendList() {
        PpcpBridge.requestWithMap("getFriendList", null);
    }

    /**
     * The master ID is read from MasterManager at call time and sent as _userID beside the friend
     * ID.
     */
    public static void getFriendOnlineState(int friendID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", MasterManager.getMasterId());
        params.put("_friendID", friendID);
        PpcpBridge.requestWithMap("getFriendOnlineState", params);
    }

    public static void getFriendPropertyCache() {
        PpcpBridge.requestWithMap("getFriendPropertyCache", null);
    }

    public static void querySpecialFriendsList(int beQueryID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", MasterManager.getMasterId());
        params.put("_beQueryID", beQueryID);
        PpcpBridge.requestWithMap("querySpecialFriendsList", params);
    }

    /**
     * peerID goes out as _beQueryID with no master ID, unlike querySpecialFriendsList.
     */
    public static void queryUserRelation(int peerID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", peerID);
        PpcpBridge.requestWithMap("queryUserRelation", params);
    }

    /**
     * friendID is sent as _userID, not _friendID, and status is sent as _opType.
     */
    public static void setLoginNotify(int friendID, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", friendID);
        params.put("_opType", status);
        PpcpBridge.requestWithMap("setLoginNotify", params);
    }

    // Builds the request parameters only; nothing is sent.
    public static void sendUserIdList(List userIdList) {
        JSONArray list = new JSONArray();
        // A null list yields an empty array instead of an exception.
        if (userIdList != null) {
            // The unchecked cast lets any List in. Each element is unboxed to int, so a null
            // element throws NullPointerException and a non-Integer element throws
            // ClassCastException, and the JSONException handler catches neither. For IDs 5 and 8
            // the array becomes [{"user_id":5},{"user_id":8}].
            for (int userId : (List<Integer>) userIdList) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("user_id", userId);
                    list.put(json);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_list", list);
    }

    public static void subscriUserLoginAndRoomState(int beSubscriID, int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", beSubscriID);
        params.put("_type", flag);
        PpcpBridge.requestWithMap("subscriUserLoginAndRoomState", params);
    }

    /**
     * Sends a one-key object under fb as the _friendInfo string, so fbValue 1 gives {"fb":1}. A
     * JSONException while filling it is printed and the request still goes out with an empty
     * object.
     */
    public static void updFriendFbValue(int peerID, int fbValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", MasterManager.getMasterId());
        params.put("_friendID", peerID);
        JSONObject friendInfo = new JSONObject();
        try {
            friendInfo.put("fb", fbValue);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        params.put("_friendInfo", friendInfo.toString());
        PpcpBridge.requestWithMap("updFriend", params);
    }

    /**
     * Same shape as updFriendFbValue, with the key fi.
     */
    public static void updFriendFiValue(int peerID, int fiValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", MasterManager.getMasterId());
        params.put("_friendID", peerID);
        JSONObject friendInfo = new JSONObject();
        try {
            friendInfo.put("fi", fiValue);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        params.put("_friendInfo", friendInfo.toString());
        PpcpBridge.requestWithMap("updFriend", params);
    }

    /**
     * Same shape, with the key fn; a null name removes the key, so the object goes out empty.
     */
    public static void updFriendName(int peerID, String friendName) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", MasterManager.getMasterId());
        params.put("_friendID", peerID);
        JSONObject friendInfo = new JSONObject();
        try {
            friendInfo.put("fn", friendName);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        params.put("_friendInfo", friendInfo.toString());
        PpcpBridge.requestWithMap("updFriend", params);
    }

    /**
     * Puts fn and fr into one object, so a single updFriend request changes name and remark
     * together; if putting fn throws, fr is skipped as well.
     */
    public static void updFriendNameAndRemark(int peerID, String friendName, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", MasterManager.getMasterId());
        params.put("_friendID", peerID);
        JSONObject friendInfo = new JSONObject();
        try {
            friendInfo.put("fn", friendName);
            friendInfo.put("fr", remark);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        params.put("_friendInfo", friendInfo.toString());
        PpcpBridge.requestWithMap("updFriend", params);
    }

    /**
     * beUpdID is sent as _friendID, and the new group is sent under fgid inside _friendInfo.
     */
    public static void updFriendGroup(int beUpdID, int newGroupID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", MasterManager.getMasterId());
        params.put("_friendID", beUpdID);
        JSONObject friendInfo = new JSONObject();
        try {
            friendInfo.put("fgid", newGroupID);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        params.put("_friendInfo", friendInfo.toString());
        PpcpBridge.requestWithMap("updFriend", params);
    }
}
