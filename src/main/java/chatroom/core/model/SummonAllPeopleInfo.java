/*
 * Plain holder for one summon-all record: a user id, a surplus count, a gold amount and a people
 * number. It is filled either by the four-argument constructor or through setters.
 */
package chatroom.core.model;

public class SummonAllPeopleInfo {

    private int mUserId;
    private int mSurplusCnt;
    private int mGold;
    private int mBeckOnPeopleNum;

    public int getBeckOnPeopleNum() {
        return mBeckOnPeopleNum;
    }

    public int getGold() {
        return mGold;
    }

    public int getSurplusCnt() {
        return mSurplusCnt;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setBeckOnPeopleNum(int beckOnPeopleNum) {
        mBeckOnPeopleNum = beckOnPeopleNum;
    }

    public void setGold(int gold) {
        mGold = gold;
    }

    public void setSurplusCnt(int surplusCnt) {
        mSurplusCnt = surplusCnt;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
    /**
     * Leaves every field at 0 for the setters to fill.
     */
    public SummonAllPeopleInfo(){}

    public SummonAllPeopleInfo(int userId, int surplusCnt, int gold, int beckOnPeopleNum) {
        mUserId = userId;
        mSurplusCnt = surplusCnt;
        mGold = gold;
        mBeckOnPeopleNum = beckOnPeopleNum;
    }
}
