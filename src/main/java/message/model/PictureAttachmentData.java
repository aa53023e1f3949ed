/*
 * Extends the base attachment payload with an aspect ratio and a picture source flag. buildData
 * parses the string from AttachmentData.buildData, adds its two keys and reserializes, so both
 * sets of keys share one flat object. parseData mirrors this: the superclass reads its keys from
 * the same string first, then this class reads its own.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 图片推送
 */
public class PictureAttachmentData extends AttachmentData {

    private static final String FIELD_ASPECT_RATIO = "as";  //宽高比
    /**
     * 图片来源
     */
    private static final String FIELD_PICTURE_FROM = "picture_from";


    private int mAspectRatio;
    /**
     * 原图地址
     */
    private String mOriginalFilePath;

    /**
     * Stays 0 until it is set or parsed.
     */
    private int pictureFrom = 0;

    public PictureAttachmentData() {
        super(2);
    }

    public PictureAttachmentData(int contentType) {
        super(contentType);
    }

    @Override
    public String buildData() {
        String baseDataStr = super.buildData();
        String dataStr = "";
        try {
            // If the base string is not valid JSON this throws, and the method returns "" rather
            // than the base data alone.
            JSONObject json = new JSONObject(baseDataStr);
            json.put(FIELD_ASPECT_RATIO, mAspectRatio);
            json.put(FIELD_PICTURE_FROM, pictureFrom);
            dataStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build PictureAttachmentData Error", false);
        }
        return dataStr;
    }

    public int getAspectRatio() {
        return mAspectRatio;
    }

    public int getPictureFrom() {
        return pictureFrom;
    }

    @Override
    public void parseData(String dataStr) {
        super.parseData(dataStr);
        try {
            JSONObject json = new JSONObject(dataStr);
            // When "as" is missing, getInt throws before picture_from is read, so pictureFrom
            // keeps its previous value.
            mAspectRatio = json.getInt(FIELD_ASPECT_RATIO);
            pictureFrom = json.getInt(FIELD_PICTURE_FROM);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse PictureAttachmentData Error", false);
        }
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public void setOriginalFilePath(String originalFilePath) {
        mOriginalFilePath = originalFilePath;
    }

    public void setPictureFrom(int pictureFrom) {
        this.pictureFrom = pictureFrom;
    }

}
