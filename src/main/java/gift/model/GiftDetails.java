/*
 * Holds one gift record as a Serializable bean: trade, user, peer and gift ids, the charm, coin,
 * point and gift-count changes, several integer type codes and a backpack flag, all filled through
 * setters. Most setters store their argument as given. setInsertDT is the exception: it turns an
 * integer seconds timestamp into a formatted date-time string when it is set, so getInsertDT hands
 * back display text rather than a number.
 */
package gift.model;

import app.context.AppContext;

import app.common.util.TimeFormatter;

import cn.velmeria.pengpeng.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GiftDetails implements Serializable {

    /**
     * A fixed value means Java serialization checks this number instead of computing one from the
     * class shape; changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 2990381325486014005L;

    private long mTradeId;
    private int mReason;
    private int mUserId;
    private int mCharmChange;
    private int mCoinChange;
    private int mPointChange;
    private int mGiftType;
    private int mGiftChange;
    private int mPeerId;
    private int mGiftId;
    private int mGiveModule;
    private int mIsGashapon;

    /**
     * Holds text already formatted by setInsertDT, never the raw seconds; it stays null until that
     * setter has run.
     */
    private String mInsertDT;

    private boolean mIsBackpack;

    public int getCharmChange() {
        return mCharmChange;
    }

    public int getCoinChange() {
        return mCoinChange;
    }

    public int getGiftChange() {
        return mGiftChange;
    }

    public int getGiftId() {
        return mGiftId;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public int getGiveModule() {
        return mGiveModule;
    }

    public String getInsertDT() {
        return mInsertDT;
    }

    public int getIsGashapon() {
        return mIsGashapon;
    }

    public int getPeerId() {
        return mPeerId;
    }

    public int getPointChange() {
        return mPointChange;
    }

    public int getReason() {
        return mReason;
    }

    public long getTradeId() {
        return mTradeId;
    }

    public int getUserId() {
        return mUserId;
    }

    public boolean isBackpack() {
        return mIsBackpack;
    }

    public void setBackpack(boolean backpack) {
        mIsBackpack = backpack;
    }

    public void setCharmChange(int charmChange) {
        mCharmChange = charmChange;
    }

    public void setCoinChange(int coinChange) {
        mCoinChange = coinChange;
    }

    public void setGiftChange(int giftChange) {
        mGiftChange = giftChange;
    }

    public void setGiftId(int giftId) {
        mGiftId = giftId;
    }

    public void setGiftType(int giftType) {
        mGiftType = giftType;
    }

    public void setGiveModule(int giveModule) {
        mGiveModule = giveModule;
    }

    /**
     * Reads insertDT as seconds since the epoch. It is widened to long before the multiply, so
     * 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow. The pattern comes from a
     * string resource read through AppContext, and the default locale is taken at call time. A new
     * SimpleDateFormat is built on every call, and the raw number is not kept.
     */
    public void setInsertDT(int insertDT) {
        mInsertDT = TimeFormatter.formatWith(((long) insertDT) * 1000L, new SimpleDateFormat(AppContext.getString2(R.string.vst_string_us_date_format_ymdhm), Locale.getDefault()));
    }

    public void setIsGashapon(int isGashapon) {
        mIsGashapon = isGashapon;
    }

    public void setPeerId(int peerId) {
        mPeerId = peerId;
    }

    public void setPointChange(int pointChange) {
        mPointChange = pointChange;
    }

    public void setReason(int reason) {
        mReason = reason;
    }

    public void setTradeId(long tradeId) {
        mTradeId = tradeId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
