/*
 * Describes a change in one user's video: the user id, the stream ssrc, whether it is displayed
 * and whether it is open. setUserId and setIsOpen return this for chaining. setDisplay and setSsrc
 * return void, so a chain must end before either of those is called.
 */
package chatroom.video.model;

/**
 * 视频状态变化信息
 */
public class VideoStateChangeInfo {
    /**
     * 用户id
     */
    private int mUserId;
    /**
     * 流标记
     */
    private int mSsrc;
    /**
     * 是否可见
     */
    private boolean mIsDisplay;

    /**
     * 是否打开
     */
    private boolean mIsOpen;

    public VideoStateChangeInfo() {

    }

    public int getSsrc() {
        return mSsrc;
    }

    public int getUserId() {
        return mUserId;
    }

    public boolean isDisplay() {
        return mIsDisplay;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public void setDisplay(boolean display) {
        mIsDisplay = display;
    }

    public VideoStateChangeInfo setIsOpen(boolean open) {
        this.mIsOpen = open;
        return this;
    }

    public void setSsrc(int ssrc) {
        mSsrc = ssrc;
    }

    public VideoStateChangeInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    /**
     * Prints only the user id and the open flag, leaving out the ssrc and the display state.
     */
    @Override
    public String toString() {
        return "VideoStateChangeInfo{" +
                "mUserId=" + mUserId +
                ", mIsOpen=" + mIsOpen +
                '}';
    }
}
