/*
 * Pairs a user id with whether that user's seat video is open. It is a mutable value object with
 * no logic beyond its accessors.
 */
package chatroom.video.model;

/**
 * 座位视频状态对象
 */
public class SeatVideoStateInfo {
    /**
     * 是否打开视频
     */
    private boolean isOpen;
    /**
     * 用户id
     */
    private int userId;

    /**
     * The user id comes first and the open flag second, which is the reverse of the field order.
     */
    public SeatVideoStateInfo(int userId, boolean isOpen) {
        this.userId = userId;
        this.isOpen = isOpen;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
