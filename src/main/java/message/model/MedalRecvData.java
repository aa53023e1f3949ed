/*
 * Extends the ActionData JSON with a medal id and state. buildData appends "mi" and "ms" to the
 * base JSON, and parseData reads the base fields and then both required ints.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 勋章收取消息体数据
 */

public class MedalRecvData extends ActionData {

    /**
     * The keys are "mi" and "ms"; the FILED_ names are used as they stand.
     */
    private static final String FILED_MEDAL_ID = "mi";
    private static final String FILED_MEDAL_STATE = "ms";

    private int mMedalId;
    private int mMedalState;

    public MedalRecvData() {
        // Runs after ActionData's constructor, so this -1 replaces the tid it starts with.
        setTid(-1);
    }

    @Override
    public String buildData() {
        // The base fields come first. A base string that isn't valid JSON makes this method return
        // "".
        String baseInfo = super.buildData();
        try {
            JSONObject jsonObject = new JSONObject(baseInfo);
            jsonObject.put(FILED_MEDAL_ID, mMedalId);
            jsonObject.put(FILED_MEDAL_STATE, mMedalState);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build MedalRecvData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String data) {
        super.parseData(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "mi" throws before "ms" is read, leaving the medal state unchanged.
            mMedalId = jsonObject.getInt(FILED_MEDAL_ID);
            mMedalState = jsonObject.getInt(FILED_MEDAL_STATE);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse MedalRecvData Error", false);
        }
    }

    public int getMedalId() {
        return mMedalId;
    }

    public void setMedalId(int medalId) {
        this.mMedalId = medalId;
    }

    public int getMedalState() {
        return mMedalState;
    }

    public void setMedalState(int medalState) {
        this.mMedalState = medalState;
    }
}
