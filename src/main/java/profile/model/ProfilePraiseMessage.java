/*
 * A mutable holder for a praise exchange with a peer: two counts, a can-praise flag kept as an
 * int, a peer id and a TD value, all 0 until set.
 */
package profile.model;

public class ProfilePraiseMessage {
    private int mBePraisedCnt;
    /**
     * Kept as an int; getCanPraiseBoolean reads it as a flag.
     */
    private int mCanPraise;
    private int mPeerID;
    private int mPraiseCnt;
    private int mPraiseTD;

    public int getBePraisedCnt() {
        return mBePraisedCnt;
    }

    public int getCanPraise() {
        return mCanPraise;
    }

    /**
     * True only when the field is exactly 1; values such as 0, 2 or -1 all give false. The result
     * is a boxed Boolean.
     */
    public Boolean getCanPraiseBoolean() {
        return mCanPraise == 1;
    }

    public int getPeerID() {
        return mPeerID;
    }

    public int getPraiseCnt() {
        return mPraiseCnt;
    }

    public int getPraiseTD() {
        return mPraiseTD;
    }

    public void setBePraisedCnt(int bePraisedCnt) {
        mBePraisedCnt = bePraisedCnt;
    }

    public void setCanPraise(int canPraise) {
        mCanPraise = canPraise;
    }

    public void setPeerID(int peerID) {
        mPeerID = peerID;
    }

    public void setPraiseCnt(int praiseCnt) {
        mPraiseCnt = praiseCnt;
    }

    public void setPraiseTD(int praiseTD) {
        mPraiseTD = praiseTD;
    }
}
