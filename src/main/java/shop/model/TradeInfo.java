/*
 * Data holder for one trade record: ids, user and peer, change amount, event name, reason, and
 * insert time in several forms. Plain getters and setters store values as given, except
 * setInsertDt. That method takes epoch seconds and stores a formatted date string, picking the
 * pattern by layout direction.
 */
package shop.model;

import app.context.AppContext;

import app.common.util.TimeFormatter;

import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TradeInfo {

    private long mId;
    private long mTradeId;
    private int mUserId;
    private int mPeerId;
    private double mChangeValue;
    private long mInsertTimestamp;
    /**
     * Formatted text built by setInsertDt, not a raw value.
     */
    private String mInsertDt;
    private String mEventName;
    private int mReason;
    /**
     * Set directly by callers; no formatting is applied to it.
     */
    private String mCHNInsertDt;

    public String getCHNInsertDt() {
        return mCHNInsertDt;
    }

    public double getChangeValue() {
        return mChangeValue;
    }

    public String getEventName() {
        return mEventName;
    }

    public long getId() {
        return mId;
    }

    public String getInsertDt() {
        return mInsertDt;
    }

    public long getInsertTimestamp() {
        return mInsertTimestamp;
    }

    public int getPeerId() {
        return mPeerId;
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

    public void setCHNInsertDt(String mCHNInsertDt) {
        this.mCHNInsertDt = mCHNInsertDt;
    }

    public void setChangeValue(double mChangeValue) {
        this.mChangeValue = mChangeValue;
    }

    public void setEventName(String mEventName) {
        this.mEventName = mEventName;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    /**
     * Takes seconds and stores only the formatted string; mInsertTimestamp is left untouched.
     */
    public void setInsertDt(long insert_dts) {
        // Seconds to milliseconds, e.g. 1,500 becomes 1,500,000.
        long millis = insert_dts * 1000;
        // RTL layouts use a fixed day-first pattern in the default locale; others use the resource
        // pattern with English locale.
        SimpleDateFormat sdf=RtlUtils.isRTL()?new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",Locale.getDefault()):new SimpleDateFormat(AppContext.getString(R.string.vst_string_notice_time_format_y_s), Locale.ENGLISH);
        this.mInsertDt = TimeFormatter.formatWith(millis, sdf);
    }

    public void setInsertTimestamp(long mInsertTimestamp) {
        this.mInsertTimestamp = mInsertTimestamp;
    }

    public void setPeerId(int mPeerId) {
        this.mPeerId = mPeerId;
    }

    public void setReason(int mReason) {
        this.mReason = mReason;
    }

    public void setTradeId(long mTradeId) {
        this.mTradeId = mTradeId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }
}
