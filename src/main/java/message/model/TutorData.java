/*
 * Plain mutable holder for a tutoring task record: tutor and rookie ids, task id, state, step,
 * gold and shard amounts, several text fields and a list of TutorListData rows. Unlike the message
 * data classes, it does not extend MessageData and has no build or parse methods, so its values
 * are set and read only through the accessors.
 */
package message.model;

import java.util.List;

public class TutorData {
    /**
     * Each int field starts at 0, and each String and the list start at null until a setter runs;
     * getters return them unchanged with no range check.
     */
    private int mTutorID;
    private int mRookieID;
    private int mTaskID;
    private int mLeaveDt;
    private int mState;
    private int mStep;
    private int mGold;
    private int mShard;
    private String mTitle;
    private String mContent;
    private String mExInfo;
    private String mFooters;
    /**
     * setListData stores the caller's list reference and getListData returns that same reference,
     * so changes made through either side show on the other.
     */
    private List<TutorListData> listData;

    public String getContent() {
        return mContent;
    }

    public String getExInfo() {
        return mExInfo;
    }

    public String getFooters() {
        return mFooters;
    }

    public int getGold() {
        return mGold;
    }

    public int getLeaveDt() {
        return mLeaveDt;
    }

    public List<TutorListData> getListData() {
        return listData;
    }

    public int getRookieID() {
        return mRookieID;
    }

    public int getShard() {
        return mShard;
    }

    public int getState() {
        return mState;
    }

    public int getStep() {
        return mStep;
    }

    public int getTaskID() {
        return mTaskID;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTutorID() {
        return mTutorID;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setExInfo(String exInfo) {
        this.mExInfo = exInfo;
    }

    public void setFooters(String footers) {
        this.mFooters = footers;
    }

    public void setGold(int gold) {
        this.mGold = gold;
    }

    public void setLeaveDt(int leaveDt) {
        this.mLeaveDt = leaveDt;
    }

    public void setListData(List<TutorListData> listData) {
        this.listData = listData;
    }

    public void setRookieID(int rookieID) {
        this.mRookieID = rookieID;
    }

    public void setShard(int shard) {
        this.mShard = shard;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setStep(int step) {
        this.mStep = step;
    }

    public void setTaskID(int taskID) {
        this.mTaskID = taskID;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTutorID(int tutorID) {
        this.mTutorID = tutorID;
    }
}
