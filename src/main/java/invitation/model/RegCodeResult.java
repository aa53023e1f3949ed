/*
 * Result of fetching a registration code: the code details, a reward count and an inviter id.
 */
package invitation.model;

import androidx.annotation.NonNull;

/**
 * 人人拉新-获取注册码返回的结果
 */
public class RegCodeResult {

    private final RegCodeInfo mRegCodeInfo;
    private final int mRewardCount;
    private final int mInviterId;

    public RegCodeResult(String regCode, int todayRest, int monthRest, int rewardCount, int inviterId) {
        mRegCodeInfo = new RegCodeInfo(regCode, todayRest, monthRest);
        mRewardCount = rewardCount;
        mInviterId = inviterId;
    }

    /**
     * Returns the inviter id passed to the constructor.
     */
    public int getBeInvitedId() {
        return mInviterId;
    }

    @NonNull
    public RegCodeInfo getRegCodeInfo() {
        return mRegCodeInfo;
    }

    public int getRewardCount() {
        return mRewardCount;
    }
}
