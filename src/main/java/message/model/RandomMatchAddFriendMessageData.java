/*
 * Stores a friend-request status and a long duration for a random-match message, and maps them to
 * a two-key JSON object. The status is meant to hold one of the three constants below. Every
 * constructor chains to the no-argument one for the MessageData code.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加好友
 */
public class RandomMatchAddFriendMessageData extends MessageData {
    public final static int STATUS_TO_BE_ADDED = 0;
    public final static int STATUS_ADDED = 1;
    public final static int STATUS_FINISH = 2;
    private int status;
    private long duration;

    public RandomMatchAddFriendMessageData(int status, long duration) {
        this();
        this.status = status;
        this.duration = duration;
    }

    /**
     * Same as the two-argument form with a duration of 0.
     */
    public RandomMatchAddFriendMessageData(int status) {
        this();
        this.status = status;
        this.duration = 0;
    }

    public RandomMatchAddFriendMessageData() {
        super(61);
    }

    public int getStatus() {
        return status;
    }

    public long getDuration() {
        return duration;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put("status", status);
            json.put("duration", duration);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }


    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            // optInt and optLong return 0 for missing or non-numeric keys, so a payload without a
            // status parses as STATUS_TO_BE_ADDED instead of failing.
            status = json.optInt("status");
            duration = json.optLong("duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
