/*
 * Mutable holder for one room recording: its name, date, duration, local file path and id, its
 * like, play and share counts, an upload state and its current playback progress. Values are set
 * through setters after the no-argument constructor, and no setter checks its input. compareTo
 * orders records by date with the newest first, so sorting a list of records puts the latest
 * recording at the front.
 */
package chatroom.record.model;

public class RoomRecord implements Comparable<RoomRecord> {

    /**
     * 未上传。
     */
    public static final int UPLOAD_STATE_NONE = 0;
    /**
     * 上传中。
     */
    public static final int UPLOAD_STATE_UPLOADING = 1;
    /**
     * 上传成功。
     */
    public static final int UPLOAD_STATE_SUCCESS = 2;
    /**
     * 上传失败。
     */
    public static final int UPLOAD_STATE_FAILED = 3;

    private String mName;
    /**
     * Read by compareTo, where a larger value sorts earlier.
     */
    private long mDate;
    private int mDuration;
    private String mLocalPath;
    private String mId;
    private int mLikeCount;
    private int mPlayCount;
    private int mShareCount;
    /**
     * Meant to hold one of the UPLOAD_STATE_* constants; it starts at 0, which is
     * UPLOAD_STATE_NONE, and setUploadState accepts any int.
     */
    private int mUploadState;

    /**
     * These fields track the player's position in milliseconds, apart from the recording's stored
     * data.
     */
    private boolean mIsPlaying;
    private int mTotalMillis;
    private int mCurrentMillis;

    public RoomRecord() {
    }

    public int getCurrentMillis() {
        return mCurrentMillis;
    }

    public long getDate() {
        return mDate;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getId() {
        return mId;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getName() {
        return mName;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public int getShareCount() {
        return mShareCount;
    }

    public int getTotalMillis() {
        return mTotalMillis;
    }

    public int getUploadState() {
        return mUploadState;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setCurrentMillis(int currentMillis) {
        mCurrentMillis = currentMillis;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPlayCount(int playCount) {
        mPlayCount = playCount;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

    public void setShareCount(int shareCount) {
        mShareCount = shareCount;
    }

    public void setTotalMillis(int totalMillis) {
        mTotalMillis = totalMillis;
    }

    public void setUploadState(int uploadState) {
        mUploadState = uploadState;
    }

    @Override
    public int compareTo(RoomRecord another) {
        // The arguments are swapped to give descending order: a record dated 200 compared with one
        // dated 100 returns -1, so it sorts first; Long.compare also avoids the overflow that
        // subtracting two longs could cause.
        return Long.compare(another.getDate(), getDate());
    }
}
