/*
 * Builds ornament requests (buy, set, query, custom text, effect target) and passes each map to
 * PpcpBridge under a command name. Both buy methods end in buyOrnament, which turns the peer ids
 * into a JSON array of one-key objects. buyOrnamentForPeer and setDefaultOrnament are shortcuts
 * that fill in a one-element array or a zero duration.
 */
package app.request;

import app.bridge.PpcpBridge;

import app.apiurl.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.feature.VipManager;

/**
 * @Description 佩饰相关请求封装
 */
public abstract class OrnamentRequests {
    /**
     * @Description 购买佩饰
     */
    public static void buyOrnamentForPeer(int ornamentId, int ornamentType, int payType, int peerId, int duration) {
        // The single peer is wrapped in a one-element array, so the request has the same _peerList
        // shape as a multi-peer buy.
        buyOrnament(ornamentId, ornamentType, payType, new int[]{peerId}, duration);
    }

    /**
     * @Description 购买佩饰
     */
    public static void buyOrnament(int ornamentId, int ornamentType,
                                   int payType, int[] peerIds, int duration) {
        JSONArray userJArray = new JSONArray();
        // Each peer id becomes {"_userID": id}, made by serializing a one-entry map with Gson and
        // parsing the result back into a JSONObject. An empty array gives an empty _peerList; a
        // null array throws in this loop.
        for (int peerId : peerIds) {
            JSONObject peerJson = null;

            try {
                Map<String, Object> httpMap = new HashMap<>(1);
                httpMap.put("_userID", peerId);
                peerJson = new JSONObject(GsonUtils.instance.getGson().toJson(httpMap));
            } catch (JSONException e) {
                // On a parse failure peerJson is still null when it is appended below.
                e.printStackTrace();
            }
            userJArray.put(peerJson);
        }

        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_ornamentID", ornamentId);
        reqMap.put("_ornamentType", ornamentType);
        reqMap.put("_payType", payType);
        reqMap.put("_peerList", userJArray);
        reqMap.put("_duration", duration);
        // _memberShipState is 1 when the VipManager flag read here is true and 0 otherwise, taken
        // at call time.
        reqMap.put("_memberShipState", VipManager.INSTANCE.getLoading().get() ? 1 : 0);
        PpcpBridge.requestWithMap("buyOrnament", reqMap);
    }

    /**
     * @Description 设置头像框
     */
    public static void setDefaultOrnament(int ornamentId, int ornamentType) {
        // This is the same request as setOrnament with a duration of 0.
        setOrnament(ornamentId, ornamentType, 0);
    }

    /**
     * @Description 设置头像框
     */
    public static void setOrnament(int ornamentId, int ornamentType, long ornamentDuration) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_ornamentID", ornamentId);
        reqMap.put("_ornamentType", ornamentType);
        // The duration argument is sent under _ornamentKey.
        reqMap.put("_ornamentKey", ornamentDuration);
        PpcpBridge.requestWithMap("setOrnament", reqMap);
    }

    /**
     * @Description 获取佩饰信息
     */
    public static void getOrnamentInfo(int ornamentId) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_ornamentID", ornamentId);
        PpcpBridge.requestWithMap("getOrnamentInfo", reqMap);
    }

    /**
     * @Description 设置佩饰自定义文字
     */
    public static void setOrnamentCustomText(int ornamentId, String customText) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_ornamentID", ornamentId);
        reqMap.put("_customText", customText);
        PpcpBridge.requestWithMap("setOrnamentCustomText", reqMap);
    }

    public static void queryCurOrnament(int peerId) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_peerID", peerId);
        PpcpBridge.requestWithMap("queryCurOrnament", reqMap);
    }

    public static void setSpecialEffectPeerID(int ornamentId, int passiveUid) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_ornamentID", ornamentId);
        // passiveUid goes under _peerID.
        reqMap.put("_peerID", passiveUid);
        PpcpBridge.requestWithMap("setSpecialEffectPeerID", reqMap);
    }
}
