/*
 * One entry of a display list, mapping a user id read from "uid" to a stream ssrc held as a long.
 * The setters return this so that calls can be chained.
 */
package chatroom.video.model;

import com.google.gson.annotations.SerializedName;

public class VideoDisplayingInfo {
    @SerializedName("ssrc")
    private long mSsrc;

    @SerializedName("uid")
    private int mUserId;

    public long getSsrc() {
        return mSsrc;
    }

    public int getUserId() {
        return mUserId;
    }

    public VideoDisplayingInfo setSsrc(long ssrc) {
        mSsrc = ssrc;
        return this;
    }

    public VideoDisplayingInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    @Override
    public String toString() {
        return "VideoChannelInfo1{" +
                "mUserId=" + mUserId +
                ", mSsrc=" + mSsrc +
                '}';
    }
}
