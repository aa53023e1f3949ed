/*
 * Carries a single ring type and maps it to one JSON key. The constructor starts the value at
 * RingType.NONE; buildData writes the current value and parseData replaces it.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 道具铃声信息
 */
public class RingData extends MessageData {

    private static final String FIELD_RING = "ring";              //铃声类型

    /**
     * Int constants for mRingType: NONE is the constructor default and RING the other value.
     */
    public static class RingType {

        public static final int NONE = 0;
        public static final int RING = 1;
    }

    private int mRingType;

    public RingData() {
        super(11);
        mRingType = RingType.NONE;
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_RING, mRingType);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build RingData Error", false);
        }
        return "";
    }

    public int getRingType() {
        return mRingType;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            // getInt throws when the key is missing, so the value stays at NONE, or at whatever
            // was set before.
            mRingType = json.getInt(FIELD_RING);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse RingData Error", false);
        }
    }

    public void setRingType(int ringType) {
        mRingType = ringType;
    }

}
