/*
 * Carries one user id for a card message, written and read under the key uid. buildData returns ""
 * on a JSON error. parseData falls back to 0 when uid is absent, which is also the field's initial
 * value.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送名片
 */
public class SendCardData extends MessageData {

    public int userId = 0;//用户ID

    public SendCardData() {
        super(59);
    }

    public SendCardData(int userId) {
        this();
        this.userId = userId;
    }

    @Override
    public String buildData() {

        try {
            JSONObject json = new JSONObject();
            json.put("uid", userId);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }

    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            userId = json.optInt("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
