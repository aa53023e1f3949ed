/*
 * Holds the distance and place name shown when a private chat is opened from the map, and stores
 * them as JSON under the keys dst and name.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 表示从地图跳转过来的私聊消息体
 */
public class FromMapTipsData extends MessageData {
    private static final String FIELD_DISTANCE = "dst";//距离
    private static final String FIELD_NAME = "name";//名称

    private int mDistance;
    private String mName;

    public FromMapTipsData(int distance, String name) {
        // Delegates to the no-argument constructor, so the parent is set up the same way before
        // the two fields are assigned.
        this();
        mDistance = distance;
        mName = name;
    }

    public FromMapTipsData() {
        super(46);
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String buildData() {
        String strData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_DISTANCE, mDistance);
            jsonObject.put(FIELD_NAME, mName);
            strData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build TagData Error", false);
        }
        return strData;
    }

    @Override
    public void parseData(String messageData) {
        try {
            JSONObject jsonObject = new JSONObject(messageData);
            // getInt and getString throw on a missing key; if only name is absent, the distance is
            // already updated while the name keeps its old value.
            mDistance = jsonObject.getInt(FIELD_DISTANCE);
            mName = jsonObject.getString(FIELD_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TagData Error", false);
        }
    }
}
