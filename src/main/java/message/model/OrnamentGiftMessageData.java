/*
 * Carries an ornament gift as id, type and duration, and converts it to and from a flat three-key
 * JSON object. Both constructors end in the no-argument one, so every instance passes the same
 * code to MessageData.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送饰品礼物的推送
 */
public class OrnamentGiftMessageData extends MessageData {

    public OrnamentGiftMessageData() {
        super(31);
    }

    /**
     * 饰品ID
     */
    public int ornamentId;

    /**
     * 饰品类型
     */
    public int ornamentType;

    /**
     * 持续时间
     */
    public int duration;

    /**
     * Takes the type before the id, unlike the field order, so swapped arguments still compile.
     */
    public OrnamentGiftMessageData(int ornamentType, int ornamentId, int duration) {
        this();
        this.ornamentType = ornamentType;
        this.ornamentId = ornamentId;
        this.duration = duration;
    }

    @Override
    public String buildData() {
        // A JSON error yields this empty string, with nothing logged.
        String dataStr = "";
        try {
            JSONObject json = new JSONObject();
            json.put("ornamentId", ornamentId);
            json.put("ornamentType", ornamentType);
            json.put("duration", duration);
            dataStr = json.toString();
        } catch (JSONException e) {
        }
        return dataStr;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            // getInt throws on a missing key, and any fields read before that key have already
            // been overwritten.
            duration = json.getInt("duration");
            ornamentId = json.getInt("ornamentId");
            ornamentType = json.getInt("ornamentType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
