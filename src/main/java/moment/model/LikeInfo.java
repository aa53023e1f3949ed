/*
 * Serializable record of one like on a moment: the user who liked it (id, name, avatar URL), the
 * liked moment and the time of the like. Every field has a plain setter and no validation, so any
 * field can be left unset or null.
 */
package moment.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class LikeInfo implements Serializable{
    /**
     * Changing this value makes previously serialized likes fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int mUserId;
    private String mUserName;

    private String mMomentId;
    private long mCommitDT;     //赞时刻的时间

    private String userAvatarUrl;

    public long getCommitDT() {
        return mCommitDT;
    }

    public String getMomentId() {
        return mMomentId;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }


    public void setCommitDT(long commitDT) {
        mCommitDT = commitDT;
    }

    public void setMomentId(String momentId) {
        mMomentId = momentId;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out userAvatarUrl, so two likes that differ only in avatar print the same.
        final StringBuilder sb = new StringBuilder("mUserId = ");
        sb.append(mUserId);
        sb.append(", mUserName = ").append(mUserName);
        sb.append(", mMomentId = ").append(mMomentId);
        sb.append(", mCommitDT = ").append(mCommitDT);
        return sb.toString();
    }
}
