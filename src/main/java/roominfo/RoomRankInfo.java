/*
 * An immutable data row for a room ranking: order, room, type and rank value, all set once in the
 * constructor.
 */
package roominfo;

public class RoomRankInfo {
    private int mOrderId;
    private int mRoomId;
    private int mType;
    private int mRankValue;

    public RoomRankInfo(int orderId, int roomId, int type, int rankValue) {
        mOrderId = orderId;
        this.mRoomId = roomId;
        mType = type;
        mRankValue = rankValue;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public int getRankValue() {
        return mRankValue;
    }

    public int getRoomId() {
        return mRoomId;
    }

    @Override
    public String toString() {
        // Includes mType, which has no getter, so this string is the only place the type is
        // exposed.
        return "RoomRankInfo{" +
                "mOrderId=" + mOrderId +
                ", mRoomId=" + mRoomId +
                ", mType=" + mType +
                ", mRankValue=" + mRankValue +
                '}';
    }
}
