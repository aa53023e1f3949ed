/*
 * Holds one user's invitation reward state: the gold that can be claimed, total gold earned, the
 * time gold becomes claimable, an accompany value and a mission list. A newer copy for the same
 * user is folded in through combineInvitationBean, and the other members are plain accessors.
 */
package invitation.model.bean;

import invitation.model.InvitationMission;

import java.util.List;

public class InvitationBean {

    private int mAccompanyValue;

    /**
     * 可领取金币值
     */
    private int mGainAbleGold;

    /**
     * 总获得金币数
     */
    private int mTotalGold;

    /**
     * 用户id
     */
    private int mUserId;

    /**
     * 用户名
     */
    private String mUserName;

    /**
     * 可领取金币时间戳
     */
    private long mGoldTime;

    private List<InvitationMission> mMissionList;

    public InvitationBean() {
    }

    public InvitationBean(int userId) {
        mUserId = userId;
    }

    /**
     * Merges only when the other bean has the same user id, and otherwise changes nothing.
     * Claimable gold, total gold, gold time and the mission list are replaced outright, even by
     * zero or null values, and the user name is not touched. The argument must not be null.
     */
    public void combineInvitationBean(InvitationBean invitationBean){
        if (invitationBean.getUserId() == this.mUserId){
            // The accompany value is taken from the other bean only while this one is still 0, and
            // a non-zero value then stays. For example, 0 merged with 7 gives 7, and 7 merged with
            // 9 keeps 7.
            mAccompanyValue = mAccompanyValue == 0 ? invitationBean.getAccompanyValue() : mAccompanyValue;
            mGainAbleGold = invitationBean.getGainAbleGold();
            mTotalGold = invitationBean.getTotalGold();
            mUserId = invitationBean.getUserId();
            mGoldTime = invitationBean.getGoldTime();
            // Assigns the other bean's list reference, so both beans hold the same list object.
            mMissionList = invitationBean.getMissionList();
        }
    }

    public int getAccompanyValue() {
        return mAccompanyValue;
    }

    public int getGainAbleGold() {
        return mGainAbleGold;
    }

    public long getGoldTime() {
        return mGoldTime;
    }

    public List<InvitationMission> getMissionList() {
        return mMissionList;
    }

    public int getTotalGold() {
        return mTotalGold;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAccompanyValue(int accompanyValue) {
        mAccompanyValue = accompanyValue;
    }

    public void setGainAbleGold(int gainAbleGold) {
        mGainAbleGold = gainAbleGold;
    }

    public void setGoldTime(long goldTime) {
        mGoldTime = goldTime;
    }

    public void setMissionList(List<InvitationMission> missionList) {
        mMissionList = missionList;
    }

    public void setTotalGold(int totalGold) {
        mTotalGold = totalGold;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

}
