/*
 * Holds a picture-based expression message (picture ID, attachment type and aspect ratio) and
 * serializes it as JSON under the short keys id, at and ar. buildData and parseData must use the
 * same keys for the round trip to work.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 表情数据
 */
public class ExpressionData extends MessageData {

    private String mPicId;

    private int mAttachType;

    private int mAspectRatio;   //宽高比

    public ExpressionData() {
        super(39);
    }

    public ExpressionData(String picId, int attachType, int aspectRatio) {
        super(39);
        this.mPicId = picId;
        this.mAttachType = attachType;
        this.mAspectRatio = aspectRatio;
    }

    public void setPicId(String picId) {
        this.mPicId = picId;
    }

    public void setAttachType(int attachType) {
        this.mAttachType = attachType;
    }

    public void setAspectRatio(int aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    public String getPicId() {
        return mPicId;
    }

    public int getAttachType() {
        return mAttachType;
    }

    public int getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    public String buildData() {
        String strData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mPicId);
            jsonObject.put("at", mAttachType);
            jsonObject.put("ar", mAspectRatio);
            strData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build TextData Error", false);
        }
        return strData;
    }

    @Override
    public void parseData(String strData) {
        try {
            JSONObject jsonObject = new JSONObject(strData);
            // getString and getInt throw on a missing key, so fields are assigned only up to the
            // first absent one; for example, JSON without "at" updates the picture ID but leaves
            // the attach type and aspect ratio as they were.
            mPicId = jsonObject.getString("id");
            mAttachType = jsonObject.getInt("at");
            mAspectRatio = jsonObject.getInt("ar");
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TextData Error", false);
        }
    }
}
