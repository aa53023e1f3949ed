/*
 * Describes one extra gift entry in the shape Gson parses. Each field is bound to an
 * underscore-prefixed JSON key through SerializedName, so the Java field names can be renamed
 * freely but the keys cannot. It is Serializable so it can be written out together with the
 * GiftNotify list that holds it.
 */
package gift.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 多送的礼物
 */
public class GiftGiveItem implements Serializable {

    @SerializedName("_itemID")
    private int mItemId; // 道具id
    @SerializedName("_itemSubID")
    private int mItemSubId; // 道具子id
    /**
     * The JSON key "_point" lands in mProductPoint, and it is read back through getProductPoint
     * rather than a getter named after the key.
     */
    @SerializedName("_point")
    private int mProductPoint;
    @SerializedName("_cost")
    private int mCost; // 礼物花费
    @SerializedName("_coin")
    private int mProductCoin; // 金币数量
    @SerializedName("_charm")
    private int mProductCharm; // 魅力数量
    /**
     * These two fields have no m prefix, so their setters use this. to tell the field apart from
     * the same-named parameter.
     */
    @SerializedName("_giftID")
    private int giftID; //多送的礼物ID
    @SerializedName("_giftCount")
    private int giftCount;//多送的条目


    public int getCost() {
        return mCost;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getGiftID() {
        return giftID;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getItemSubId() {
        return mItemSubId;
    }

    public int getProductCharm() {
        return mProductCharm;
    }

    public int getProductCoin() {
        return mProductCoin;
    }

    public int getProductPoint() {
        return mProductPoint;
    }

    public void setCost(int cost) {
        mCost = cost;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public void setItemSubId(int itemSubId) {
        mItemSubId = itemSubId;
    }

    public void setProductCharm(int productCharm) {
        mProductCharm = productCharm;
    }

    public void setProductCoin(int productCoin) {
        mProductCoin = productCoin;
    }

    public void setProductPoint(int productPoint) {
        mProductPoint = productPoint;
    }
}
