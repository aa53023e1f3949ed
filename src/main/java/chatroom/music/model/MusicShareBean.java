/*
 * Carries the song name, player name, room name, room id and play id shown when a song is shared.
 * An instance is built either empty or by copying those five values from a PlayingMusic.
 */
package chatroom.music.model;

/**
 * 分享歌曲bean，用来传递分享显示的数据
 *
 */
public class MusicShareBean {
    private String mMusicName;
    private String mPlayName;
    private String mRoomName = "";
    private int mRoomId;
    private int mPlayId;


    public MusicShareBean() {
        // Names start as empty strings rather than null, matching mRoomName's initialiser.
        mPlayName = mMusicName = "";
    }

    public String getMusicName() {
        return mMusicName;
    }

    public int getPlayId() {
        return mPlayId;
    }

    public String getPlayName() {
        return mPlayName;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public void setMusicName(String musicName) {
        mMusicName = musicName;
    }

    public void setPlayId(int playId) {
        mPlayId = playId;
    }

    public void setPlayName(String playName) {
        mPlayName = playName;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }

    /**
     * Values are copied once at construction, so later changes to the PlayingMusic are not seen. A
     * null musicBean throws here.
     */
    public MusicShareBean(PlayingMusic musicBean){
        mMusicName = musicBean.getName();
        mPlayName = musicBean.getPlayerName();
        mRoomName = musicBean.getRoomName();
        mRoomId = musicBean.getRoomId();
        mPlayId = musicBean.getPlayId();
    }

}
