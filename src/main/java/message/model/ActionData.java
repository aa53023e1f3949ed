/*
 * Message payload of type 9 that stores a title, a target address, a tid, highlight text and a
 * highlight color as a flat JSON object with short keys. buildData reads the values through the
 * getters, and parseData writes them back through the setters. Parsing uses opt lookups, so
 * missing keys give defaults instead of errors; only malformed JSON fails. On that failure the
 * fields keep their old values and the error is logged.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ActionData extends MessageData {

    // "sn" ；标题，文案
    private static final String FIELD_TITLE = "sn";
    // "addr" ； targetUrl
    private static final String FIELD_TARGET_URL = "addr";
    // "tid" ；取值见 Tid
    public static final String FIELD_TID = "tid";
    // "highlight" ； 高亮部分文案
    public static final String FIELD_HIGH_LIGHT = "highlight";
    // "hightlight_color" ；高亮部分颜色
    public static final String FIELD_HIGH_LIGHT_COLOR = "hightlight_color";

    /**
     * Values for the tid field. They are bytes while mTid is an int, so a comparison widens the
     * byte: a parsed tid of -1 equals RECV_MEDAL. The values are not contiguous and are not listed
     * in numeric order.
     */
    public static class Tid {
        // 收取勋章ID
        public static final byte RECV_MEDAL = -1;
        // 活动跳转ID
        public static final byte ACTIVITY = 1;
        // 用户资料卡
        public static final byte USER_INFO = 2;
        // 加入聊天室
        public static final byte JOIN_CHATROOM = 3;
        // URL
        public static final byte URL = 4;
        // 语玩
        public static final byte TORVEDOR = 5;
        // 礼包
        public static final byte GIFT_PACKS = 8;
        // 加群
        public static final byte JOIN_GROUP = 6;
        // 专属
        public static final byte EXCLUSIVE = 11;
        // 编辑标签
        public static final byte EDIT_LABEL = 12;
        // 宝箱奖励
        public static final byte BET_REWARD = 13;
    }

    private String mTitle;
    private String mTargetUrl;
    private int mTid;
    private String mHighlight;
    private String mHighlightColor;

    public ActionData() {
        // Message type 9 identifies this payload to MessageData.
        super(9);
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Title and target address go through DataUtils.ensureStrNonNull via their getters,
            // while the highlight fields are written as stored.
            jsonObject.put(FIELD_TITLE, getTitle());
            jsonObject.put(FIELD_TARGET_URL, getTargetUrl());
            jsonObject.put(FIELD_TID, getTid());
            // Putting a null value removes the key in org.json, so an unset highlight or highlight
            // color leaves that key out of the output.
            jsonObject.put(FIELD_HIGH_LIGHT, getHighlight());
            jsonObject.put(FIELD_HIGH_LIGHT_COLOR, getHighlightColor());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build ActionData Error", false);
        }
        // Reached only after a JSONException; callers receive an empty string instead of JSON.
        return "";
    }

    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            setTitle(jsonObject.optString(FIELD_TITLE));
            setTargetUrl(jsonObject.optString(FIELD_TARGET_URL));
            // optInt returns 0 for a missing or non-numeric tid, and 0 matches no Tid constant.
            // optString returns "" for a missing key.
            setTid(jsonObject.optInt(FIELD_TID));
            setHighlight(jsonObject.optString(FIELD_HIGH_LIGHT));
            setHighlightColor(jsonObject.optString(FIELD_HIGH_LIGHT_COLOR));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse ActionData Error", false);
        }
    }

    public String getTitle() {
        return DataUtils.ensureStrNonNull(mTitle);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTargetUrl() {
        return DataUtils.ensureStrNonNull(mTargetUrl);
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public int getTid() {
        return mTid;
    }

    public void setTid(int tid) {
        mTid = tid;
    }

    public String getHighlight() {
        return mHighlight;
    }

    public void setHighlight(String highlight) {
        mHighlight = highlight;
    }

    public String getHighlightColor() {
        return mHighlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        mHighlightColor = highlightColor;
    }
}
