/*
 * A plain mutable holder of five int fields with only the default constructor, so every field
 * reads 0 until its setter is called.
 */
package profile.model;

public class ProfileAccompanyInfo {
    private int mAccompanyDuration;
    private int mAccompanyID;
    private int mApproachCnt;
    private int mApproachDT;
    private int mQueryID;

    /**
     * Getters return the stored ints as they are; nothing in this class validates or converts
     * them.
     */
    public int getAccompanyDuration() {
        return mAccompanyDuration;
    }

    public int getAccompanyID() {
        return mAccompanyID;
    }

    public int getApproachCnt() {
        return mApproachCnt;
    }

    public int getApproachDT() {
        return mApproachDT;
    }

    public int getQueryID() {
        return mQueryID;
    }

    public void setAccompanyDuration(int accompanyDuration) {
        mAccompanyDuration = accompanyDuration;
    }

    public void setAccompanyID(int accompanyID) {
        mAccompanyID = accompanyID;
    }

    public void setApproachCnt(int approachCnt) {
        mApproachCnt = approachCnt;
    }

    public void setApproachDT(int approachDT) {
        mApproachDT = approachDT;
    }

    public void setQueryID(int queryID) {
        mQueryID = queryID;
    }
}
