/*
 * Carries the state of a gift grab between a giver and a receiver and converts it to and from a
 * JSON object with short keys. The constructors set the values directly, parseData fills them from
 * a received string, and buildData writes all six back under the same keys. Unlike GiftChatData,
 * both names are required when parsing, and only the gift id is optional. Errors in either
 * direction are logged and swallowed.
 */
package message.model;

import org.json.JSONObject;

import logging.Logger2;

public class GiftGrabData extends MessageData {
    //守护状态
    public static final int STATE_GRABING = 0;
    public static final int STATE_OVER = 1;
    public static final int STATE_OVERTIME = 2;
    /************* 字段key **************/
    //守护礼物接收者userid
    private static final String FIELD_GIFT_RECEIVER_ID = "gri";
    //守护礼物接收者姓名
    private static final String FIELD_GIFT_RECEIVER_NAME = "grn";
    //守护礼物状态
    private static final String FIELD_STATE = "s";
    //守护礼物赠送者userid
    private static final String FIELD_GIFT_GIVER_ID = "ggid";
    //守护礼物赠送者昵称
    private static final String FIELD_GIFT_GIVER_NAME = "ggn";
    //礼物id
    private static final String FIELD_GIFT_ID = "gid";
    /************* 其他 **************/
    //守护礼物赠送者userid
    private int mGiftGiverId;
    //守护礼物赠送者姓名
    private String mGiftGiverName;
    //守护礼物接收者userid
    private int mGiftReceiverId;
    //守护礼物接收者姓名
    private String mGiftReceiverName;
    //守护礼物id
    private int mGiftID;
    //守护状态
    private int mState;

    public GiftGrabData() {
        // Leaves every field at its default: ids, state and gift id are 0 and names are null.
        // Building right away therefore writes no name keys, and the state 0 matches
        // STATE_GRABING.
        super(18);
    }

    /**
     * Leaves the gift id at 0, which buildData still writes under "gid".
     */
    public GiftGrabData(int giftGiverId, String giftGiverName, int giftReceiverId, String giftReceiverName, int state) {
        super(18);
        this.mGiftGiverId = giftGiverId;
        this.mGiftGiverName = giftGiverName;
        this.mGiftReceiverId = giftReceiverId;
        this.mGiftReceiverName = giftReceiverName;
        this.mState = state;
    }

    public GiftGrabData(int giftGiverId, String giftGiverName, int giftReceiverId, String giftReceiverName, int state, int giftid) {
        super(18);
        this.mGiftGiverId = giftGiverId;
        this.mGiftGiverName = giftGiverName;
        this.mGiftReceiverId = giftReceiverId;
        this.mGiftReceiverName = giftReceiverName;
        this.mState = state;
        this.mGiftID = giftid;
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            mGiftGiverId = jsonObject.getInt(FIELD_GIFT_GIVER_ID);
            // getString fails on a missing name. A message without "ggn" stops here: the giver id
            // is set, while the giver name and all later fields keep their old values.
            mGiftGiverName = jsonObject.getString(FIELD_GIFT_GIVER_NAME);
            mGiftReceiverId = jsonObject.getInt(FIELD_GIFT_RECEIVER_ID);
            mGiftReceiverName = jsonObject.getString(FIELD_GIFT_RECEIVER_NAME);
            // The state is stored as given; nothing checks it against STATE_GRABING, STATE_OVER or
            // STATE_OVERTIME.
            mState = jsonObject.getInt(FIELD_STATE);
            // The gift id is the only optional key and becomes 0 when absent, which is also what
            // the five-argument constructor leaves.
            mGiftID = jsonObject.optInt(FIELD_GIFT_ID);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse GiftGrabData Error", false);
        }
    }

    @Override
    public String buildData() {
        // Returned unchanged if building throws.
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_GIFT_GIVER_ID, mGiftGiverId);
            // A null name is left out of the object, and the resulting string then fails in
            // parseData at the getString for that key.
            jsonObject.put(FIELD_GIFT_GIVER_NAME, mGiftGiverName);
            jsonObject.put(FIELD_GIFT_RECEIVER_ID, mGiftReceiverId);
            jsonObject.put(FIELD_GIFT_RECEIVER_NAME, mGiftReceiverName);
            jsonObject.put(FIELD_STATE, mState);
            jsonObject.put(FIELD_GIFT_ID, mGiftID);
            content = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build GiftGrabData Error", false);
        }

        return content;
    }

    public int getGiverId() {
        return mGiftGiverId;
    }

    public void setGiverId(int mGiftGiverId) {
        this.mGiftGiverId = mGiftGiverId;
    }

    public String getGiverName() {
        return mGiftGiverName;
    }

    public void setGiverName(String mGiftGiverName) {
        this.mGiftGiverName = mGiftGiverName;
    }

    public int getReceiverId() {
        return mGiftReceiverId;
    }

    public void setReceiverId(int mGiftReceiverId) {
        this.mGiftReceiverId = mGiftReceiverId;
    }

    public String getReceiverName() {
        return mGiftReceiverName;
    }

    public void setReceiverName(String mGiftReceiverName) {
        this.mGiftReceiverName = mGiftReceiverName;
    }

    public int getState() {
        return mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public int getGiftID() {
        return mGiftID;
    }

    public void setGiftID(int mGiftID) {
        this.mGiftID = mGiftID;
    }
}
