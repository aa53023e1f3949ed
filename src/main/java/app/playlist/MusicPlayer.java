/*
 * Holds static playback state for room music: requested id, reload flag, position, duration, pause
 * and local flags, timer and volume. It starts local playback through ChatRoomRequest. playMusic
 * and playMusicAt share the currentMusicId and needsReload pair under the class lock, so repeated
 * requests for the same id while a load runs start only one background load; the load thread
 * resets the pair when it ends. MusicEventListener feeds progress, volume and mode into these
 * fields. Play order lives in UserSettings, which sendVolume writes and getPlayIndex reads.
 */
package app.playlist;

import android.text.TextUtils;

import chatroom.music.model.TimelineTimer;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;

import app.chatroom.room.ChatRoomManager;

import app.request.ChatRoomRequest;

import app.prefs.UserSettings;

import toast.ToastUtils;

public abstract class MusicPlayer {
    /**
     * Starts true so the first request loads. It stays false while a load for currentMusicId is
     * running.
     */
    private static boolean needsReload = true;
    /**
     * Compared case-insensitively; emptied when a load ends with no newer id requested.
     */
    private static String currentMusicId = "";

    private static Music currentMusic;
    /**
     * markPlaying sets it to 1 and reset sets it to 0.
     */
    private static int playState;
    /**
     * 当前播放的音乐的播放时间
     */
    private static int position;
    private static int duration;
    /**
     * Guards pause and resume so each sends its request once per change of state.
     */
    private static boolean paused;
    private static boolean loading;
    // 是否是本地音乐
    private static boolean localMode;
    /**
     * stopTimer stops it and sets it to null; pause and resume skip it while null.
     */
    private static TimelineTimer timer;
    /**
     * Memory only: set by setVolume. sendVolume does not touch it.
     */
    private static int volume;


    public static int getPlayIndex() {
        // Reads the same setting that sendVolume writes.
        return UserSettings.getChatRoomMusicPlayOrder();
    }

    public static int getDuration() {
        return duration;
    }

    public static int getVolume() {
        return volume;
    }

    public static int getPosition() {
        return position;
    }

    public static boolean getLocalMode() {
        return localMode;
    }

    public static void pause() {
        // Only in local mode and not already paused, so repeat calls do nothing until resume.
        if (localMode && !paused) {
            ChatRoomRequest.pauseBackgroundMusic();
            if (timer != null) {
                timer.pause();
            }
            paused = true;
            MessageProxy.sendEmptyMessage(40121027);
        }
    }

    public static synchronized void playMusic(final String musicId) {
        // Null or empty ids return without touching state.
        if (TextUtils.isEmpty(musicId)) {
            return;
        }

        // A different id, case ignored, replaces the current one and forces a load even while an
        // earlier load runs. Example: playMusic("a") starts a load, a second playMusic("a") finds
        // needsReload false and returns, and playMusic("b") starts a second load.
        if (!musicId.equalsIgnoreCase(currentMusicId)) {
            currentMusicId = musicId;
            needsReload = true;
        }

        if (needsReload) {
            needsReload = false;
            // The load runs on a new thread without the class lock, so the caller is not blocked.
            Dispatcher.runOnNewThread(() -> {
                final Music music = PlaylistManager.loadMusicFromPath(musicId);
                // A non-empty path starts local music at position 0 and, for the room owner, is
                // saved as the last played path. An empty path resets the player, shows a toast
                // and posts a message.
                if (!TextUtils.isEmpty(music.getPath())) {
                    ChatRoomRequest.startLocalMusic(music.getPath(), music.getPath(), music
                            .getName(), music.getArtist(), 0);
                    if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                        UserSettings.setChatRoomMusicLastPlayMusicPath(music.getPath());
                    }
                } else {
                    MusicPlayer.reset();
                    ToastUtils.showResourceDefault(R.string.music_room_start_Local_music_result);
                    MessageProxy.sendEmptyMessage(40121001);
                }

                // Once the load ends, either way, and no other id was requested meanwhile, the
                // flag goes back to true and the id is emptied. A later call with the same id
                // then loads again.
                synchronized (MusicPlayer.class) {
                    if (musicId.equalsIgnoreCase(currentMusicId)) {
                        needsReload = true;
                        currentMusicId = "";
                    }
                }
            });
        }
    }

    public static synchronized void playMusicAt(final String musicId, final int position) {
        if (TextUtils.isEmpty(musicId)) {
            return;
        }
        // Same id and flag as playMusic, so a request for an id already loading through either
        // method is skipped. The position is passed to startLocalMusic as the start offset.
        if (!musicId.equalsIgnoreCase(currentMusicId)) {
            currentMusicId = musicId;
            needsReload = true;
        }
        if (needsReload) {
            needsReload = false;
            Dispatcher.runOnNewThread(() -> {
                final Music music = PlaylistManager.loadMusicFromPath(musicId);
                if (!TextUtils.isEmpty(music.getPath())) {
                    ChatRoomRequest.startLocalMusic(music.getPath(), music.getPath(), music
                                    .getName(), music.getArtist(),
                            position);
                    if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                        UserSettings.setChatRoomMusicLastPlayMusicPath(music.getPath());
                    }
                } else {
                    MusicPlayer.reset();
                    ToastUtils.showResourceDefault(R.string.music_room_start_Local_music_result);
                    MessageProxy.sendEmptyMessage(40121001);
                }

                synchronized (MusicPlayer.class) {
                    if (musicId.equalsIgnoreCase(currentMusicId)) {
                        needsReload = true;
                        currentMusicId = "";
                    }
                }
            });
        }
    }

    public static void reset() {
        // stopTimer also nulls the timer and zeroes duration. Position and volume keep their
        // values.
        stopTimer();
        currentMusic = null;
        playState = 0;
        paused = false;
        localMode = false;
        loading = false;
    }

    public static void resume() {
        if (localMode) {
            if (paused) {
                ChatRoomRequest.resumeBackgroundMusic();
                if (timer != null) {
                    timer.resume();
                }
                paused = false;
                MessageProxy.sendEmptyMessage(40121027);
            }
        }
    }

    public static void setCurrentMusic(Music music, boolean localMode, int duration) {
        // reset runs first, so duration is 0 unless localMode is true, in which case the given
        // duration is kept.
        reset();
        MusicPlayer.currentMusic = music;
        MusicPlayer.localMode = localMode;
        if (localMode) {
            MusicPlayer.duration = duration;
        }
    }

    public static void sendVolume(int volume) {
        // Writes the value as the play-order setting read by getPlayIndex; the volume field is
        // unchanged.
        UserSettings.setChatRoomMusicPlayOrder(volume);
    }

    public static void setVolume(int volume) {
        MusicPlayer.volume = volume;
    }

    public static void markPlaying() {
        playState = 1;
    }

    public static void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        // Zeroed even when no timer exists.
        duration = 0;
    }

    public static void setPositionAndDuration(int position, int duration) {
        // Stored as given, with no range checks.
        MusicPlayer.position = position;
        MusicPlayer.duration = duration;
    }
}
