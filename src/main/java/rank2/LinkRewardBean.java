/*
 * Holds one reward record as Gson reads it, mapping the JSON keys _userID and _rewardCnt onto
 * userId and rewardCnt, with value equality over both fields.
 */
package rank2;

import com.google.gson.annotations.SerializedName;

public final class LinkRewardBean {

    @SerializedName("_userID")
    private int userId;

    @SerializedName("_rewardCnt")
    private int rewardCnt;

    public final int getRewardCnt() {
        return rewardCnt;
    }

    public final int getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LinkRewardBean)) {
            return false;
        } else {
            LinkRewardBean bean = (LinkRewardBean)other;
            if (this.userId != bean.userId) {
                return false;
            } else {
                return this.rewardCnt == bean.rewardCnt;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both fields, so userId 2 with rewardCnt 5 hashes to 2*31+5 = 67, and beans that
        // are equal by equals always hash alike.
        return this.userId * 31 + this.rewardCnt;
    }

    @Override
    public String toString() {
        return "LinkRewardBean(userId=" + this.userId + ", rewardCnt=" + this.rewardCnt + ")";
    }
}
