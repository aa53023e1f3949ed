/*
 * Snapshot of a room's online state: whether it is open, its limit type, member count, room type,
 * last update time and whether entry is restricted. It is a plain mutable bean with no validation.
 * The restricted flag starts false and the rest start at zero.
 */
package chatroom.core.model;

public class RoomOnlineInfo {

    /**
     * 房间id
     */
    private long mRoomId;

    /**
     * 是否开启
     */
    private boolean mIsOpen;

    /**
     * 类型
     */
    private int mLimitType;

    /**
     * 参与人数
     */
    private int mMemberCount;

    /**
     * 房间类型
     */
    private int mRoomType;

    /**
     * 最后一次更新时间
     */
    private long mLastUpdateDT;

    /**
     * 该房间是否被限入
     */
    private boolean isRestricted = false;

    public long getLastUpdateDT() {
        return mLastUpdateDT;
    }

    public int getLimitType() {
        return mLimitType;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    /**
     * Returns a long, whereas RoomInfo, RoomLatestInfo and RoomSpecialFocusInfo hold room IDs as
     * int. Moving this value into those needs an explicit narrowing cast, while the other
     * direction widens automatically.
     */
    public long getRoomId() {
        return mRoomId;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public void setLastUpdateDT(long lastUpdateDT) {
        this.mLastUpdateDT = lastUpdateDT;
    }

    public void setLimitType(int limitType) {
        this.mLimitType = limitType;
    }

    public void setMemberCount(int memberCount) {
        this.mMemberCount = memberCount;
    }

    public void setOpen(boolean isOpen) {
        this.mIsOpen = isOpen;
    }

    public void setRestricted(boolean restricted) {
        isRestricted = restricted;
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.mRoomType = roomType;
    }

    @Override
    public String toString() {
        return "RoomOnlineInfo{" + "mRoomId=" + mRoomId + ", mIsOpen=" + mIsOpen + ", mLimitType=" + mLimitType + ", mMemberCount=" + mMemberCount + ", mRoomType=" + mRoomType + ", mLastUpdateDT="
                + mLastUpdateDT + '}';
    }

}
