/*
 * Issues the random-call and secret-video requests through PpcpBridge.requestWithMap, one static
 * method per request name. Most methods only copy their arguments into a HashMap. randomEnter adds
 * the current user's honor figures, the device model and the client version, and
 * sendUserRandomCallSms flattens a Message into a content string plus a JSON extra-info string.
 * Requests without arguments pass a null map. The class holds no state, so it enforces no order
 * between calls such as randomEnter and randomExit.
 */
package app.request;

import android.os.Build;

import app.analytics.UserHonorCache;
import app.analytics.VersionUtils;
import app.bridge.PpcpBridge;
import logging.Logger2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.model.EmojiData;
import message.model.GiftChatData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.RevokeData;
import message.model.TextData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RandomCallRequest {
    public static void addUserRandomCallLabel(int userId, List<String> labels) {
        Map<String, Object> params = new HashMap<>();
        // Each label becomes {"label": text}, so labels ["a","b"] give
        // [{"label":"a"},{"label":"b"}]. The try sits inside the loop, so a JSONException skips
        // only that label and the rest are still sent.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < labels.size(); i++) {
            try {
                JSONObject item = new JSONObject();
                item.put("label", labels.get(i));
                jsonArray.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The user id is sent as _beQueryID, the same key queryUserRandomCallLabel uses.
        params.put("_beQueryID", userId);
        params.put("_list", jsonArray);
        PpcpBridge.requestWithMap("addUserRandomCallLabel", params);
    }

    public static void callReport(int userId, String path, int reason, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", userId);
        params.put("_picturePath", path);
        params.put("_reason", reason);
        params.put("_remark", remark);
        PpcpBridge.requestWithMap("callReport", params);
    }

    public static void fightUserRandomCallPicture(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("_picUrl", url);
        PpcpBridge.requestWithMap("fightUserRandomCallPicture", params);
    }

    public static void getUserRandomCallTruth() {
        PpcpBridge.requestWithMap("getUserRandomCallTruth", null);
    }

    public static void modifySecretVideoCaptureClarity(int liveInfo) {
        Map<String, Object> params = new HashMap<>();
        // The liveInfo argument is sent under _opType.
        params.put("_opType", liveInfo);
        PpcpBridge.requestWithMap("modifySecretVideoCaptureClarity", params);
    }

    public static void queryRandomMatchCount() {
        PpcpBridge.requestWithMap("queryRandomMatchCount", null);
    }

    public static void queryRandomSpeedUpCount() {
        // The request string is queryRandomSpeedUpCnt, which differs from the method name.
        PpcpBridge.requestWithMap("queryRandomSpeedUpCnt", null);
    }

    public static void queryUserRandomCallLabel(int userId) {


        // Logs under the tag SingleMatchRequest before the request is sent.
        Logger2.log("SingleMatchRequest", "queryUserRandomCallLabel");



        Map<String, Object> params = new HashMap<>();
        params.put("_beQueryID", userId);
        PpcpBridge.requestWithMap("queryUserRandomCallLabel", params);
    }

    public static void queryUserRandomCallScore(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", userId);
        PpcpBridge.requestWithMap("queryUserRandomCallScore", params);
    }

    /***
     *
     * @param peerGender 目标性别
     * @param userGender 自己性别
     * @param phoneOs 手机系统
     */
    public static void randomEnter(int peerGender, int userGender, int phoneOs) {
        // Honor data for the current user is read from UserHonorCache. If nothing is cached,
        // wealth, online minutes and charm are all sent as 0 instead of being left out.
        UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
        long wealth = userHonor != null ? userHonor.getWealth() : 0;
        int online = userHonor != null ? userHonor.getOnlineMinutes() : 0;
        int charm = userHonor != null ? userHonor.getCharm() : 0;
        Map<String, Object> params = new HashMap<>();
        params.put("_peerGender", peerGender);
        params.put("_userGender", userGender);
        params.put("_phoneOS", phoneOs);
        params.put("_wealth", wealth);
        params.put("_onlineDur", online);
        params.put("_charm", charm);
        // Build.MODEL is the Android device model string, so the request identifies the handset
        // type.
        params.put("_phoneType", Build.MODEL);
        params.put("_clientVersion", VersionUtils.getVersionMinor());
        PpcpBridge.requestWithMap("randomEnter", params);
    }

    public static void randomExit() {


        // Uses the same SingleMatchRequest log tag as queryUserRandomCallLabel.
        Logger2.log("SingleMatchRequest", "randomExit");




        PpcpBridge.requestWithMap("randomExit", null);
    }

    /***
     *
     * @param userId 参与人id
     */
    public static void randomMatchPublicizeIdentity(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_peerID", userId);
        PpcpBridge.requestWithMap("randomMatchPublicizeIdentity", params);
    }

    public static void randomSpeedUp() {
        PpcpBridge.requestWithMap("randomSpeedUp", null);
    }

    public static void secretVideoInvite(int opType) {
        Map<String, Object> params = new HashMap<>();
        params.put("_opType", opType);
        PpcpBridge.requestWithMap("secretVideoInvite", params);
    }

    public static void sendUserRandomCallSms(Message msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("_seqID", msg.getSeqId());
        params.put("_mediaType", msg.getMediaType());
        // _content defaults to the empty string and is overwritten by later branches. Text data
        // sets the plain text, and long-text data then replaces it with the short text.
        params.put("_content", "");
        // Extra fields from every data type present are merged into one JSON object, and later
        // puts overwrite earlier keys. For example, long-text data sets p to the web path, and an
        // emoji then replaces p with its package id.
        JSONObject jsonObject = new JSONObject();
        try {
            TextData textData = msg.getData(TextData.class);
            if (textData != null) {
                params.put("_content", textData.getText());
            }
            LongTextAttachmentData longTextData = msg.getData(LongTextAttachmentData.class);
            if (longTextData != null) {
                params.put("_content", longTextData.getShortText());
                jsonObject.put("f", longTextData.getFileName());
                jsonObject.put("p", longTextData.getWebPath());
            }
            EmojiData emojiData = msg.getData(EmojiData.class);
            if (emojiData != null) {
                jsonObject.put("p", emojiData.getEmojiPkgId());
                jsonObject.put("f", emojiData.getEmojiId());
                jsonObject.put("st", emojiData.getEmojiType());
                // The emoji package id is written twice, under p and under s_msg_ej.
                jsonObject.put("s_msg_ej", emojiData.getEmojiPkgId());
            }
            RevokeData revokeData = msg.getData(RevokeData.class);
            if (revokeData != null) {
                // Revoke data adds the revoked message id and the leave time under sid and ldt.
                jsonObject.put("sid", revokeData.getRevokeSmsID());
                jsonObject.put("ldt", revokeData.getLeaveDT());
            }

            GiftChatData giftChatData = msg.getData(GiftChatData.class);
            if (giftChatData != null) {
                // Gift data adds giver, receiver, product and item fields under short keys.
                jsonObject.put("ggid", giftChatData.getGiverId());
                jsonObject.put("ggn", giftChatData.getGiverName());
                jsonObject.put("grid", giftChatData.getReceiverId());
                jsonObject.put("grn", giftChatData.getReceiveName());
                jsonObject.put("pid", giftChatData.getProductId());
                jsonObject.put("pt", giftChatData.getProductType());
                jsonObject.put("iid", giftChatData.getItemId());
                jsonObject.put("isid", giftChatData.getItemSubId());
                jsonObject.put("pcnt", giftChatData.getProductCnt());
            }

        } catch (JSONException e) {
            // On a JSONException the remaining data types are skipped, but the request is still
            // sent with whatever keys were already set.
            e.printStackTrace();
        }
        // The extra info is sent as a JSON string rather than a JSONObject; with no attached data
        // it is "{}".
        params.put("_exInfo", jsonObject.toString());
        PpcpBridge.requestWithMap("sendUserRandomCallSms", params);
    }

    /**
     * Only capture start takes an op type; capture stop and both display calls send no parameters.
     */
    public static void startSecretVideoCapture(int opType) {
        Map<String, Object> params = new HashMap<>();
        params.put("_opType", opType);
        PpcpBridge.requestWithMap("startSecretVideoCapture", params);
    }

    public static void startSecretVideoDisplay() {
        PpcpBridge.requestWithMap("startSecretVideoDisplay", null);
    }

    public static void stopSecretVideoCapture() {
        PpcpBridge.requestWithMap("stopSecretVideoCapture", null);
    }

    public static void stopSecretVideoDisplay() {
        PpcpBridge.requestWithMap("stopSecretVideoDisplay", null);
    }
}
