/*
 * Translates ornament, special-effect and room-skin payloads into values or model objects and
 * passes them with the request id to one OrnamentResultListener created once as an
 * OrnamentResultHandler. Most methods read flat fields with opt*, so absent keys become 0, 0L or
 * empty strings rather than errors. onQueryCurOrnament also walks a list, and two Gson-based
 * methods map whole payloads onto bean classes. onGetOrnamentList takes an already-built list and
 * parses nothing. Failures are printed or logged through Logger2 and the listener call is skipped,
 * except in onGetUserRoomSkinList, which still reports a null result.
 */
package api.cpp.response;

import ornament.callback.OrnamentResultListener;
import ornament.callback.OrnamentResultHandler;

import chatroom.skin.model.GetRoomSkinListResult;

import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ornament.model.IUsableOrnament;
import ornament.model.SpecialEffectListBean;
import ornament.model.beans.UsableOrnament;

import logging.Logger2;

public class OrnamentResponse {

    /**
     * Shared by every method in the class; all ornament results flow through this one listener.
     */
    private static OrnamentResultListener sOrnamentResponse = new OrnamentResultHandler();

    public static void onGetOrnamentList(int requestId, List<IUsableOrnament> list) {
        sOrnamentResponse.onOwnedOrnamentsLoaded(requestId, list);
    }

    public static void onBuyOrnament(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int ornamentId = json.optInt("_ornamentID");
            int ornamentType = json.optInt("_ornamentType");
            // '_payType' is read into the variable named money and passed in that position.
            int money = json.optInt("_payType");
            int peerId = json.optInt("_peerID");
            sOrnamentResponse.onOrnamentUsed(requestId, ornamentId, ornamentType, money, peerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the ornament id and type and reports them through onEffectSent.
     */
    public static void onGetOrnamentInfo(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int ornamentId = json.optInt("_ornamentID");
            int ornamentType = json.optInt("_ornamentType");
            sOrnamentResponse.onEffectSent(requestId, ornamentId, ornamentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void onSetOrnament(int requestId, String jsonData) {
        try {
            JSONObject o = new JSONObject(jsonData);
            int _ornamentID = o.optInt("_ornamentID");
            int _ornamentType = o.optInt("_ornamentType");
            long _ornamentKey = o.optLong("_ornamentKey");

            sOrnamentResponse.onOrnamentUpdated(requestId, _ornamentID, _ornamentType, _ornamentKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one UsableOrnament per '_list' entry; each element must be a JSON object or
     * getJSONObject throws and nothing is reported.
     */
    public static void onQueryCurOrnament(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int peerId = json.optInt("_peerID");
            int region = json.optInt("_region");
            List<IUsableOrnament> usableOrnaments = new ArrayList<>();
            JSONArray array = json.optJSONArray("_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                int ornamentId = jsonObject.optInt("_ornamentID");
                int ornamentType = jsonObject.optInt("_ornamentType");
                int usePeerId = jsonObject.optInt("_peerID");
                long ornamentKey = jsonObject.optLong("_ornamentKey");
                String customText = jsonObject.optString("_customText");
                // The three long constructor arguments are fixed at 0L; only id and type come from
                // the constructor, and the peer id, key and custom text are set afterwards.
                UsableOrnament usableOrnament = new UsableOrnament(ornamentId, ornamentType, 0L, 0L, 0L);
                usableOrnament.setUsePeerId(usePeerId);
                usableOrnament.setCustomText(customText);
                usableOrnament.setOrnamentKey(ornamentKey);
                usableOrnaments.add(usableOrnament);
            }
            sOrnamentResponse.onOrnamentsEquipped(requestId, peerId, region, usableOrnaments);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyCurOrnamentChg(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int ornamentId = json.optInt("_ornamentID");
            int ornamentType = json.optInt("_ornamentType");
            long ornamentKey = json.optLong("_ornamentKey");

            sOrnamentResponse.onOrnamentUseSuccess(requestId, ornamentId, ornamentType, ornamentKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches every exception, not only JSONException, and logs it through Logger2 with the method
     * name.
     */
    public static void onSetSpecialEffectPeerID(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int ornamentId = json.optInt("_ornamentID");
            int peerID = json.optInt("_peerID");
            int updLeftDT = json.optInt("_updLeftDT");

            sOrnamentResponse.onSpecialEffectSent(requestId, ornamentId, peerID, updLeftDT);
        } catch (Exception ex) {
            Logger2.exception(ex, "onSetSpecialEffectPeerID", true);
        }
    }

    /**
     * '_updLeftDT' defaults to 0 when absent and is passed with the text to onHeadwearSetResult.
     */
    public static void onSetOrnamentCustomText(int requestId, String jsonData) {
        try {
            JSONObject js = new JSONObject(jsonData);
            int ornamentId = js.optInt("_ornamentID");
            String customText = js.optString("_customText");
            int updLeftDT = js.optInt("_updLeftDT");

            sOrnamentResponse.onHeadwearSetResult(requestId, ornamentId, customText, updLeftDT);
        } catch (Exception ex) {
            Logger2.exception(ex, "onSetOrnamentCustomText", true);
        }
    }

    /**
     * No try block: a Gson parse error here propagates to the caller instead of being caught.
     */
    public static void onGetSpecialEffectList(int requestId, String jsonData) {
        SpecialEffectListBean bean = GsonUtils.instance.getGson().fromJson(jsonData, SpecialEffectListBean.class);
        sOrnamentResponse.onSpecialEffectListLoaded(requestId, bean);
    }

    /**
     * skinListBean starts null and is reported even when parsing fails, so the listener receives
     * null in that case.
     */
    public static void onGetUserRoomSkinList(int requestId, String data) {
        GetRoomSkinListResult skinListBean = null;
        try {
            skinListBean = GsonUtils.instance.getGson()
                    .fromJson(data, GetRoomSkinListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sOrnamentResponse.onRoomSkinListLoaded(requestId, skinListBean);
    }
}
