/*
 * Base track record: id, source id, type, time and an info string. Type lists the values used for
 * the type.
 */
package friend.model;

public class TrackInfo {
    /**
     * The fields are package-private so subclasses in this package, such as MomentTrackInfo, can
     * use them directly.
     */
    int mId;
    int mSrcId;
    int mType;
    long mTime;
    String mInfo;

    public int getId() {
        return mId;
    }

    public String getInfo() {
        return mInfo;
    }

    public int getSrcId() {
        return mSrcId;
    }

    public long getTime() {
        return mTime;
    }

    public int getType() {
        return mType;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public void setSrcId(int srcId) {
        mSrcId = srcId;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "TrackInfo{" +
                "mId=" + mId +
                ", mSrcId=" + mSrcId +
                ", mType=" + mType +
                ", mTime=" + mTime +
                ", mInfo='" + mInfo + '\'' +
                '}';
    }

    /**
     * Values for mType.
     */
    public static class Type {
        public final static int JOIN_CHAT_ROOM = 0;
        public final static int SHAW_USER_INFO = 1;
        public final static int SHAW_MOMENT_INFO = 2;
    }
}
