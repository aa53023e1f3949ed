/*
 * Carries a sticker reference (package ID, emoji ID and image type) and converts it to and from a
 * compact JSON string with the keys id, nm and type. buildData and parseData form the round trip.
 * Equality and hashing use only the two IDs, so the same sticker in a different image type
 * compares equal.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import ornament.model.StickerDetailsBean;

import logging.Logger2;

/**
 * 表情相关的数据（动态表情和表情包相同）
 */
public class EmojiData extends CommonContentData {
    private static final String FIELD_PKG_ID = "id";                        //表情包ID
    private static final String FIELD_ID = "nm";                            //表情ID
    private static final String FIELD_TYPE = "type";                        //表情图片类型

    private int mPkgId;                                                     //表情包ID
    private int mId;                                                        //表情ID
    private
    @StickerDetailsBean.ImageTypeTag
    int mType;                                                  //表情图片类型

    public EmojiData() {
        super(4);
    }

    @Override
    public String buildData() {
        // Starts empty, so a JSON failure returns an empty string rather than null.
        String strData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_PKG_ID, mPkgId);
            jsonObject.put(FIELD_ID, mId);
            jsonObject.put(FIELD_TYPE, mType);
            strData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build EmojiData Error", false);
        }
        return strData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof EmojiData)) {
            return false;
        }

        EmojiData emojiData = (EmojiData) obj;

        if (mPkgId != emojiData.mPkgId) {
            return false;
        }
        return mId == emojiData.mId;
    }

    public int getEmojiId() {
        return mId;
    }

    public int getEmojiPkgId() {
        return mPkgId;
    }

    public int getEmojiType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares; for example, package 2 and emoji 5
        // give 31*2+5 = 67.
        int result = mPkgId;
        result = 31 * result + mId;
        return result;
    }

    @Override
    public void parseData(String strData) {
        try {
            JSONObject jsonObject = new JSONObject(strData);
            // optInt returns 0 for a missing or non-numeric key, so partial JSON yields zeros
            // instead of an exception; only unparseable text reaches the catch, and then all three
            // fields stay unchanged.
            mPkgId = jsonObject.optInt(FIELD_PKG_ID);
            mId = jsonObject.optInt(FIELD_ID);
            mType = jsonObject.optInt(FIELD_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse EmojiData Error", false);
        }
    }

    public void setEmojiId(int emojiId) {
        mId = emojiId;
    }

    public void setEmojiPkgId(int emojiPkgId) {
        mPkgId = emojiPkgId;
    }

    public void setEmojiType(
            @StickerDetailsBean.ImageTypeTag int emojiType) {
        mType = emojiType;
    }
}
