/*
 * Value object for one gift or magic sent from one user to another. The product id is set when the
 * object is built; coin price, charm, points, type, giver, receiver and item ids are filled in
 * through setters and stay 0 until then. Code that sees it only as IGiftNotify can read just the
 * item id, item sub-id, product id and product type. Giver, receiver, coin, charm and point values
 * are reachable only through this concrete class.
 */
package chatroom.core.model;

import gift.model.IGiftNotify;

import java.io.Serializable;

public class MemberGift implements Serializable, IGiftNotify{
    private int mProductId;
    private int mProductCoin;
    private int mProductCharm;
    private int mProductPoint;
    private int mProductType;
    private int mGiverId;
    private int mReceiverId;
    private int mItemId;
    private int mItemSubId;
    
    /**
     * Only the product id is required here, and setProductId can replace it later.
     */
    public MemberGift(int productId) {
        mProductId = productId;
    }

    public int getGiverId() {
        return mGiverId;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public int getItemSubId() {
        return mItemSubId;
    }
    /**
     * 魔力（花瓣）值
     */
    public int getProductCharm() {
        return mProductCharm;
    }
    /**
     * 道具金币单价
     */
    public int getProductCoin() {
        return mProductCoin;
    }
    /**
     * 魔法或者道具ID
     */
    @Override
    public int getProductId() {
        return mProductId;
    }
    /**
     * 道具积分
     */
    public int getProductPoint() {
        return mProductPoint;
    }

    @Override
    public int getProductType() {
        return mProductType;
    }

    public int getReceiverId() {
        return mReceiverId;
    }

    public void setGiverId(int mGiverId) {
        this.mGiverId = mGiverId;
    }

    public void setItemId(int mItemId) {
        this.mItemId = mItemId;
    }

    public void setItemSubId(int mItemSubId) {
        this.mItemSubId = mItemSubId;
    }

    public void setProductCharm(int mProductCharm) {
        this.mProductCharm = mProductCharm;
    }

    public void setProductCoin(int mProductCoin) {
        this.mProductCoin = mProductCoin;
    }

    public void setProductId(int productId) {
        this.mProductId = productId;
    }

    public void setProductPoint(int mProductPoint) {
        this.mProductPoint = mProductPoint;
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

    public void setReceiverId(int mReceiverId) {
        this.mReceiverId = mReceiverId;
    }
}
