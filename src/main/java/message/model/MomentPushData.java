/*
 * Moment-push payload: a user id under uid and a moment id under tid, built and parsed as a flat
 * JSON object. The setters return this, so both can be chained after construction.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class MomentPushData extends MessageData {

    private static final String FIELD_MOMENT_PUSH_ID = "tid";
    private static final String FIELD_USER_ID = "uid";

    private int mUserId;
    private String mMomentId;

    public MomentPushData() {
        super(DataType.MOMENT_PUSH_DATA);
    }

    @Override
    public String buildData() {
        JSONObject json = new JSONObject();
        String result = "";
        try {
            json.put(FIELD_USER_ID, mUserId);
            // A null moment id is dropped by put, so the output then lacks tid.
            json.put(FIELD_MOMENT_PUSH_ID, mMomentId);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build MomentPushData Error", false);
        }
        return result;
    }

    public String getMomentId() {
        return mMomentId;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public void parseData(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // uid is read before tid, so a missing uid leaves both fields unchanged, while a
            // missing tid still updates the user id.
            mUserId = jsonObject.getInt(FIELD_USER_ID);
            mMomentId = jsonObject.getString(FIELD_MOMENT_PUSH_ID);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse MomentPushData Error", false);
        }
    }

    public MomentPushData setMomentId(String mMomentId) {
        this.mMomentId = mMomentId;
        return this;
    }

    public MomentPushData setUserId(int mUserId) {
        this.mUserId = mUserId;
        return this;
    }
}
