/*
 * Carries one integer duration under JSON key "d", round-tripped through buildData and parseData.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class TracelessData extends MessageData {
    private static final String FIELD_DURATION = "d";
    //阅后即焚持续时长
    private int mDuration;

    public TracelessData() {
        super(13);
    }

    public TracelessData(int duration) {
        // Chains to the no-argument constructor, so the value 13 passed to MessageData is written
        // in one place.
        this();
        mDuration = duration;
    }

    @Override
    public String buildData() {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_DURATION, mDuration);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build TracelessData Error", false);
        }
        return data;
    }

    public int getDuration() {
        return mDuration;
    }


    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt throws when "d" is absent or non-numeric; the error is logged and the
            // previous duration stays, which is 0 for a fresh instance.
            mDuration = jsonObject.getInt(FIELD_DURATION);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TracelessData Error", false);
        }
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }
}
