/*
 * A tip message of type 8 that tells the room a user has been silenced. buildData adds the user
 * id, name and reason to the base JSON under short keys, and parseData reads the same keys back
 * after the base parse. The visible text is set only by setUserName, so the name should go through
 * that setter when a tip is built.
 */
package zalvira.model;

import cn.velmeria.lmkit.utils.DataUtils;

import logging.Logger2;

import message.model.TipsData;

import org.json.JSONException;
import org.json.JSONObject;

public class SilenceUserTipsData extends TipsData {
    /**
     * buildData and parseData share these keys, so renaming one breaks parsing of data built with
     * the other.
     */
    private static final String FIELD_SILENCE_REASON = "sr"; // 禁言原因，int类型
    private static final String FIELD_USER_NAME = "n"; // 用户名，String类型
    private static final String FIELD_USER_ID = "i"; // 用户id，int类型

    private int mUserId;
    private String mUserName;
    private int mSilenceReason;

    public SilenceUserTipsData() {
        // Every instance is tagged as tips type 8 from construction.
        setTipsType(8);
    }

    @Override
    public String buildData() {
        String tipsData = super.buildData();
        try {
            JSONObject jsonObject = new JSONObject(tipsData);
            jsonObject.put(FIELD_USER_ID, mUserId);
            // Goes through the getter so a null name is passed through DataUtils.ensureStrNonNull
            // before it is written.
            jsonObject.put(FIELD_USER_NAME, getUserName());
            jsonObject.put(FIELD_SILENCE_REASON, mSilenceReason);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build SilenceUserTipsData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String data) {
        super.parseData(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt and getString throw when a key is missing, so fields read before the failure
            // keep their new values. For example, if "n" is absent, mUserId is updated but
            // mSilenceReason keeps its old value.
            mUserId = jsonObject.getInt(FIELD_USER_ID);
            // Assigns the field directly rather than calling setUserName, so this method does not
            // call setText.
            mUserName = jsonObject.getString(FIELD_USER_NAME);
            mSilenceReason = jsonObject.getInt(FIELD_SILENCE_REASON);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse SilenceUserTipsData Error", false);
        }
    }

    public int getSilenceReason() {
        return mSilenceReason;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return DataUtils.ensureStrNonNull(mUserName);
    }

    public void setSilenceReason(int silenceReason) {
        mSilenceReason = silenceReason;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
        // The tip text is built only here. For example, the name "abc" gives "abc 已被管理员禁言".
        setText(userName + " 已被管理员禁言");
    }
}
