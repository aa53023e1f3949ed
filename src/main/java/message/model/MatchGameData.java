/*
 * Carries a match-game message with type code 22: a user id and a text, mapped to and from JSON by
 * buildData and parseData.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class MatchGameData extends MessageData {

    /**
     * The user id travels under the key "pid".
     */
    private static final String FIELD_USER_ID = "pid";
    private static final String FIELD_TEXT = "c";

    private int mUserId;
    private String mText;

    public MatchGameData() {
        super(22);
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_USER_ID, mUserId);
            jsonObject.put(FIELD_TEXT, mText);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build MatchGame Error", false);
        }
        // This is reached only after a JSONException, so failure yields "".
        return "";
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Both keys are required. If "c" is missing, mUserId is already updated while mText
            // keeps its old value.
            mUserId = jsonObject.getInt(FIELD_USER_ID);
            mText = jsonObject.getString(FIELD_TEXT);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse MatchGame Error", false);
        }
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }
}
