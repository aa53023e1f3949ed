/*
 * Serializable product description with id, name, description, price, size, type, state, lifetime
 * and purchase limits. Products compare by price alone, so sorting a list of them puts the
 * cheapest first. The other fields are plain accessors with no checks.
 */
package shop.model;

import java.io.Serializable;

public class ProductInfo implements Serializable, Comparable<ProductInfo> {
    /**
     * A fixed id lets serialized products be read back after compatible class changes. Changing it
     * makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4330761498115075058L;
    private int    mAttachNum;
    private String mDesc;
    private int    mId;
    private int    mLifeDays;
    private String mLimitDuration;
    private int    mLimitUid;
    private int    mLimitWealth;
    private String mName;
    private int    mOpenDt;
    private int    mOrderId;
    private double mPrice;
    private double mSize;
    private int    mState;
    private int    mType;

    public int getAttachNum() {
        return this.mAttachNum;
    }

    public String getDesc() {
        return this.mDesc;
    }

    public int getId() {
        return this.mId;
    }

    public int getLifeDays() {
        return this.mLifeDays;
    }

    public String getLimitDuration() {
        return this.mLimitDuration;
    }

    public int getLimitUid() {
        return this.mLimitUid;
    }

    public int getLimitWealth() {
        return this.mLimitWealth;
    }

    public String getName() {
        return this.mName;
    }

    public int getOpenDt() {
        return this.mOpenDt;
    }

    public int getOrderId() {
        return this.mOrderId;
    }

    public double getPrice() {
        return this.mPrice;
    }

    public double getSize() {
        return this.mSize;
    }

    public int getState() {
        return this.mState;
    }

    public int getType() {
        return this.mType;
    }

    public void setAttachNum(int attachNum) {
        this.mAttachNum = attachNum;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setLifeDays(int lifeDays) {
        this.mLifeDays = lifeDays;
    }

    public void setLimitDuration(String limitDuration) {
        this.mLimitDuration = limitDuration;
    }

    public void setLimitUid(int limitUid) {
        this.mLimitUid = limitUid;
    }

    public void setLimitWealth(int limitWealth) {
        this.mLimitWealth = limitWealth;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setOpenDt(int openDt) {
        this.mOpenDt = openDt;
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public void setSize(double size) {
        this.mSize = size;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Uses Double.compare, so prices 6.0 and 12.0 give a negative result and the cheaper product
     * sorts first. NaN sorts after every number. Two products with equal prices compare as 0 even
     * when other fields differ, but equals is not overridden and so still tests identity. A null
     * argument throws NullPointerException.
     */
    @Override
    public int compareTo(ProductInfo productInfo) {
        return Double.compare(this.mPrice, productInfo.getPrice());
    }
}
