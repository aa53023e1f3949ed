/*
 * One gold-earning mission of an invited user: its reason code, a remark number, the gold value
 * and the time the gold was taken. Its display text comes from the reward config found by the
 * reason code.
 */
package invitation.model;

import apprentice.ornament.InvitationManager;

import common.configtable.model.InvitationReward;

public class InvitationMission {
    private int mGoldTime;
    private int mReason;
    private int mRemark;
    private int mGoldValue;

    public int getGoldTime() {
        return mGoldTime;
    }

    public int getGoldValue() {
        return mGoldValue;
    }

    /**
     * Returns an empty string when no reward config exists for the reason. Otherwise it joins the
     * introduction with {remark} filled in and the reward text with {coins} filled in, with no
     * separator. With remark 3 and gold 20, each placeholder is replaced by "3" and "20".
     */
    public String getMissionText() {
        InvitationReward invitationReward = InvitationManager.getInvitationReward(mReason);
        if (invitationReward == null) return "";
        StringBuilder builder = new StringBuilder();
        builder.append(invitationReward.getIntroduce().replace("{remark}", mRemark+""));
        builder.append(invitationReward.getReward().replace("{coins}", mGoldValue+""));
        return builder.toString();
    }

    public int getReason() {
        return mReason;
    }

    public int getRemark() {
        return mRemark;
    }

    public void setGoldTime(int goldTime) {
        mGoldTime = goldTime;
    }

    public void setGoldValue(int goldValue) {
        mGoldValue = goldValue;
    }

    public void setReason(int reason) {
        mReason = reason;
    }

    public void setRemark(int remark) {
        mRemark = remark;
    }
}
