/*
 * Serializable holder for one room voice entry: an id, a display name, a file name, and flags for
 * whether it has been played and initialised. Fields are set only through setters, so a new
 * instance starts with zero, null and false.
 */
package chatroom.core.model;

import java.io.Serializable;

public class RoomVoiceModel implements Serializable {

    private int mId;
    private String mVoiceName;
    private String mFileName;

    private boolean mIsPlay; // 是否已经播放
    private boolean mIsInit;

    public String getFileName() {
        return mFileName;
    }

    public int getId() {
        return mId;
    }

    public String getVoiceName() {
        return mVoiceName;
    }

    public boolean isInit() {
        return mIsInit;
    }

    public boolean isPlay() {
        return mIsPlay;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setInit(boolean init) {
        mIsInit = init;
    }

    public void setPlay(boolean play) {
        mIsPlay = play;
    }

    public void setVoiceName(String voiceName) {
        mVoiceName = voiceName;
    }

    @Override
    public String toString() {
        // Both strings are printed inside quotes, so a null name or file name shows as 'null'.
        return "RoomVoiceModel{" +
                "mId=" + mId +
                ", mVoiceName='" + mVoiceName + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mIsPlay=" + mIsPlay +
                ", mIsInit=" + mIsInit +
                '}';
    }
}
