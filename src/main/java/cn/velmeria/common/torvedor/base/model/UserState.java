/*
 * Mutable snapshot of one user's online state, network type and chat-open state, kept as raw ints
 * that nothing here interprets; it is built with all four values at once, and only toString adds
 * behaviour beyond getters and setters.
 */
package cn.velmeria.common.torvedor.base.model;

public class UserState {

    private int mUserId;
    private int mOnlineState;
    private int mNetworkType;
    private int mChatOpenState;

    public UserState(int userId, int onlineState, int networkType, int chatOpenState) {
        mUserId = userId;
        mOnlineState = onlineState;
        mNetworkType = networkType;
        mChatOpenState = chatOpenState;
    }

    public int getChatOpenState() {
        return mChatOpenState;
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    public int getOnlineState() {
        return mOnlineState;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setChatOpenState(int chatOpenState) {
        mChatOpenState = chatOpenState;
    }

    public void setNetworkType(int networkType) {
        mNetworkType = networkType;
    }

    public void setOnlineState(int onlineState) {
        mOnlineState = onlineState;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @Override
    public String toString() {
        // Prints every field under its own field name, for example UserState{mUserId=5,
        // mOnlineState=1, mNetworkType=0, mChatOpenState=1}.
        return "UserState{" +
                "mUserId=" + mUserId +
                ", mOnlineState=" + mOnlineState +
                ", mNetworkType=" + mNetworkType +
                ", mChatOpenState=" + mChatOpenState +
                '}';
    }
}
