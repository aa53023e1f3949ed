/*
 * Immutable reward record: an int reason plus introduce and reward texts, all fixed by the
 * constructor and read through getters.
 */
package common.configtable.model;

public class InvitationReward {
    private int mReason;
    private String mIntroduce;
    private String mReward;

    public InvitationReward(int reason, String introduce, String reward) {
        mReason = reason;
        mIntroduce = introduce;
        mReward = reward;
    }

    public String getIntroduce() {
        return mIntroduce;
    }

    public int getReason() {
        return mReason;
    }

    public String getReward() {
        return mReward;
    }

}
