/*
 * Message payload of type 71 holding an agree flag, a limit relation id and an operation type,
 * written to and read from flat JSON. Missing keys parse as 0, and build errors return "" without
 * logging.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BestFriendLimitInviteMessageData extends MessageData {

    public int agreeFlag;
    public int limitRelationID;
    public int opType;

    public BestFriendLimitInviteMessageData() {
        super(71);
    }

    public BestFriendLimitInviteMessageData(int limitRelationID, int opType) {
        // Sets message type 71 first; agreeFlag stays 0 until assigned.
        this();
        this.limitRelationID = limitRelationID;
        this.opType = opType;
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("agreeFlag", agreeFlag);
            jsonObject.put("lid", limitRelationID);
            jsonObject.put("opType", opType);
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public void parseData(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Keys are read with opt lookups, so only malformed JSON throws, and it leaves the
            // fields unchanged.
            agreeFlag = jsonObject.optInt("agreeFlag");
            limitRelationID = jsonObject.optInt("lid");
            opType = jsonObject.optInt("opType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
