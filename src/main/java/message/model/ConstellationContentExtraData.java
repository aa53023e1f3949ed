/*
 * Stores an attachment type and a distance and converts them to and from JSON keyed "type" and
 * "dst", in the same layout as CommonContentExtraData.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ConstellationContentExtraData {

    /**
     * 附加信息类型
     */
    public static class AttachType {
        public static final int MAP_TIPS = 1; // 地图状态提示
    }

    private static final String FIELD_ATTACHMENT_EXTRA_TYPE = "type";
    private static final String FIELD_DST = "dst";

    private int mAttachmentExtraType;
    private int mDistance;

    /**
     * Serialization failures are logged and returned as an empty string rather than thrown.
     */
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_ATTACHMENT_EXTRA_TYPE, mAttachmentExtraType);
            json.put(FIELD_DST, mDistance);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build CommonContentExtraData Error", false);
        }
        return "";
    }

    /**
     * Both keys are required because getInt throws on absence. Fields read before the failure stay
     * updated and the rest keep their old values. For example, {"type":2} updates only the type,
     * to 2.
     */
    public void parseData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            mAttachmentExtraType = json.getInt(FIELD_ATTACHMENT_EXTRA_TYPE);
            mDistance = json.getInt(FIELD_DST);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse CommonContentExtraData Error", false);
        }
    }

    public int getAttachmentExtraType() {
        return mAttachmentExtraType;
    }

    public void setAttachmentExtraType(int attachType) {
        mAttachmentExtraType = attachType;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }
}
