/*
 * Serializable holder of a member's charm, online duration and wealth totals, plus a user id, a
 * dynamic-effect flag and a VIP flag. The short constructor leaves the effect flag false. User id
 * and VIP can only be set through setters and default to 0 and false. MemberInfo and NewsFeed
 * attach instances through their setters.
 */
package chatroom.core.model;

import java.io.Serializable;

public class MemberWealthInfo implements Serializable {
    /**
     * 魅力值
     */
    private long mCharm;
    /**
     * 在线时长
     */
    private long mOnlineDur;
    /**
     * 财富
     */
    private long mWealth;
    /**
     * userid
     */
    private int mUserId;
    /**
     * 是否显示动效
     */
    private boolean mIsShowDynamicMessage = false;
    
    /**
     * No constructor sets this; it is false until setVip is called.
     */
    private boolean isVip;
    
    public MemberWealthInfo() {
    }
    
    public MemberWealthInfo(long charm, long onlineDur, long wealth) {
        mCharm = charm;
        mOnlineDur = onlineDur;
        mWealth = wealth;
    }
    
    /**
     * Same as the three-value constructor, but also sets whether the dynamic effect is shown.
     */
    public MemberWealthInfo(long charm, long onlineDur, long wealth, boolean isShowDynamicMessage) {
        mCharm = charm;
        mOnlineDur = onlineDur;
        mWealth = wealth;
        mIsShowDynamicMessage = isShowDynamicMessage;
    }
    
    public long getCharm() {
        return mCharm;
    }
    
    public long getOnlineDur() {
        return mOnlineDur;
    }
    
    public int getUserId() {
        return mUserId;
    }
    
    public long getWealth() {
        return mWealth;
    }
    
    public boolean isShowDynamicMessage() {
        return mIsShowDynamicMessage;
    }
    
    public boolean isVip() {
        return isVip;
    }
    
    public void setCharm(long charm) {
        mCharm = charm;
    }
    
    public void setOnlineDur(long onlineDur) {
        mOnlineDur = onlineDur;
    }
    
    public void setShowDynamicMessage(boolean showDynamicMessage) {
        mIsShowDynamicMessage = showDynamicMessage;
    }
    
    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
    
    public void setWealth(long wealth) {
        mWealth = wealth;
    }
    
    /**
     * Every field appears in this text, including user id and VIP.
     */
    @Override
    public String toString() {
        return "MemberWealthInfo{" +
            "mCharm=" + mCharm +
            ", mOnlineDur=" + mOnlineDur +
            ", mWealth=" + mWealth +
            ", mUserId=" + mUserId +
            ", mIsShowDynamicMessage=" + mIsShowDynamicMessage +
            ", isVip=" + isVip +
            '}';
    }
}
