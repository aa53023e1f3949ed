/*
 * Holds one reward record: a gold amount, a reason code, a remark number, and receive and reward
 * times in epoch milliseconds. It formats these for display. The mission text comes from the
 * InvitationReward that InvitationManager returns for the reason code, with the remark filled into
 * its template.
 */
package invitation.model.bean;

import apprentice.ornament.InvitationManager;

import common.configtable.model.InvitationReward;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MissionInfo {
    private int mGoldValue;

    /**
     * 奖励理由
     */
    private int mReason;
    private int mRemark;

    /**
     * 接收时间
     */
    private long mReceiveTime;

    private long mRewardTime;


    public int getGoldValue() {
        return mGoldValue;
    }

    /**
     * Shows the reward time, or the receive time while the reward time is 0, as yyyy-MM-dd
     * HH:mm:ss in the device's default time zone. A new formatter is built on each call, so no
     * SimpleDateFormat instance is shared between callers.
     */
    public String getLeftTimeText(){
        Date date = mRewardTime == 0 ? new Date(mReceiveTime) : new Date(mRewardTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public String getMissionText(){
        InvitationReward invitationReward = InvitationManager.getInvitationReward(mReason);
        // Returns an empty string when InvitationManager has no reward entry for this reason code.
        if (null == invitationReward){
            return "";
        }
        String introduce = invitationReward.getIntroduce();

        // Replaces every {remark} placeholder with the remark number. For example, a template
        // "invite {remark} friends" with remark 3 becomes "invite 3 friends".
        return introduce.replace("{remark}",""+mRemark);
    }

    public int getReason() {
        return mReason;
    }

    public long getReceiveTime() {
        return mReceiveTime;
    }

    /**
     * Gives only the date part of the receive time, also in the default time zone.
     */
    public String getReceiveTimeText() {
        Date date = new Date(mReceiveTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public int getRemark() {
        return mRemark;
    }

    public long getRewardTime() {
        return mRewardTime;
    }

    public void setGoldValue(int goldValue) {
        mGoldValue = goldValue;
    }

    public void setReason(int reason) {
        mReason = reason;
    }

    public void setReceiveTime(long receiveTime) {
        mReceiveTime = receiveTime;
    }

    public void setRemark(int remark) {
        mRemark = remark;
    }

    public void setRewardTime(long rewardTime) {
        mRewardTime = rewardTime;
    }
}
