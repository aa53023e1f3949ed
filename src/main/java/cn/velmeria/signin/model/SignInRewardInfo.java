/*
 * Describes one configured sign-in reward: the day it falls on, which reward it is, its type code,
 * its amount, a loop flag and an update date. SignInProgressView reads only the day of each set's
 * first entry to lay out the bar. DailySignInPromptDialog receives lists of these objects.
 */
package cn.velmeria.signin.model;

import androidx.annotation.NonNull;

/**
 * 签到奖励配置
 */
public class SignInRewardInfo {

    /**
     * These are the values meant for mType; setType does not check that a value is one of these
     * three.
     */
    public static final int TYPE_METAL = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_BUBBLE = 3;

    //当前礼物配置的签到天数
    private int mSignInNum;
    //奖励的id
    private int mRewardId;
    //奖励类型 TYPE_METAL / TYPE_GIFT / TYPE_BUBBLE
    private int mType;
    //上面type对应操作的值
    private int mRewardCount;
    //是否循环
    private int mIsLoop;
    //更新日期
    private String mUpdateDate;


    public int getIsLoop() {
        return mIsLoop;
    }

    public int getRewardCount() {
        return mRewardCount;
    }

    public int getRewardId() {
        return mRewardId;
    }

    public int getSignInNum() {
        return mSignInNum;
    }

    public int getType() {
        return mType;
    }

    public String getUpdateDate() {
        return mUpdateDate;
    }

    public void setIsLoop(int isLoop) {
        mIsLoop = isLoop;
    }

    public void setRewardCount(int rewardCount) {
        mRewardCount = rewardCount;
    }

    public void setRewardId(int rewardId) {
        mRewardId = rewardId;
    }

    public void setSignInNum(int signInNum) {
        mSignInNum = signInNum;
    }

    /**
     * Unlike the other setters it returns this, so the type can be set inline while building an
     * instance.
     */
    public SignInRewardInfo setType(int type) {
        mType = type;
        return this;
    }

    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }



    @Override
    public @NonNull String toString() {
        return "SignInRewardInfo{" +
                "mSignInNum=" + mSignInNum +
                ", mRewardId=" + mRewardId +
                ", mType=" + mType +
                ", mRewardCount=" + mRewardCount +
                ", mIsLoop=" + mIsLoop +
                ", mUpdateDate='" + mUpdateDate + '\'' +
                '}';
    }
}
