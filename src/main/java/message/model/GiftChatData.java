/*
 * Holds one gift chat message's giver, receiver, product, item and module values and converts them
 * to and from a flat JSON object with short keys. parseData reads the keys into the fields, and
 * buildData writes every field back under the same keys. A built string therefore parses back to
 * the same values, except that a null name is dropped on build and comes back as an empty string.
 * Both methods catch every exception and log it, so a failed parse leaves the object partly filled
 * and a failed build returns an empty string.
 */
package message.model;

import org.json.JSONObject;

import logging.Logger2;

public class GiftChatData extends CommonContentData {

    /**
     * The only public key. It is read with optInt, so a message without it parses to module 0.
     */
    public static final String FIELD_GIVE_MODULE = "give_module";
    /****************字段key*****************/
    //礼物接收者userid
    private static final String FIELD_GIFT_RECEIVER_ID = "grid";
    //礼物接收者姓名
    private static final String FIELD_GIFT_RECEIVER_NAME = "grn";
    //礼物productid
    private static final String FIELD_PRODUCT_ID = "pid";
    //礼物产品数量
    private static final String FIELD_PRODUCT_CNT = "pcnt";
    private static final String FIELD_GIFT_GIVER_ID = "ggid";
    private static final String FIELD_GIFT_GIVER_NAME = "ggn";
    private static final String FIELD_PRODUCT_TYPE = "pt";
    private static final String FIELD_ITEM_ID = "iid";
    private static final String FIELD_ITEM_SUB_ID = "isid";
    private int giveModule;
    private int mGiverId;
    private String mGiverName;
    private int mReceiverId;
    private String mReceiveName;
    private int mProductId;
    private int mProductCnt;
    private int mProductType;
    private int mItemId;
    private int mItemSubId;

    public GiftChatData() {
        // Passes the fixed value 26 to the CommonContentData constructor; each message class in
        // these files passes a different value to its base.
        super(26);
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt throws when a key is missing or not numeric, which jumps to the catch. Fields
            // assigned before that point keep their new values, and later ones keep what they
            // held. For example, a message without "pid" sets the giver and receiver values but
            // leaves product count, type, item ids and module unchanged.
            mGiverId = jsonObject.getInt(FIELD_GIFT_GIVER_ID);
            // optString yields an empty string for a missing name, so the names never make the
            // parse fail.
            mGiverName = jsonObject.optString(FIELD_GIFT_GIVER_NAME);
            mReceiverId = jsonObject.getInt(FIELD_GIFT_RECEIVER_ID);
            mReceiveName = jsonObject.optString(FIELD_GIFT_RECEIVER_NAME);
            mProductId = jsonObject.getInt(FIELD_PRODUCT_ID);
            mProductCnt = jsonObject.getInt(FIELD_PRODUCT_CNT);
            // Product type, item ids and module are optional, and any missing one becomes 0.
            mProductType = jsonObject.optInt(FIELD_PRODUCT_TYPE);
            mItemId = jsonObject.optInt(FIELD_ITEM_ID);
            mItemSubId = jsonObject.optInt(FIELD_ITEM_SUB_ID);
            giveModule = jsonObject.optInt(FIELD_GIVE_MODULE);
        } catch (Exception e) {
            // The error is logged and not rethrown, so a caller cannot tell from parseData alone
            // whether every field was read.
            e.printStackTrace();
            Logger2.error("Message.Data: parse GiftChatData Error", false);
        }
    }

    @Override
    public String buildData() {
        // Stays empty if any put or toString throws, so callers get "" rather than partial JSON.
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_GIFT_GIVER_ID, mGiverId);
            // A null name removes the key instead of writing it, and parseData then reads it back
            // as an empty string through optString.
            jsonObject.put(FIELD_GIFT_GIVER_NAME, mGiverName);
            jsonObject.put(FIELD_GIFT_RECEIVER_ID, mReceiverId);
            jsonObject.put(FIELD_GIFT_RECEIVER_NAME, mReceiveName);
            jsonObject.put(FIELD_PRODUCT_ID, mProductId);
            jsonObject.put(FIELD_PRODUCT_CNT, mProductCnt);
            jsonObject.put(FIELD_PRODUCT_TYPE, mProductType);
            jsonObject.put(FIELD_ITEM_ID, mItemId);
            jsonObject.put(FIELD_ITEM_SUB_ID, mItemSubId);
            jsonObject.put(FIELD_GIVE_MODULE, giveModule);
            content = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build GiftChatData Error", false);
        }

        return content;
    }


    public int getGiveModule() {
        return giveModule;
    }

    public void setGiveModule(int giveModule) {
        this.giveModule = giveModule;
    }

    public int getGiverId() {
        return mGiverId;
    }

    public void setGiverId(int mGiverId) {
        this.mGiverId = mGiverId;
    }

    public String getGiverName() {
        return mGiverName;
    }

    public void setGiverName(String mGiverName) {
        this.mGiverName = mGiverName;
    }

    public int getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(int mReceiverId) {
        this.mReceiverId = mReceiverId;
    }

    public String getReceiveName() {
        return mReceiveName;
    }

    public void setReceiveName(String mReceiveName) {
        this.mReceiveName = mReceiveName;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int mProductId) {
        this.mProductId = mProductId;
    }

    public int getProductCnt() {
        return mProductCnt;
    }

    public void setProductCnt(int mProductCnt) {
        this.mProductCnt = mProductCnt;
    }

    public int getProductType() {
        return mProductType;
    }

    public void setProductType(int mProductType) {
        this.mProductType = mProductType;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int mItemId) {
        this.mItemId = mItemId;
    }

    public int getItemSubId() {
        return mItemSubId;
    }

    public void setItemSubId(int mItemSubId) {
        this.mItemSubId = mItemSubId;
    }

    @Override
    public String toString() {
        // Lists only the ids, names, product id and count; product type, item ids and module are
        // left out.
        return "GiftChatData{" +
                "mGiverId=" + mGiverId +
                ", mGiverName='" + mGiverName + '\'' +
                ", mReceiverId=" + mReceiverId +
                ", mReceiveName='" + mReceiveName + '\'' +
                ", mProductId=" + mProductId +
                ", mProductCnt=" + mProductCnt +
                '}';
    }
}
