/*
 * Mutable vote record for one user, holding a vote count, a self-vote flag and a count of honor
 * users; all setters store values unchecked, and toString prints the four fields on one line.
 */
package chatroom.manager.model;

public class RoomVoteInfo {

    private int mUserId;
    private int mVoteCount;
    private boolean mIsSelfVote = false;
    private int mHonorUserCnt = 0;

    public int getHonorUserCnt() {
        return mHonorUserCnt;
    }

    public int getUserId() {
        return mUserId;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    /**
     * Derived from the count alone, so a zero or negative count both read as no honor user.
     */
    public boolean hasHonorUser(){
        return mHonorUserCnt > 0;
    }

    public boolean isSelfVote() {
        return mIsSelfVote;
    }

    public void setHonorUserCnt(int honorUserCnt) {
        mHonorUserCnt = honorUserCnt;
    }

    public void setSelfVote(boolean selfVote) {
        mIsSelfVote = selfVote;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setVoteCount(int voteCount) {
        mVoteCount = voteCount;
    }

    @Override
    public String toString() {
        return "RoomVoteInfo{" +
                "mUserId=" + mUserId +
                ", mVoteCount=" + mVoteCount +
                ", mIsSelfVote=" + mIsSelfVote +
                ", mHonorUserCnt=" + mHonorUserCnt +
                '}';
    }
}
