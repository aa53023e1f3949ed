/*
 * Holds the connection details shared by pushed and pulled video streams: a media server IP and
 * server list, a port, a stream ssrc, and room and user ids. Gson fills the three annotated fields
 * from JSON keys, and callers set the room id, user id and server list through setters. Subclasses
 * supply isVideoCapture, which the interface requires alongside getUserId.
 */
package chatroom.video.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class BaseVideoInfo implements Serializable, VideoPlayBaseImpl {

    /**
     * 流媒体服务器地址 ip
     */
    @SerializedName("_pvsIP")
    private String mPvsIp;
    /**
     * 视频传输端口
     */
    @SerializedName("_videoPort")
    private int mVideoPort;

    /**
     * 视频流 标识
     */
    @SerializedName("_videoSsrc")
    private int mVideoSsrc;

    /**
     * 房间id
     */
    private int mRoomId;

    /**
     * 用户id
     */
    private int mUserId;

    /**
     * Only setPvsList assigns this, so getPvsList returns null until that setter has been called.
     */
    private String[] mPvsList;

    public String getPvsIp() {
        return mPvsIp;
    }

    public String[] getPvsList() {
        return mPvsList;
    }

    public int getRoomId() {
        return mRoomId;
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    public int getVideoPort() {
        return mVideoPort;
    }

    public int getVideoSsrc() {
        return mVideoSsrc;
    }

    /**
     * Usable only when a port is set and the IP is neither null nor empty. A port of 0, which is
     * also the default when JSON omits "_videoPort", marks the info unavailable even when an IP is
     * present.
     */
    public boolean isAvailable() {
        return mVideoPort != 0 && !TextUtils.isEmpty(mPvsIp);
    }

    public void setPvsIp(String pvsIp) {
        mPvsIp = pvsIp;
    }

    /**
     * Collects the "ip" string of each array element in order, and each element must be a JSON
     * object. An object without "ip" adds an empty string, and a null or empty array gives an
     * empty array rather than null.
     */
    public void setPvsList(JSONArray list) {
        List<String> pvsList = new ArrayList<>();
        if (list != null && list.length() > 0) {
            for (int i = 0; i < list.length(); i++) {
                pvsList.add(list.optJSONObject(i).optString("ip"));
            }
        }
        mPvsList = pvsList.toArray(new String[0]);
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setVideoPort(int videoPort) {
        mVideoPort = videoPort;
    }

    public void setVideoSsrc(int videoSource) {
        mVideoSsrc = videoSource;
    }

    /**
     * The server list is left out of this text.
     */
    @Override
    public String toString() {
        return "BaseVideoInfo{" +
                "mRoomId=" + mRoomId +
                ", mUserId=" + mUserId +
                ", mPvsIp='" + mPvsIp + '\'' +
                ", mVideoPort=" + mVideoPort +
                ", mVideoSsrc=" + mVideoSsrc +
                '}';
    }

}
