/*
 * Declares the callbacks for room music events: member playback changes, sharing toggles, list and
 * playlist loads, results of the user's own music requests, comments, lyrics, timer, volume and
 * mode settings. Every callback receives already decoded ints, longs, strings, lists or model
 * objects.
 */
package app.playlist;

import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.MusicListModel;
import chatroom.music.model.PlayingMusic;
import chatroom.musiccomment.model.MusicCommentNotifyResult;
import chatroom.musiccomment.model.MusicMatchInfoResult;

import java.util.List;

/**
 * The room music events that ChatRoomMusicResponse parses from the server, handed on to one
 * listener (MusicEventListener). None of the methods has a default, so every implementer must
 * define all of them.
 */
public interface MusicPlaylistListener {
    /**
     * Reports the current track and the next one in a single call, so both can be shown without
     * waiting for a second event.
     */
    void onMemberMusicBegin2(int userId, String musicId, String musicName, String musicArtist, int nextUserId, String nextMusicId, String nextMusicName, String nextMusicArtist);

    void onMemberMusicPause2(int userId);

    void onMemberMusicEnd2(int userId, String musicId);

    void onMemberMusicResume2(int userId);

    void onRoomMusicShareChanged(int result, int isOpen);

    void onMemberMusicShareChanged(int result, int isOpen);

    void onMusicEnd2(int reason);

    void onMusicDemand2(int userId, String musicId, String musicName, String musicArtist);

    void onMusicProgress(int curPos, int maxPos);

    void onMusicListLoaded(int result, int volume, MusicListModel model);

    void onPlaylistUpdated(int result, int playOrder, int mode, int maxNormal, int maxOwner, int roomId, List<AddPlayMusicInfo> musicList);

    void onMemberMusicStart(int result, boolean mode, PlayingMusic playingMusic);

    void onMemberPlayStateReset(int userId);

    void onMusicPrepare2(long musicId);

    void onSelfMusicStopped(int result);

    void onSelfNextMusic2(int result);

    void onSelfLocalMusicStart(int result, String musicPath, int musicDuration, int roomId);

    void onSelfMusicModeClosed(int result);

    void onSelfMusicDemanded(int result, String musicId);

    /**
     * Music ids are not typed alike across callbacks: int here and in several others, long in
     * onMusicPrepare2, onMusicStart and onSelfMusicPlay, String in onSelfMusicDemanded and
     * onMusicDemand2. Implementers that match them against playlist ids must widen or parse them
     * first.
     */
    void onSelfMusicDeleted(int result, int musicId, int userId);

    void onMusicCommentNotify(MusicCommentNotifyResult result);

    void onSelfMusicAdded(int result, int musicId);

    void onMusicMatchInfo(MusicMatchInfoResult result);

    void onTopMusicChanged(int result, int musicId);

    void onMusicOrderChanged(int result, int mode);

    void onMusicListRefreshed(int result, int playOrder, List<AddPlayMusicInfo> musicList);

    void onSelfMusicTopped(int userId, long topId);

    void onDemandListLoaded(int result, List<String> musicList);

    void onMusicPauseRequested(int result, long musicID);

    void onMusicShareStopped(int result, int userId, int musicID);

    void onSelfMusicPlay(int result, long musicId, String playOrder, int duration);

    void onMusicStart(int result, long musicId);

    void onSelfMusicModeOpened(int result, int mode);

    void onMusicModeChanged2(int mode, int opType);

    /**
     * Shares hour, minute and enabled with onMusicTimerSet, and adds type, duration and a long
     * curTime.
     */
    void onMusicSettingChanged(int result, int hour, int minute, int enabled, int type, int duration, long curTime);

    void onMusicBroadcast(int result);

    void onShareRoomCountChanged(int count);

    void onSelfLocalMusicStopped(int roomId);

    /**
     * Takes a raw List, so implementers must cast its elements themselves.
     */
    void onSysMusicListLoaded(int result, List musicList);

    void onMusicTimerSet(int result, int hour, int minute, int enabled, int action);

    void onMusicAddResult(int result, int add);

    void onMusicVolumeSet(int result, int volume);

    /**
     * The two string arguments carry no names that fix their meaning, so implementers must settle
     * how to read them.
     */
    void onMusicLyric(String param1, String param2);

    void onMusicResumeRequested(int result, long musicID);
}
