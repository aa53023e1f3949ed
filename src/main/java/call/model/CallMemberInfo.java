package call.model;

import com.obdefen.manger.CallUnit;

/** Call成员存储单元 */
public class CallMemberInfo {

    /** 成员userId */
    private int mUserID;
    /** 离开原因 */
    private int mExitReason;
    /** 成员状态 */
    private int mState;

    /** @param userID 成员userId
     * @param exitReason 离开原因
     * @param state 成员状态 */
    public CallMemberInfo(int userID, int exitReason, int state) {
        // The user id can only be set here, since there is no setter.
        mUserID = userID;
        mExitReason = exitReason;
        mState = state;
    }

    /** 获取离开原因 */
    public int getExitReason() {
        return mExitReason;
    }

    /** 获取成员状态 */
    public int getState() {
        return mState;
    }

    /** 获取成员userId */
    public int getUserID() {
        return mUserID;
    }

    /** 设置离开原因
     * 
     * @param exitReason 离开原因 */
    public void setExitReason(int exitReason) {
        mExitReason = exitReason;
    }

    /** 设置成员状态
     * 
     * @param state 成员状态 */
    public void setState(int state) {
        mState = state;
    }

    @Override
    public String toString() {
        return "userID:" + mUserID + " state:" + mState + " exitReason:" + mExitReason;
    }

    /**
     * Copies id, exit reason and state from the CallUnit once. Later changes to the unit are not
     * seen.
     */
    public CallMemberInfo(CallUnit unit) {
        this(unit.getUserID(), unit.getExitReason(), unit.getState());
    }
}
