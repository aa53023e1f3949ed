/*
 * Sends user-profile, follow, praise, label and privacy requests through
 * PpcpBridge.requestWithMap. Property updates share one path: setUserCardProperties and
 * setSignature build a JSON object of profile fields, turn it into a string, and pass it with a
 * user id to setProperty, which sends the setProperty request. applyStealthState likewise converts
 * a StealthState to its native int and calls setStealthState. queryUserHonorInfo and
 * setChatSetting encode their extra fields as JSON strings, while setUserLabel sends the caller's
 * JSONArray as given.
 */
package app.request;

import android.text.TextUtils;

import app.bridge.PpcpBridge;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.StealthState;
import cn.velmeria.common.torvedor.base.model.UserCard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserProfileRequest {
    public static void cardPraise(String name, int userId, int module) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userName", name);
        params.put("_peerID", userId);
        params.put("_module", module);
        PpcpBridge.requestWithMap("cardPraise", params);
    }

    public static void getFocusList(int userId) {
        Map<String, Object> params = new HashMap<>();
        // The argument is sent as _lastUserID, not as a peer id.
        params.put("_lastUserID", userId);
        PpcpBridge.requestWithMap("getFocusList", params);
    }

    public static void getFollowerList(int userId, int peerId) {
        Map<String, Object> params = new HashMap<>();
        // Two ids are sent: userId goes under _lastUserID and peerId under _peerID.
        params.put("_lastUserID", userId);
        params.put("_peerID", peerId);
        PpcpBridge.requestWithMap("getFollowerList", params);
    }

    public static void getTopUserGuard(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", userId);
        PpcpBridge.requestWithMap("getTopUserGuard", params);
    }

    public static void infoViewStat(int userId, int count, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", userId);
        params.put("_count", count);
        params.put("_type", type);
        PpcpBridge.requestWithMap("infoViewStat", params);
    }

    public static void setUserCardProperties(UserCard card) {
        Map<String, Object> properties = new HashMap<>();
        // Only fields holding a value are included. Empty or null strings, gender 4, a birthday of
        // 0 and a null country code are all left out.
        if (!TextUtils.isEmpty(card.getUserName()))
            properties.put("name", card.getUserName());
        if (card.getGenderType() != 4)
            properties.put("gender", card.getGenderType());
        if (!TextUtils.isEmpty(card.getSignature()))
            properties.put("signature", card.getSignature());
        if (card.getBirthday() != 0)
            properties.put("birthday", card.getBirthday());
        if (!TextUtils.isEmpty(card.getBgUrl()))
            properties.put("bg_url", card.getBgUrl());
        // The country code is checked only for null, so an empty string is still sent under
        // show_country.
        if (card.getCountryCode() != null) {
            properties.put("show_country", card.getCountryCode());
        }
        // If no field qualifies, nothing is sent. A card whose only set field is a signature "hi"
        // produces {"signature":"hi"} for setProperty.
        if (properties.size() == 0) return;
        JSONObject json = new JSONObject(properties);
        // The id sent is the card's own user id, so this can target a user other than the current
        // one.
        setProperty(card.getUserId(), json.toString());
    }

    public static void setSignature(String signature) {
        Map<String, Object> properties = new HashMap<>();
        // Unlike setUserCardProperties, the signature is sent even when empty, and the id is the
        // current user's id from MasterManager.
        properties.put("signature", signature);
        JSONObject json = new JSONObject(properties);
        setProperty(MasterManager.getMasterId(), json.toString());
    }

    public static void operationFocus(int peerId, int opType, int moduleType) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", peerId);
        params.put("_opType", opType);
        params.put("_module", moduleType);
        PpcpBridge.requestWithMap("operationFocus", params);
    }

    public static void operationFocusRemind(int peerId, int remind) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", peerId);
        // The remind argument is sent under _opType.
        params.put("_opType", remind);
        PpcpBridge.requestWithMap("operationFocusRemind", params);
    }

    public static void operationFollower(int moduleType, int peerId) {
        Map<String, Object> params = new HashMap<>();
        // The argument order is module then peer, the reverse of operationFocus.
        params.put("_module", moduleType);
        params.put("_peerID", peerId);
        PpcpBridge.requestWithMap("operationFollower", params);
    }

    public static void queryAccountInfo() {
        PpcpBridge.requestWithMap("queryAccountInfo", null);
    }

    public static void queryCardPraiseCount(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", userId);
        // The request string is queryCardPraiseCnt, which differs from the method name.
        PpcpBridge.requestWithMap("queryCardPraiseCnt", params);
    }

    public static void queryCardPraiseList(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", userId);
        PpcpBridge.requestWithMap("queryCardPraiseList", params);
    }

    public static void queryFocusInfo(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", userId);
        PpcpBridge.requestWithMap("queryFocusInfo", params);
    }

    public static void queryUserAccountState(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", userId);
        PpcpBridge.requestWithMap("queryUserAccountState", params);
    }

    public static void queryUserBondCard() {
        PpcpBridge.requestWithMap("queryUserBondCard", null);
    }

    public static void queryUserCard(int userId, int token) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", userId);
        // The token goes under _propertyToken alongside the queried id.
        params.put("_propertyToken", token);
        PpcpBridge.requestWithMap("queryUserCard", params);
    }

    public static void queryUserChatSetting(int userId, int peerID) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", userId);
        params.put("_queryUserID", peerID);
        PpcpBridge.requestWithMap("queryUserChatSetting", params);
    }

    public static void queryUserHonorInfo(int userId, long wealth, int grant, int charm) {
        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", userId);
        // The honor figures are sent inside one JSON string, so wealth 500, grant 2 and charm 30
        // give uw 500, ug 2 and ip 30. On a JSONException the string holds only the keys set so
        // far.
        JSONObject info = new JSONObject();
        try {
            info.put("uw", wealth);
            info.put("ug", grant);
            info.put("ip", charm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("_honorInfo", info.toString());
        PpcpBridge.requestWithMap("queryUserHonorInfo", params);
    }

    public static void queryUserLabel(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_queryID", userId);
        PpcpBridge.requestWithMap("queryUserLabel", params);
    }

    public static void queryUserOfficialLabel() {
        PpcpBridge.requestWithMap("queryUserOfficialLabel", new HashMap<>());
    }

    public static void queryUserRoom(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_queryUserID", userId);
        PpcpBridge.requestWithMap("queryUserRoom", params);
    }

    public static void setChatSetting(int userId, int setting) {
        Map<String, Object> params = new HashMap<>();
        params.put("_userID", userId);
        // If building the JSON fails, _chatSetting is left out entirely, but the request is still
        // sent with only _userID.
        try {
            JSONObject info = new JSONObject();
            info.put("open", setting);
            // The setting is wrapped as {"open": setting} and sent as a string.
            params.put("_chatSetting", info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request string is chatSetting, not the method name setChatSetting.
        PpcpBridge.requestWithMap("chatSetting", params);
    }

    public static void setProperty(int userId , String property) {
        Map<String, Object> params = new HashMap<>();
        // The property string is passed through as given. Within this class, both callers build it
        // as a JSON object string.
        params.put("_userID", userId);
        params.put("_property", property);
        PpcpBridge.requestWithMap("setProperty", params);
    }

    public static void setStealthState(int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("_state", state);
        PpcpBridge.requestWithMap("setStealthState", params);
    }

    public static void setUserLabel(JSONArray jsonArray) {
        Map<String, Object> params = new HashMap<>();
        // The caller's JSONArray is stored in the map directly, not converted to a string.
        params.put("_list", jsonArray);
        PpcpBridge.requestWithMap("setUserLabel", params);
    }

    public static void applyStealthState(StealthState state) {
        // Converts the StealthState with getNativeInt and sends that integer through
        // setStealthState under _state.
        setStealthState(state.getNativeInt());
    }

}
