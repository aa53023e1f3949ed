/*
 * One reward on a moment: the rewarding user's id and name, a product id, a moment id and a commit
 * time as a long. Equality uses the user, product and moment ids.
 */
package moment.model;

import java.io.Serializable;

/**
 * 打赏信息
 */
public class RewardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mUserId;

    private String mUserName;

    private int mProductId;

    private String mMomentId;

    private long mCommitDT;

    /**
     * Leaves ids and time at 0 and strings at null.
     */
    public RewardInfo() {
    }

    /**
     * Equal only when the user id, the product id and a non-null moment id all match; user name
     * and commit time are ignored. Example: user 7, product 3 and moment "m1" on both sides give
     * true whatever the names. When this object's moment id is null, it equals nothing, not even
     * itself.
     */
    @Override
    public boolean equals(Object o) {

        if (o instanceof RewardInfo) {
            RewardInfo rewardInfo = (RewardInfo) o;
            return mUserId == rewardInfo.getUserId()
                    && !(mMomentId == null)
                    && mMomentId.equals(rewardInfo.getMomentId())
                    && mProductId == rewardInfo.getProductId();
        }

        return false;
    }

    public long getCommitDT() {
        return mCommitDT;
    }

    public String getMomentId() {
        return mMomentId;
    }

    public int getProductId() {
        return mProductId;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setCommitDT(long commitDT) {
        this.mCommitDT = commitDT;
    }

    public void setMomentId(String momentId) {
        this.mMomentId = momentId;
    }

    public void setProductId(int productId) {
        this.mProductId = productId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    @Override
    public String toString() {
        return "RewardInfo:{"
                + "mUserId:" + mUserId
                + ", mUserName:" + mUserName
                + ", mProductId:" + mProductId
                + ", mMomentId:" + mMomentId
                + ", mCommitDT:" + mCommitDT
                + "}";
    }
}
