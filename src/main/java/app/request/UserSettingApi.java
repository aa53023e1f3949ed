/*
 * Sends user-setting and privacy requests through PpcpBridge, with one static method per request
 * name, and reads no replies. Boolean settings are turned into 0 or 1 before sending. clearTrack
 * gathers extra context from MasterManager, VersionUtils and VipManager at call time.
 */
package app.request;

import app.bridge.PpcpBridge;

import app.analytics.VersionUtils;
import app.feature.VipManager;
import logging.Logger2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.HashMap;
import java.util.Map;

public abstract class UserSettingApi {
    /**
     * The method setGender maps to the request name changeGender.
     */
    public static void setGender(int gender) {
        Map<String, Object> params = new HashMap<>();
        params.put("_gender", gender);
        PpcpBridge.requestWithMap("changeGender", params);
    }

    public static void checkSensitiveWord(int taskID, String checkStr) {
        // The whole build-and-send is wrapped, so any exception, including a runtime one from the
        // bridge, is printed and swallowed; callers get no sign of failure.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("_taskID", taskID);
            params.put("_checkStr", checkStr);
            PpcpBridge.requestWithMap("checkSensitiveWord", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void clearTrack(int peerID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", peerID);
        params.put("_userName", MasterManager.getMasterName());
        // _clientVersion carries only the minor part from VersionUtils, and _memberShipState is 1
        // exactly when VipManager's loading flag is true at call time.
        params.put("_clientVersion", VersionUtils.getVersionMinor());
        params.put("_memberShipState", VipManager.INSTANCE.getLoading().get() ? 1 : 0);
        PpcpBridge.requestWithMap("clearTrack", params);
    }

    public static void closeAllMgr() {
        Map<String, Object> params = new HashMap<>();
        PpcpBridge.requestWithMap("closeAllMgr", params);
    }

    public static void getApproachSetting() {
        Map<String, Object> params = new HashMap<>();
        PpcpBridge.requestWithMap("getApproachSetting", params);
    }

    public static void getGiftWeekRankShow() {
        Map<String, Object> params = new HashMap<>();
        PpcpBridge.requestWithMap("getGiftWeekRankShow", params);
    }

    /**
     * This and several other query methods pass null, while getApproachSetting and
     * getGiftWeekRankShow pass an empty map.
     */
    public static void queryChangeGender() {
        PpcpBridge.requestWithMap("queryChangeGender", null);
    }

    public static void queryInteractNotifySetting() {
        PpcpBridge.requestWithMap("queryInteractNotifySetting", null);
    }

    public static void queryPrivacy(int peerID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", peerID);
        PpcpBridge.requestWithMap("queryPrivacy", params);
    }

    public static void getMsgSetting() {
        PpcpBridge.requestWithMap("getMsgSetting", null);
    }

    public static void setGiftWeekRankShow(int isShow) {
        Map<String, Object> params = new HashMap<>();
        params.put("_isShow", isShow);
        PpcpBridge.requestWithMap("setGiftWeekRankShow", params);
    }

    public static void updInteractNotifySetting(boolean setting) {
        Map<String, Object> params = new HashMap<>();
        // true sends 1 and false sends 0.
        params.put("_setting", setting ? 1 : 0);
        PpcpBridge.requestWithMap("updInteractNotifySetting", params);
    }

    public static void setPrivacy(short privacy) {
        // The privacy value is logged before sending and goes into the map boxed as a Short.
        Logger2.log("privacy_test setPrivacy privacy=" + privacy);
        Map<String, Object> params = new HashMap<>();
        params.put("_privacy", privacy);
        PpcpBridge.requestWithMap("setPrivacy", params);
    }

    public static void setMsgSetting(boolean remindSetting) {
        Map<String, Object> params = new HashMap<>();
        // Inverted on the wire: remindSetting true sends 0 and false sends 1, the opposite of
        // updInteractNotifySetting.
        params.put("_remindSetting", !remindSetting ? 1 : 0);
        PpcpBridge.requestWithMap("setMsgSetting", params);
    }

}
