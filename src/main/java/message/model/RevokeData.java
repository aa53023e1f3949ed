/*
 * Describes the revocation of an earlier message: which message, when it was sent, when it was
 * revoked, by whom, and optional text and alternate data for re-editing. buildData always writes
 * the id and both times, but adds the re-edit fields only when they are non-null and the user id
 * only when it is positive. parseData reads those optional keys with defaults of null or 0, so an
 * omitted field round-trips to the same value. isReeditAvailable checks the revoke time against a
 * time the caller supplies to decide whether re-editing is still offered.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;
import logging.Logger2;

/**
 * 撤回消息
 */
public class RevokeData extends MessageData {

    private static final String FIELD_REVOKE_SMS_ID = "sid";          //撤回消息ID
    private static final String FIELD_REVOKE_SMS_LEAVE_DT = "ldt";          //撤回消息的发送时间
    private static final String FIELD_REEDIT_TEXT = "ret";          //重新编辑内容
    /**
     * 撤回时间
     */
    private static final String FIELD_REVOKE_DT = "rdt";
    /**
     * 重新编辑的替代数据
     */
    private static final String FIELD_REEDIT_ALT_DATA = "rea";
    /**
     * 撤回消息的用户ID
     */
    private static final String FIELD_REVOKE_USER_ID = "ruid";

    /**
     * 撤回消息ID
     */
    private long mRevokeSmsID;
    private int mLeaveDT;
    private String mReeditText;
    private int mRevokeDT;
    private String mReeditAltData;
    private int mRevokeUserId;

    /**
     * Zeroes the id and both times. A revoke time of 0 keeps isReeditAvailable false until a real
     * one is set.
     */
    public RevokeData() {
        super(25);
        mRevokeSmsID = 0;
        mLeaveDT = 0;
        mRevokeDT = 0;
    }

    public RevokeData(long revokeSmsID, int leaveDT) {
        super(25);
        mRevokeDT = 0;
        mRevokeSmsID = revokeSmsID;
        mLeaveDT = leaveDT;
    }

    @Override
    public String buildData() {
        String dataStr = "";
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_REVOKE_SMS_ID, mRevokeSmsID);
            json.put(FIELD_REVOKE_SMS_LEAVE_DT, mLeaveDT);
            json.put(FIELD_REVOKE_DT, mRevokeDT);
            if (mReeditText != null) {
                json.put(FIELD_REEDIT_TEXT, mReeditText);
            }
            if (mReeditAltData != null) {
                json.put(FIELD_REEDIT_ALT_DATA, mReeditAltData);
            }
            if (mRevokeUserId > 0) {
                json.put(FIELD_REVOKE_USER_ID, mRevokeUserId);
            }
            dataStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build RevokeData Error", false);
        }
        return dataStr;
    }

    public int getLeaveDT() {
        return mLeaveDT;
    }

    public String getReeditAltData() {
        return mReeditAltData;
    }

    public String getReeditText() {
        return mReeditText;
    }

    public int getRevokeDT() {
        return mRevokeDT;
    }

    /**
     * 获取撤回消息ID
     *
     * @return
     */
    public long getRevokeSmsID() {
        return mRevokeSmsID;
    }

    public int getRevokeUserId() {
        return mRevokeUserId;
    }

    /**
     * True only when a revoke time is recorded, serverDt is not before it, less than 300 has
     * passed, and re-edit text exists. With mRevokeDT at 1000, a serverDt of 1299 passes and 1300
     * fails.
     */
    public boolean isReeditAvailable(int serverDt) {
        return mRevokeDT > 0 && serverDt >= mRevokeDT && (serverDt - mRevokeDT) < 300 && mReeditText != null;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            mRevokeSmsID = JsonUtils.getLong(json, FIELD_REVOKE_SMS_ID);
            // getInt throws if the send time is missing, which leaves the revoke time, both texts
            // and the user id at their previous values.
            mLeaveDT = json.getInt(FIELD_REVOKE_SMS_LEAVE_DT);
            mRevokeDT = json.optInt(FIELD_REVOKE_DT, 0);
            // Passing null as the fallback keeps a missing key null, which matches the null checks
            // in buildData.
            mReeditText = json.optString(FIELD_REEDIT_TEXT, null);
            mReeditAltData = json.optString(FIELD_REEDIT_ALT_DATA, null);
            mRevokeUserId = json.optInt(FIELD_REVOKE_USER_ID, 0);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse RevokeData Error", false);
        }
    }

    public void setLeaveDT(int leaveDT) {
        mLeaveDT = leaveDT;
    }

    public void setReeditAltData(String reeditAltData) {
        mReeditAltData = reeditAltData;
    }

    public void setReeditText(String reeditText) {
        mReeditText = reeditText;
    }

    public void setRevokeDT(int revokeDT) {
        mRevokeDT = revokeDT;
    }

    /**
     * 设置撤回消息ID
     *
     * @param revokeSmsID
     */
    public void setRevokeSmsID(long revokeSmsID) {
        mRevokeSmsID = revokeSmsID;
    }

    public void setRevokeUserId(int revokeUserId) {
        mRevokeUserId = revokeUserId;
    }
}
