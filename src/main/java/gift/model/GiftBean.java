/*
 * Stores one catalogue entry for a gift: id, name, price, charm, point, type, unit and three
 * static image timestamps. String fields start as empty strings and numbers as 0. A GiftBean built
 * from just an id therefore has price and charm 0, which is what Gift's comparators use when
 * GiftCache has no entry. Only the name getter does more than return its field.
 */
package gift.model;

import language.AppLanguageManager;

/**
 * 礼物model
 */
public class GiftBean {

    private int mGiftID; // 礼物id

    /**
     * Holds the raw name passed to setGiftName. getGiftName may return different text.
     */
    private String mGiftName = ""; // 礼物名字

    private int mGiftPrice; // 礼物价格

    private int mGiftCharm; // 魅力值

    private int mGiftPoint;

    private int mGiftType; // 礼物种类

    private String mGiftTypeName = ""; // 礼物种类名字

    private String mUnit = ""; // 礼物单位

    private long mStaticSmallTimeStamp; // 静态小图时间戳
    private long mStaticMediumTimestamp; // 静态中图时间戳
    private long mStaticLargeTimestamp; // 静态大图时间戳

    /**
     * Only the id is set; every other field keeps its default until a setter runs.
     */
    public GiftBean(int giftID) {
        this.mGiftID = giftID;
    }

    public int getGiftCharm() {
        return mGiftCharm;
    }

    public int getGiftID() {
        return mGiftID;
    }

    /**
     * The returned text comes from AppLanguageManager.getText, given the gift-name type, this id
     * and the stored name. getGiftName therefore may not equal mGiftName.
     */
    public String getGiftName() {

        return AppLanguageManager.getInstance().getText(AppLanguageManager.TYPE_GIFT_NAME,
                getGiftID(), mGiftName);
    }

    public int getGiftPoint() {
        return mGiftPoint;
    }

    public int getGiftPrice() {
        return mGiftPrice;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public String getGiftTypeName() {
        return mGiftTypeName;
    }

    public String getGiftUnit() {
        return mUnit;
    }

    public long getmStaticLargeTimestamp() {
        return mStaticLargeTimestamp;
    }

    public long getmStaticMediumTimestamp() {
        return mStaticMediumTimestamp;
    }

    public long getmStaticSmallTimeStamp() {
        return mStaticSmallTimeStamp;
    }

    public void setGiftCharm(int giftCharm) {
        this.mGiftCharm = giftCharm;
    }

    public void setGiftName(String giftName) {
        this.mGiftName = giftName;
    }

    public void setGiftPoint(int giftPoint) {
        this.mGiftPoint = giftPoint;
    }

    public void setGiftPrice(int giftPrice) {
        this.mGiftPrice = giftPrice;
    }

    public void setGiftType(int giftType) {
        this.mGiftType = giftType;
    }

    public void setGiftTypeName(String giftTypeName) {
        this.mGiftTypeName = giftTypeName;
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
    }

    public void setmStaticLargeTimestamp(long mStaticLargeTimestamp) {
        this.mStaticLargeTimestamp = mStaticLargeTimestamp;
    }

    public void setmStaticMediumTimestamp(long mStaticMediumTimestamp) {
        this.mStaticMediumTimestamp = mStaticMediumTimestamp;
    }

    public void setmStaticSmallTimeStamp(long mStaticSmallTimeStamp) {
        this.mStaticSmallTimeStamp = mStaticSmallTimeStamp;
    }

    @Override
    public String toString() {
        // Builds the text from the raw fields, so it shows mGiftName as stored, not the text from
        // AppLanguageManager.
        String giftChargeField = "Id " + mGiftID + "  name " + mGiftName + " price " + mGiftPrice
                + " charm " + mGiftCharm + " point " + mGiftPoint + " type " + mGiftType + "unit " + mUnit + " typeName " + mGiftTypeName;

        return giftChargeField;
    }
}
