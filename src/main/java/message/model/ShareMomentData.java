/*
 * Carries a shared moment reference (user id, moment id, image, type and content) and maps it to a
 * JSON object with keys "uid", "tid", "i", "t" and "c". Setters return this, so an instance can be
 * filled in one chained expression before buildData runs. Getters return the raw fields, so unset
 * strings come back as null.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ShareMomentData extends MessageData {
    private static final String FIELD_USER_ID = "uid";
    private static final String FIELD_MOMENT_ID = "tid";
    private static final String FIELD_IMAGE = "i";
    private static final String FIELD_TYPE = "t";
    private static final String FIELD_CONTENT = "c";
    //用户id
    private int mUserId;
    private String mMomentId;
    private String mImage;
    private int mType;
    private String mContent;

    public ShareMomentData() {
        super(23);
    }

    @Override
    public String buildData() {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The int fields are always written, as 0 when never set, while null strings are left
            // out of the output by org.json.
            jsonObject.put(FIELD_USER_ID, mUserId);
            jsonObject.put(FIELD_MOMENT_ID, mMomentId);
            jsonObject.put(FIELD_IMAGE, mImage);
            jsonObject.put(FIELD_TYPE, mType);
            jsonObject.put(FIELD_CONTENT, mContent);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build ShareMomentData Error", false);
        }
        return data;
    }

    public String getContent() {
        return mContent;
    }

    public String getImage() {
        return mImage;
    }

    public String getMomentId() {
        return mMomentId;
    }

    public int getType() {
        return mType;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt and getString throw when a key is missing, so all five keys are required; a
            // failure partway leaves earlier fields updated and later ones unchanged.
            mUserId = jsonObject.getInt(FIELD_USER_ID);
            mMomentId = jsonObject.getString(FIELD_MOMENT_ID);
            mImage = jsonObject.getString(FIELD_IMAGE);
            mType = jsonObject.getInt(FIELD_TYPE);
            mContent = jsonObject.getString(FIELD_CONTENT);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse ShareMomentData Error", false);
        }
    }

    /**
     * Example: new ShareMomentData().setUserId(5).setMomentId("m1").setType(2).buildData() gives a
     * JSON object with uid 5, tid "m1" and t 2, and no "i" or "c" keys.
     */
    public ShareMomentData setContent(String content) {
        this.mContent = content;
        return this;
    }

    public ShareMomentData setImage(String image) {
        this.mImage = image;
        return this;
    }

    public ShareMomentData setMomentId(String momentId) {
        this.mMomentId = momentId;
        return this;
    }

    public ShareMomentData setType(int type) {
        this.mType = type;
        return this;
    }

    public ShareMomentData setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

}
