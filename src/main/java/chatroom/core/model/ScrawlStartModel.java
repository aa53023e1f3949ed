/*
 * Serializable parameters for starting a scrawl session: a user id, a tds server address and port,
 * a channel id, per-seat color models and a reason code. The reason starts as
 * SERVER_CONNECT_SUCCESS in both constructors, and only setReason changes it. A model therefore
 * reports success until a caller records a timeout or another code.
 */
package chatroom.core.model;

import java.io.Serializable;
import java.util.List;

public class ScrawlStartModel implements Serializable{
    /**
     * tds服务器连接成功
     */
    public static final int SERVER_CONNECT_SUCCESS = 0;
    /**
     * tds服务器连接超时
     */
    public static final int SERVER_CONNECT_TIME_OUT = 50;
    public static final int SCRAWL_NO_STOP = 51;

    private int mUserId;
    private String mTdsIP;
    private int mTdsPort;
    private String mChannelID;
    private int mReason = SERVER_CONNECT_SUCCESS;
    private List<ScrawlColorModel> mColorList;

    public ScrawlStartModel() {
    }

    public ScrawlStartModel(int userId, String tdsIP, int tdsPort, String channelID, List<ScrawlColorModel> initColorList) {
        mUserId = userId;
        mTdsIP = tdsIP;
        mTdsPort = tdsPort;
        mChannelID = channelID;
        // Keeps the given list itself, so later changes the caller makes to that list also show
        // through getColorList.
        mColorList = initColorList;
    }

    public String getChannelID() {
        return mChannelID;
    }

    public List<ScrawlColorModel> getColorList() {
        return mColorList;
    }

    public int getReason() {
        return mReason;
    }

    public String getTdsIP() {
        return mTdsIP;
    }

    public int getTdsPort() {
        return mTdsPort;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setChannelID(String channelID) {
        mChannelID = channelID;
    }

    public void setColorList(List<ScrawlColorModel> colorList) {
        mColorList = colorList;
    }

    public void setReason(int reason) {
        mReason = reason;
    }

    public void setTdsIP(String tdsIP) {
        mTdsIP = tdsIP;
    }

    public void setTdsPort(int tdsPort) {
        mTdsPort = tdsPort;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @Override
    public String toString() {
        // Prints the color list under the label mInitColorList, using each ScrawlColorModel's own
        // toString for the elements.
        return "ScrawlStartModel{" +
                "mUserId=" + mUserId +
                ", mTdsIP='" + mTdsIP + '\'' +
                ", mTdsPort=" + mTdsPort +
                ", mChannelID='" + mChannelID + '\'' +
                ", mReason=" + mReason +
                ", mInitColorList=" + mColorList +
                '}';
    }
}
