package app.message.cache;

/**
 * One pinned conversation as PlacedTopTable stores it: the conversation's index (userId), whether
 * it is pinned, the time it was pinned and the conversation type (pendingCount, the table's
 * top_msg_type column).
 */
public class PlacedTopInfo {
    private int userId;
    private boolean placedTop;
    private long date;
    private int pendingCount;

    public PlacedTopInfo() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isPlacedTop() {
        return placedTop;
    }

    public void setPlacedTop(boolean placedTop) {
        this.placedTop = placedTop;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }
}
