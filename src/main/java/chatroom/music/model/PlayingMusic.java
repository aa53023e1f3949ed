/*
 * Describes the song currently playing: name, ids, play state, player and room names, volume, room
 * id, duration, share count, playlist id and reason, each with a plain getter and setter.
 */
package chatroom.music.model;

/**
 * 正在播放音乐信息
 *
 */
public class PlayingMusic {
    /**
     * 已暂停
     */
    public static final int MUSIC_PAUSE = 0;
    /**
     * 播放中
     */
    public static final int MUSIC_PLAYING = 1;


    /**
     * Strings default to empty and the music id to 0, which the play-list adapter treats as
     * nothing playing.
     */
    private String mName = "";
    private long mMusicId = 0;
    private int mPlayId = 0;
    /**
     * Starts at 0, the same value as MUSIC_PAUSE, so a new instance reads as paused.
     */
    private int mPlayState = 0;
    private String mPlayerName = "";
    private String mRoomName = "";
    private int mVolume;
    private int mRoomId;
    private int mDuration;
    /**
     * The play-list adapter shows the room's hot count only when this is above zero.
     */
    private int mShareRoomCnt;
    private long playlistID;
    private int reason;

    public int getDuration() {
        return mDuration;
    }

    public long getMusicId() {
        return mMusicId;
    }

    public String getName() {
        return mName;
    }

    public int getPlayId() {
        return mPlayId;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public String getPlayerName() {
        return mPlayerName;
    }

    public long getPlaylistID() {
        return playlistID;
    }

    public int getReason() {
        return reason;
    }

    /**
     * 房间ID
     */
    public int getRoomId() {
        return mRoomId;
    }

    /**
     * 房间名称
     */
    public String getRoomName() {
        return mRoomName;
    }

    public int getShareRoomCnt() {
        return mShareRoomCnt;
    }

    public int getVolume() {
        return mVolume;
    }

    public boolean isPlayingMusic() {
        // Only the exact value MUSIC_PLAYING counts; 0 or any other code reads as not playing.
        return mPlayState == MUSIC_PLAYING;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setMusicId(long musicId) {
        mMusicId = musicId;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPlayId(int playId) {
        mPlayId = playId;
    }

    /**
     * Accepts any int; nothing here limits it to the two defined states.
     */
    public void setPlayState(int playState) {
        mPlayState = playState;
    }

    public void setPlayerName(String playerName) {
        mPlayerName = playerName;
    }

    public void setPlaylistID(long playlistID) {
        this.playlistID = playlistID;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }

    public void setShareRoomCnt(int shareRoomCnt) {
        mShareRoomCnt = shareRoomCnt;
    }

    public void setVolume(int volume) {
        mVolume = volume;
    }
}
