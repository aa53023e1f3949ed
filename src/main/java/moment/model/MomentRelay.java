/*
 * Describes how a moment was forwarded: a relay count, the forwarded user id and moment id, the
 * forwarded MomentInfo, and the root user's avatar URL. The constructor starts the user id at 0
 * and the moment id at an empty string. The id getter also maps a later null back to "", so
 * getForwardMomentId never returns null.
 */
package moment.model;

import java.io.Serializable;

/**
 * 动态转发
 */
public class MomentRelay implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mRelayNum;

    private int mForwardUserId;

    private String mForwardMomentId;

    /**
     * Set only through setForwardMoment, and null until then.
     */
    private MomentInfo mForwardMoment;
    /**
     * 转发源用户的头像地址
     */
    private String forwardRootUserAvatarUrl;

    public MomentRelay() {
        this.mForwardUserId = 0;
        this.mForwardMomentId = "";
    }

    /**
     * Returns null when no forwarded moment has been set.
     */
    public MomentInfo getForwardMoment() {
        return mForwardMoment;
    }

    public String getForwardMomentId() {
        return mForwardMomentId != null ? mForwardMomentId : "";
    }

    public String getForwardRootUserAvatarUrl() {
        return forwardRootUserAvatarUrl;
    }

    public int getForwardUserId() {
        return mForwardUserId;
    }

    /**
     * The relay count starts at 0 and accepts any int.
     */
    public int getRelayNum() {
        return mRelayNum;
    }

    public void setForwardMoment(MomentInfo forwardMoment) {
        this.mForwardMoment = forwardMoment;
    }

    /**
     * May store null; the getter hides that by returning "".
     */
    public void setForwardMomentId(String mForwardMomentId) {
        this.mForwardMomentId = mForwardMomentId;
    }

    public void setForwardRootUserAvatarUrl(String forwardRootUserAvatarUrl) {
        this.forwardRootUserAvatarUrl = forwardRootUserAvatarUrl;
    }

    public void setForwardUserId(int forwardUserId) {
        this.mForwardUserId = forwardUserId;
    }

    public void setRelayNum(int relayNum) {
        this.mRelayNum = relayNum;
    }
}
