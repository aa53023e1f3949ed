/*
 * Holds one call-log entry: user, direction, call time, talk duration, read state, reach time and
 * leave state. It can be copied, and entries sort by call time.
 */
package call.model;

public class CallLog implements Comparable<CallLog> {
    public static class Type {
        // 呼入
        public static final int DIRECTION_CALL_IN  = 1;
        // 呼出
        public static final int DIRECTION_CALL_OUT = 2;
        // 未接
        public static final int DIRECTION_MISSED = 3;
    }

    public static final int CALL_STATE_UNREAD = 0;
    /**
     * These are the codes for mCallState. A new entry starts at 1, which is READ.
     */
    public static final int CALL_STATE_READ   = 1;

    public static final int CALLLOG_UPDATE_CALLLOGLIST_RESULT = 1;

    /** 用户id */
    private int mUserId;
    /** 用户昵称 */
    private String mUserName;
    /** 类型 1-呼入；2-呼出；3-未接 */
    private int mType          = 0;
    /** 通话时间 */
    private int mDateTime      = 0;
    /** 通话时长 */
    private int mTalkTime      = 0;
    /** 状态 0-未读，1-已读 */
    private int mCallState     = 1;

    private long mReachTime = 0;

    private int mLeaveState = 0;

    /* getter */
    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getType() {
        return mType;
    }

    public int getDateTime() {
        return mDateTime;
    }

    public int getTalkTime() {
        return mTalkTime;
    }

    public int getCallState() {
        return mCallState;
    }

    public long getReachTime() {
        return mReachTime;
    }

    public int getLeaveState() {
        return mLeaveState;
    }

    /* setter */

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public void setDateTime(int mDateTime) {
        this.mDateTime = mDateTime;
    }

    public void setTalkTime(int mTalkTime) {
        this.mTalkTime = mTalkTime;
    }

    public void setCallState(int mCallState) {
        this.mCallState = mCallState;
    }

    public void setReachTime(long mReachTime) {
        this.mReachTime = mReachTime;
    }

    public void setLeaveState(int mLeaveState) {
        this.mLeaveState = mLeaveState;
    }

    /**
     * Prints only the first six fields. mReachTime and mLeaveState are left out.
     */
    @Override
    public String toString() {
        return "CallLog = [" + mUserId + ", " + mUserName + ", " + mType + ", " + mDateTime + ", "
                + mTalkTime + ", " + mCallState + "]";
    }

    // 按通话时间升序排序
    @Override
    public int compareTo(CallLog another) {
        // Sorts in ascending call-time order. Integer.compare cannot overflow the way subtraction
        // could. Example: 100 against 200 gives a negative result, and equal times give 0 whatever
        // the other fields hold.
        return (Integer.compare(this.mDateTime , another.mDateTime));
    }

    public CallLog() {

    }

    /**
     * A null source returns early and leaves the defaults: type 0, call state 1 and the rest zero
     * or null. The user name reference is shared, not copied.
     */
    public CallLog(CallLog other) {
        if (other == null) {
            return;
        }
        mUserId = other.getUserId();
        mUserName = other.getUserName();
        mType = other.getType();
        mDateTime = other.getDateTime();
        mTalkTime = other.getTalkTime();
        mCallState = other.getCallState();
        mReachTime = other.getReachTime();
        mLeaveState = other.getLeaveState();
    }
}
