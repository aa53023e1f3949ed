package chatroom.music.model;

/**
 * Carries one requested song's user id, music id, title and artist, set either at construction or
 * through setters; unlike AddPlayMusicInfo, it keeps the music id as an int.
 */
public class DemandMusicInfo {
    private int mUserId;

    /**
     * 歌曲id
     */
    private int mMusicId;
    /**
     * 歌曲名称
     */
    private String mMusicName;

    /**
     *歌手
     */
    private String mArtist;

    public String getArtist() {
        return mArtist;
    }

    public int getMusicId() {
        return mMusicId;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setArtist(String artist) {
        mArtist = artist;
    }

    public void setMusicId(int musicId) {
        mMusicId = musicId;
    }

    public void setMusicName(String musicName) {
        mMusicName = musicName;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public DemandMusicInfo(int userId, int musicId, String musicName, String artist) {
        mUserId = userId;
        mMusicId = musicId;
        mMusicName = musicName;
        mArtist = artist;
    }

    /**
     * Leaves both ids at 0 and the title and artist null until the setters run.
     */
    public DemandMusicInfo() {
    }
}
