/*
 * Records that one user is on a room's special-focus list and when they were added. The only
 * constructor takes all three values, so every instance starts fully set, and the setters can
 * still change each value later.
 */
package chatroom.core.model;

/**
 * 房间特别关注信息
 */
public class RoomSpecialFocusInfo {

    /**
     * 房间ID
     */
    private int mRoomId;

    /**
     * 被特别关注的用户ID
     */
    private int mUserId;

    /**
     * 加入特别关注列表的时间
     */
    private long mJoinDT;

    public RoomSpecialFocusInfo(int roomId, int userId, long joinDT) {
        super();
        this.mRoomId = roomId;
        this.mUserId = userId;
        this.mJoinDT = joinDT;
    }

    public long getJoinDT() {
        return mJoinDT;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setJoinDT(long joinDt) {
        this.mJoinDT = joinDt;
    }

    public void setRoomId(int roomId) {
        this.mRoomId = roomId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    @Override
    public String toString() {
        return "{" + "RoomSpecialFocusInfo:" + "{" + "mRoomId: " + mRoomId + ", mUserId: " + mUserId + ", mJoinDT: " + mJoinDT + "}" + "}";
    }

}
