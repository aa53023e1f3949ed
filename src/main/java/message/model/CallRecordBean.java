/*
 * Holds one call record: the caller and callee ids, the call time, the talk duration, an outcome
 * state and a flag for a video call. It has no serialization of its own and is not a MessageData.
 */
package message.model;

public class CallRecordBean {

    // 未接
    public static final int MISSING = 0;
    // 接通
    public static final int CONNECT = 1;
    // 已拒绝
    public static final int REFUSE = 2;
    // 不在线
    public static final int OFF_LINE = 3;
    // 忙
    public static final int BUSY = 4;
    // 取消呼叫
    public static final int CANCEL = 5;

    private int mCallerId;
    private int mCalledId;
    private int mCallTime;
    private int mTalkDuration;
    private int mState;

    /**
     * Set through setStartVideoCall and read through isStartVideoCall; false by default.
     */
    private boolean isStartVideoCall;

    public boolean isStartVideoCall() {
        return isStartVideoCall;
    }

    public void setStartVideoCall(boolean startVideoCall) {
        isStartVideoCall = startVideoCall;
    }

    public int getCallerId() {
        return mCallerId;
    }

    public void setCallerId(int callerId) {
        mCallerId = callerId;
    }

    public int getCalledId() {
        return mCalledId;
    }

    public void setCalledId(int calledId) {
        mCalledId = calledId;
    }

    public int getCallTime() {
        return mCallTime;
    }

    public void setCallTime(int callTime) {
        mCallTime = callTime;
    }

    public int getTalkDuration() {
        return mTalkDuration;
    }

    public void setTalkDuration(int talkDuration) {
        mTalkDuration = talkDuration;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }
}
