/*
 * Message payload of type 54 whose public fields are written to and read from a flat JSON object
 * with short keys. agreeFlag is not set by the constructor and starts at 0. The "tid" key here
 * holds titleId and is unrelated to ActionData's tid. Errors are not logged: building returns "",
 * and a malformed input to parseData leaves the fields unchanged.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BestFriendInviteMessageData extends MessageData {

    public long applyId;
    public int agreeFlag;
    public int productId;
    public int productCnt;
    public int friendType;
    public int titleId;
    public int inviteType;

    public BestFriendInviteMessageData() {
        super(54);
    }

    public BestFriendInviteMessageData(long applyId, int productId, int productCnt, int friendType, int titleId, int inviteType) {
        // Calls the no-argument constructor first so the message type 54 is set before the fields.
        this();
        this.applyId = applyId;
        this.productId = productId;
        this.productCnt = productCnt;
        this.friendType = friendType;
        this.titleId = titleId;
        this.inviteType = inviteType;
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("agreeFlag", agreeFlag);
            jsonObject.put("aid", applyId);
            jsonObject.put("pid", productId);
            jsonObject.put("pcnt", productCnt);
            jsonObject.put("ft", friendType);
            jsonObject.put("tid", titleId);
            jsonObject.put("it", inviteType);
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public void parseData(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Opt lookups give 0 for any missing key, so a partial object parses without error.
            applyId = jsonObject.optLong("aid");
            agreeFlag = jsonObject.optInt("agreeFlag");
            productId = jsonObject.optInt("pid");
            productCnt = jsonObject.optInt("pcnt");
            friendType = jsonObject.optInt("ft");
            titleId = jsonObject.optInt("tid");
            inviteType = jsonObject.optInt("it");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
