/*
 * Holds one gift-to-praise record: which gift, how many in total, how many per send, who gave it,
 * and the receiver's id and name, plus an on/off flag. Every field is read and written through its
 * own getter and setter, so the object is changed in place. setOpen returns the same object, so it
 * can be chained onto construction. Neither constructor sets the receiver name or the flag.
 */
package chatroom.core.model;

public class PraiseGiftCntModel {

    private int mGiftId;
    private int mGiftCount;
    /**
     * Defaults to 1 after the no-arg constructor; the five-argument constructor overwrites it with
     * whatever is passed, including 0.
     */
    private int mOnceGiftCount = 1;
    private int mPraiseGiveGiftUserID ;
    private int mPraiseUserID;
    /**
     * Starts as an empty string rather than null; only setPraiseUserName changes it, and that
     * setter accepts null.
     */
    private String mPraiseUserName = "";

    private boolean mIsOpen = false;

    public int getGiftId() {
        return mGiftId;
    }

    public void setGiftId(int mGiftId) {
        this.mGiftId = mGiftId;
    }

    public int getGiftCount() {
        return mGiftCount;
    }

    public void setGiftCount(int mGiftCount) {
        this.mGiftCount = mGiftCount;
    }

    public int getOnceGiftCount() {
        return mOnceGiftCount;
    }

    public void setOnceGiftCount(int mOnceGiftCount) {
        this.mOnceGiftCount = mOnceGiftCount;
    }

    public int getPraiseGiveGiftUserID() {
        return mPraiseGiveGiftUserID;
    }

    public void setPraiseGiveGiftUserID(int mPraiseGiveGiftUserID) {
        this.mPraiseGiveGiftUserID = mPraiseGiveGiftUserID;
    }

    public int getPraiseUserID() {
        return mPraiseUserID;
    }

    public void setPraiseUserID(int mPraiseUserID) {
        this.mPraiseUserID = mPraiseUserID;
    }

    public String getPraiseUserName() {
        return mPraiseUserName;
    }

    public void setPraiseUserName(String mPraiseUserName) {
        this.mPraiseUserName = mPraiseUserName;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Returns this, so calls can be chained, e.g. new PraiseGiftCntModel().setOpen(true) yields an
     * open model in one expression.
     */
    public PraiseGiftCntModel setOpen(boolean mIsOpen) {
        this.mIsOpen = mIsOpen;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out mPraiseUserName, so two models that differ only in name print the same text.
        return "PraiseGiftCntModel{" +
                "mGiftId=" + mGiftId +
                ", mGiftCount=" + mGiftCount +
                ", mOnceGiftCount=" + mOnceGiftCount +
                ", mPraiseGiveGiftUserID=" + mPraiseGiveGiftUserID +
                ", mPraiseUserID=" + mPraiseUserID +
                ", mIsOpen=" + mIsOpen +
                '}';
    }

    public PraiseGiftCntModel(){}

    //礼物ID，礼物数量，每次礼物(连击数量)，赠送礼物用户ID，接受礼物（点赞）人的ID
    public PraiseGiftCntModel(int giftId, int giftCount, int onceGiftCount, int mPraiseGiveGiftUserID, int PraiseUserID) {
        // Arguments map in order to gift id, total count, per-send count, giver id and receiver
        // id. Name and flag keep their defaults of "" and false.
        this.mGiftId = giftId;
        this.mGiftCount = giftCount;
        this.mOnceGiftCount = onceGiftCount;
        this.mPraiseGiveGiftUserID = mPraiseGiveGiftUserID;
        this.mPraiseUserID = PraiseUserID;
    }
}
