/*
 * Pairs the registration-code details (code, remaining counts for today and for this month) with
 * the id of the user who invited.
 */
package invitation.model;

/**
 * 人人拉新-检验注册码返回的结果
 */

public class CheckRegCodeResult {

    private final RegCodeInfo mRegCodeInfo;
    private final int mInviteUserId; // 邀请人 用户ID


    public CheckRegCodeResult(String regCode, int todayRest, int monthRest, int inviterId) {
        // The code and both counts are wrapped in a RegCodeInfo, so they can be passed on as a
        // single Parcelable.
        mRegCodeInfo = new RegCodeInfo(regCode, todayRest, monthRest);
        mInviteUserId = inviterId;
    }

    public int getInviteUserId() {
        return mInviteUserId;
    }

    public RegCodeInfo getRegCodeInfo() {
        return mRegCodeInfo;
    }
}
