/*
 * A data row for a contribution ranking. Order, user, room and rank value are fixed at
 * construction. Score and the selection flag can be changed afterwards, and an optional extra
 * string can be set.
 */
package roominfo;

public class RoomContributionInfo {
    private int mOrderId;
    private int mUserId;
    private int mRoomId;
    private int mRankValue;
    private int score;

    private boolean selected;

    private String extra;

    /**
     * With this constructor, extra stays null, score stays 0 and selected stays false.
     */
    public RoomContributionInfo(int orderId, int userId, int roomId, int rankValue) {
        mOrderId = orderId;
        mUserId = userId;
        mRoomId = roomId;
        mRankValue = rankValue;
    }

    public RoomContributionInfo(int orderId, int userId, int roomId, int rankValue, String extra) {
        mOrderId = orderId;
        mUserId = userId;
        mRoomId = roomId;
        mRankValue = rankValue;
        this.extra = extra;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public int getRankValue() {
        return mRankValue;
    }

    public int getUserId() {
        return mUserId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Lists only the four constructor ids. Score, selected and extra are left out.
        return "RoomContributionInfo{" +
                "mOrderId=" + mOrderId +
                ", mUserId=" + mUserId +
                ", mRoomId=" + mRoomId +
                ", mRankValue=" + mRankValue +
                "}";
    }
}
