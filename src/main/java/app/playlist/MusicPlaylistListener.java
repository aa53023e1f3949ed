package app.playlist;

import chatroom.music.model.MusicListModel;
import chatroom.music.model.PlayingMusic;
import chatroom.musiccomment.model.MusicCommentNotifyResult;
import chatroom.musiccomment.model.MusicMatchInfoResult;

import java.util.List;

/**
 * Callback set for playlist, playback, collect and room-music events. None of the methods has a
 * default, so every implementer must define all of them.
 */
public interface MusicPlaylistListener {
    void onMusicListUpdated(int totalCount);

    /**
     * musics is a raw List, so implementers cast the elements themselves.
     */
    void onPlaylistSynced(int currentMusicId, int musicCount, int currentIndex, int playingIndex, int playbackStatus, int playbackMode, List musics);

    void onMusicsReplaced(int musicsType, List musics);

    void onMusicAdded(int musicsType, long musicId);

    void onMusicRemoved(int musicsType, long musicId);

    void onPlaylistCleared(int musicsType);

    void onPlaylistUpdated(int musicPlanId, int playbackStatus, int musicsType, int currentIndex, int playingIndex, int playbackMode, long seekPosition);

    void onPlayProgress(int musicPlanId, int durationMs, int playbackStatus, int currentIndex, int playingIndex);

    void onSeekChanged(int musicPlanId, int durationMs, int positionPercent);

    void onMusicsGotten(int musicsType, int musicCount, MusicListModel musicList);

    /**
     * musicId is a String here, while other callbacks pass it as int or long. Implementers must
     * convert it before comparing across callbacks.
     */
    void onMusicSynced(int musicsType, long playbackProgressTimeMs, String musicId, int musicPlanId);

    void onMusicOpened(int musicPlanId);

    void onMusicClosed(int musicPlanId);

    void onMusicPaused(int musicPlanId);

    void onMusicPlayed(int musicPlanId, int musicId);

    void onMusicCancelled(int collectId);

    void onMusicBlocked(int musicId);

    void onPlayModeChanged(int musicPlanId, int playbackMode);

    void onVolumeChanged(int musicPlanId, int volumeLevel);

    void onCollectUpdated(int ownerId, int musicsType, List musics);

    void onCollectDeleted(int musicsType);

    void onMusicDeleted(int musicsType, int musicId);

    void onMusicDownloaded(int musicsType, String musicId, int collectId, int progress);

    void onMusicInfoUpdated(int musicPlanId, String musicId);

    void onMusicCountChanged(int collectId, int musicCount);

    void onCollectChanged(int collectId, int musicCount);

    void onMusicCollectChanged(int collectId, long musicId);

    void onMusicOrderChanged(int musicId, int musicOrder);

    void onRoomJoined(int musicPlanId, int ownerId);

    void onRoomLeft(int musicPlanId, int ownerId);

    void onPlayingMusicChanged(int musicsType, boolean musicsListener, PlayingMusic playingMusic);

    void onMusicrequestComplete(int musicsType);

    void onCollectNotify(MusicCommentNotifyResult musicCommentNotifyResult);

    void onMusicMatchInfo(MusicMatchInfoResult musicMatchInfoResult);

    void onShareMusicNotice(int musicPlanId, String mimeType, String containerId, String extra);

    void onCollectNameChanged(int collectId, String collectName);

    void onMusicListChanged(int musicsType, List musics);

    void onSharedMusicReceived(long recordId);

    void onRoomMusicStopped(int musicPlanId);

    void onMusicTopped(int musicsType, long musicId);

    void onPlayStateChanged(int musicPlanId, int playbackStatus);

    /**
     * Position and duration are int milliseconds, so the largest value is about 2,147,483 seconds,
     * roughly 24.8 days.
     */
    void onMusicPositionChanged(int musicPlanId, int positionMs, int durationMs);

    void onMusicShareInfoReceived(int musicPlanId, String name, String artist, String album, int userId, String userName, String cover, String extra);

    void onMusicNotice(String title, String content);
}
