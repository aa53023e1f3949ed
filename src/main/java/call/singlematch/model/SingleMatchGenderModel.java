/*
 * Holds the video chat match settings: the master card's gender, read once in the constructor, a
 * same-gender flag, a target gender, and the MatchUserNumData that supplies the counts.
 */
package call.singlematch.model;

import app.analytics.UserCardManager;

/**
 * 视频聊天可以匹配的性别
 */

public class SingleMatchGenderModel {
    /**
     * 当前主播性别
     */
    private final int mMasterGender;
    /**
     * 是否匹配同性
     */
    private boolean mIsSameSex;
    /**
     * 匹配对方性别
     */
    private int mTargetSex;
    /**
     * 匹配人数的信息
     */
    private MatchUserNumData mMatchUserNumData;

    public SingleMatchGenderModel() {
        // Captured once, so this instance does not see later changes to the master card's gender.
        mMasterGender = UserCardManager.getMasterCard().getGenderType();
    }

    public MatchUserNumData getMatchUserNumData() {
        return mMatchUserNumData;
    }

    /**
     * Stored as given; the field stays null until this is called, so getMatchUserNumData can
     * return null before then.
     */
    public void setMatchUserNumData(MatchUserNumData matchUserNumData) {
        mMatchUserNumData = matchUserNumData;
    }

    public void setSameSex(boolean sameSex) {
        mIsSameSex = sameSex;
    }


    public void setTargetSex(int targetSex) {
        mTargetSex = targetSex;
    }

    /**
     * 切换异性/同性
     */
    public void chgSameSex(boolean isSameSex) {

    }

    /**
     * 选异性/同性
     */
    public boolean parseSameSex( int gender) {
        boolean isSameSex = false;

        return isSameSex;
    }

    /**
     * 选异性/同性
     * @param isSameSex true：同性 false:异性
     */
    public int parseTargetSex(boolean isSameSex) {
        int targetSex = 0;
        return targetSex;
    }
}
