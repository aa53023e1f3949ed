/*
 * Holds a single integer tag and serializes it as {"t": tag}; parseData reads that key back into
 * the same field.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class TagData extends MessageData {
    /**
     * Value 1 is the only tag constant defined here; any other int passes through build and parse
     * unchanged.
     */
    public static final int TAG_GROUP_VOICE = 1;//群组语音通话状态改变
    //标签类型
    private static final String FIELD_TAG = "t";
    //标签类型
    private int mTag;

    public TagData() {
        super(15);
    }

    public TagData(int tag) {
        super(15);
        mTag = tag;
    }

    @Override
    public String buildData() {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_TAG, mTag);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build TagData Error", false);
        }
        return data;
    }

    public int getTag() {
        return mTag;
    }


    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt throws when "t" is missing or not numeric; the exception is logged and mTag
            // keeps its previous value.
            mTag = jsonObject.getInt(FIELD_TAG);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TagData Error", false);
        }
    }

    public void setTag(int tag) {
        this.mTag = tag;
    }

}
