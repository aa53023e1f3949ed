/*
 * Turns couple actions such as applications, clock-ins, praise, messages, ornaments and settings
 * into named PpcpBridge requests, with one static method per request name. Each method fills a
 * fresh map whose keys mostly start with an underscore and hands it over without reading any
 * reply. applyCouple, clockCouple, dealCoupleApply and praiseCouple also add the current user's
 * name from MasterManager, the gender from the UserCardManager master card and a fixed _phoneOS of
 * 1; delCouple adds only the name. setCoupleShow is the one method that calls another method here,
 * and it routes through modifyCoupleSetting.
 */
package app.request;

import app.bridge.PpcpBridge;

import app.analytics.UserCardManager;
import logging.Logger2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CoupleApi {
    public static void applyCouple(
            int peerID, String sendName,
            String content, String recvName,
            JSONObject exInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userName", MasterManager.getMasterName());
        params.put("_gender", UserCardManager.getMasterCard().getGenderType());
        params.put("_phoneOS", 1);
        params.put("_peerID", peerID);
        params.put("_sendName", sendName);
        params.put("_content", content);
        params.put("_recvName", recvName);
        // exInfo is serialized to a string here. If exInfo is null, the resulting exception is
        // caught and printed, and the request is still sent without an _exInfo entry.
        try {
            params.put("_exInfo", exInfo.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        PpcpBridge.requestWithMap("applyCouple", params);
    }

    public static void buyCoupleOrnament(int ornamentID, int seqID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_ornamentID", ornamentID);
        params.put("_seqID", seqID);
        PpcpBridge.requestWithMap("buyCoupleOrnament", params);
    }

    /**
     * Each list element is cast to Integer and wrapped as an object keyed _ornamentID. An element
     * of any other type throws ClassCastException, which the JSONException handler does not catch.
     * The array itself, not its string form, goes under _list, so a list of 7 and 9 yields
     * [{"_ornamentID":7},{"_ornamentID":9}].
     */
    public static void buyCoupleOrnamentList(List list) {
        Map<String, Object> params = new HashMap<>();
        JSONArray array = new JSONArray();
        for (Object o : list) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("_ornamentID", (Integer) o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonObj);
        }
        params.put("_list", array);
        PpcpBridge.requestWithMap("buyCoupleOrnamentList", params);
    }

    public static void checkCoupleMessage(long cpID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        PpcpBridge.requestWithMap("checkCoupleMessage", params);
    }

    /**
     * Sends the caller's wealth, grade and charm as given, alongside the master name and gender,
     * and passes clockDT through unchanged as a long.
     */
    public static void clockCouple(long coupleID, long clockDT, long wealth, int grade, int charm) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userName", MasterManager.getMasterName());
        params.put("_gender", UserCardManager.getMasterCard().getGenderType());
        params.put("_phoneOS", 1);
        params.put("_coupleID", coupleID);
        params.put("_clockDT", clockDT);
        params.put("_wealth", wealth);
        params.put("_grade", grade);
        params.put("_charm", charm);
        PpcpBridge.requestWithMap("clockCouple", params);
    }

    /**
     * senderId goes out as _peerID and status as _opType; status is passed through unchecked.
     */
    public static void dealCoupleApply(int senderId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("_gender", UserCardManager.getMasterCard().getGenderType());
        params.put("_phoneOS", 1);
        params.put("_peerID", senderId);
        params.put("_opType", status);
        params.put("_userName", MasterManager.getMasterName());
        PpcpBridge.requestWithMap("dealCoupleApply", params);
    }

    public static void dealCoupleMessage(long cpID, long messageID, int optType) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        params.put("_messageID", messageID);
        params.put("_opType", optType);
        PpcpBridge.requestWithMap("dealCoupleMessage", params);
    }

    public static void delCouple(int peerID) {
        // The dangerous-op marker is logged before the request map is built, so it appears even if
        // building or sending fails later.
        Logger2.log("dangerous-op", true);
        Map<String, Object> params = new HashMap<>();
        params.put("_userName", MasterManager.getMasterName());
        params.put("_peerID", peerID);
        PpcpBridge.requestWithMap("delCouple", params);
    }

    /**
     * getValueID is sent under the key _cpValueID, which does not match the parameter name.
     */
    public static void getWarmCoupleValue(long cpID, long getValueID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        params.put("_cpValueID", getValueID);
        PpcpBridge.requestWithMap("getWarmCoupleValue", params);
    }

    /**
     * The string is forwarded as _setting without parsing, so callers supply the JSON text
     * themselves; setCoupleShow is one such caller.
     */
    public static void modifyCoupleSetting(String modifyJsonString) {
        Map<String, Object> params = new HashMap<>();
        params.put("_setting", modifyJsonString);
        PpcpBridge.requestWithMap("modifyCoupleSetting", params);
    }

    /**
     * Unlike clockCouple, this sends only the identity fields and the couple ID.
     */
    public static void praiseCouple(long coupleID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userName", MasterManager.getMasterName());
        params.put("_gender", UserCardManager.getMasterCard().getGenderType());
        params.put("_phoneOS", 1);
        params.put("_coupleID", coupleID);
        PpcpBridge.requestWithMap("praiseCouple", params);
    }

    /**
     * Does not read the master identity; the caller supplies wealth, grade, charm and module
     * directly.
     */
    public static void queryCouple(int beQueryID, long wealth, int grade, int charm, int module) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", beQueryID);
        params.put("_wealth", wealth);
        params.put("_grade", grade);
        params.put("_charm", charm);
        params.put("_module", module);
        PpcpBridge.requestWithMap("queryCouple", params);
    }

    public static void queryCoupleAccompanyFrequency(int userId1, int userId2) {
        Map<String, Object> params = new HashMap<>();
        params.put("_firstUserID", userId1);
        params.put("_secondUserID", userId2);
        PpcpBridge.requestWithMap("queryCoupleAccompanyFrequency", params);
    }

    public static void queryCoupleCurOrnamentList(long cpID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        PpcpBridge.requestWithMap("queryCoupleCurOrnamentList", params);
    }

    public static void queryCoupleMessage(long cpID, long lastSeqID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        params.put("_lastSeqID", lastSeqID);
        PpcpBridge.requestWithMap("queryCoupleMessage", params);
    }

    /**
     * Passes null instead of a map, while queryCoupleSetting passes an empty map.
     */
    public static void queryCoupleOrnamentList() {
        PpcpBridge.requestWithMap("queryCoupleOrnamentList", null);
    }

    public static void queryCoupleSetting() {
        Map<String, Object> params = new HashMap<>();
        PpcpBridge.requestWithMap("queryCoupleSetting", params);
    }

    public static void queryCoupleValueLimit(long cpID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        PpcpBridge.requestWithMap("queryCoupleValueLimit", params);
    }

    public static void queryWarmCoupleValue(long cpID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        PpcpBridge.requestWithMap("queryWarmCoupleValue", params);
    }

    public static void sendCoupleMessage(long cpID, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("_cpID", cpID);
        params.put("_message", content);
        PpcpBridge.requestWithMap("sendCoupleMessage", params);
    }

    public static void setCoupleBackground(String backGroundUrl, long coupleID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_background", backGroundUrl);
        params.put("_coupleID", coupleID);
        PpcpBridge.requestWithMap("setCoupleBackground", params);
    }

    public static void setCoupleInfo(long coupleID, String coupleInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("_coupleID", coupleID);
        params.put("_coupleInfo", coupleInfo);
        PpcpBridge.requestWithMap("setCoupleInfo", params);
    }

    public static void setCoupleOrnament(int ornamentID, int seqID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_ornamentID", ornamentID);
        params.put("_seqID", seqID);
        PpcpBridge.requestWithMap("setCoupleOrnament", params);
    }

    /**
     * Wraps value in a one-key JSON object and sends it through modifyCoupleSetting, so value 1
     * goes out as _setting = {"is_show":1}. The key is_show has no leading underscore because it
     * sits inside the setting JSON and not in the top-level map.
     */
    public static void setCoupleShow(int value) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_show", value);
        String modifyJsonString = new JSONObject(params).toString();
        modifyCoupleSetting(modifyJsonString);
    }

    public static void unlockCoupleHouse() {
        PpcpBridge.requestWithMap("unlockCoupleHouse", null);
    }

}
