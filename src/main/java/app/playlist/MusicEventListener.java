/*
 * Receives playlist and music-room callbacks through MusicPlaylistListener and turns each one into
 * changes to static state held by PlaylistManager, MusicPlayer, MusicShareManager, ChatRoomManager
 * and RoomMusicTimer. Most handlers then post a MessageProxy message so other parts of the app can
 * refresh. A result of 0 is treated as success: most handlers change state only then, but several
 * still post their message whatever the result. Some callbacks only log. The listener keeps no
 * state of its own, so each handler depends on what earlier callbacks left in those managers; for
 * example, onPlaylistUpdated compares roomId with the room-playing music that onMemberMusicStart
 * stored.
 */
package app.playlist;

import toast.ToastUtils;

import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.MusicListModel;
import chatroom.music.model.MusicShareBean;
import chatroom.music.model.MusicSysListModel;
import chatroom.music.model.PlayingMusic;
import chatroom.musiccomment.model.MusicCommentNotifyResult;
import chatroom.musiccomment.model.MusicMatchInfoResult;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomMusicTimer;

import java.util.List;

import music.scan.MusicPathCache;

import app.context.AppContext;

import logging.Logger2;

import app.zenlario.MusicCommentHelper;

public class MusicEventListener implements MusicPlaylistListener {

    @Override
    public void onMemberMusicBegin2(int userId, String musicId, String musicName, String musicArtist, int nextUserId, String nextMusicId, String nextMusicName, String nextMusicArtist) {
        ChatRoomManager.logRoom("----------onMemberMusicBegin(), userId:" + userId + ", musicId:" + musicId + ", musicName:" + musicName +
                ", musicArtist:" + musicArtist + ", nextUserId:" + nextUserId + ", nextMusicId:" + nextMusicId + ", nextMusicName:" +
                nextMusicName + ", nextMusicArtist:" + nextMusicArtist);
    }

    @Override
    public void onMemberMusicPause2(int userId) {
        ChatRoomManager.logRoom("----------onMemberMusicPause() ");
        // Only userId 0 marks a pending update; a pause from any other user just posts the
        // message.
        if (userId == 0) {
            PlaylistManager.setHasPendingUpdate(true);
        }
        MessageProxy.sendEmptyMessage(40121041);
    }

    @Override
    public void onMemberMusicEnd2(int userId, String musicId) {
        ChatRoomManager.logRoom("----------onMemberMusicEnd(), uid:" + userId + ", musicId:" + musicId);
    }

    @Override
    public void onMemberMusicResume2(int userId) {
        ChatRoomManager.logRoom("----------onMemberMusicResume() ");
        // For userId 0 this clears the pending-update flag and sets the current playing music's
        // play state to 0 when there is one. The message is posted for every userId.
        if (userId == 0) {
            PlaylistManager.setHasPendingUpdate(false);
            final PlayingMusic music = PlaylistManager.getCurrentPlayingMusic();
            if (music != null) {
                music.setPlayState(0);
            }
        }
        MessageProxy.sendEmptyMessage(40121042);
    }

    @Override
    public void onRoomMusicShareChanged(final int result, final int isOpen) {
        // Permission and toast change only on result 0, but the message goes out for any result.
        // Room type 1 picks a different "on" toast, while the "off" toast is the same for all room
        // types.
        if (result == 0) {
            PlaylistManager.setOperatorPermission(isOpen == 1);
            if (isOpen == 1) {
                if (ChatRoomManager.getRoom().getRoomType() == 1) {
                    ToastUtils.showTextDefault(AppContext.getApplication().getResources().getString(R.string.vst_string_music_room_music_share_on_toast));
                } else {
                    ToastUtils.showTextDefault(AppContext.getApplication().getResources().getString(R.string.chat_room_music_share_on_toast));
                }
            } else {
                ToastUtils.showTextDefault(AppContext.getApplication().getResources().getString(R.string.vst_string_chat_room_music_share_off_toast));
            }
        }
        MessageProxy.sendMessage(40121046);
    }

    @Override
    public void onMemberMusicShareChanged(int result, int isOpen) {
        // Same permission rule as onRoomMusicShareChanged, but with no toast, and the room scene
        // type goes out with the message.
        if (result == 0) {
            PlaylistManager.setOperatorPermission(isOpen == 1);
        }
        MessageProxy.sendMessage(40121046, ChatRoomManager.getRoomSceneType());
    }

    @Override
    public void onMusicEnd2(int reason) {
        ChatRoomManager.logRoom("----------onMusicEnd(), reason:" + reason);

        // Only reason 2 stops the timer (which also zeroes the stored duration) and marks
        // playState as 1. Other reasons just post the message.
        if (reason == 2) {
            MusicPlayer.stopTimer();
            MusicPlayer.markPlaying();
        }
        MessageProxy.sendEmptyMessage(40121014);
    }

    @Override
    public void onMusicDemand2(int userId, String musicId, String musicName, String musicArtist) {
        ChatRoomManager.logRoom("----------onMusicDemand(), uid:" + userId + ", musicId:" + musicId + ", musicName:" + musicName + ", musicArtist:" +
                musicArtist);
    }

    @Override
    public void onMusicProgress(int curPos, int maxPos) {
        // The values go straight into MusicPlayer, so getPosition and getDuration report them
        // until the next progress callback, or until stopTimer zeroes the duration.
        MusicPlayer.setPositionAndDuration(curPos, maxPos);
        MessageProxy.sendMessage(40121003);
    }

    @Override
    public void onMusicListLoaded(int result, int volume, MusicListModel model) {
        // Failed loads are dropped without notice. On success, the volume and the model are passed
        // together to MusicShareManager to be merged.
        if (result == 0) {
            MusicShareManager.INSTANCE.mergeMusicList(volume, model);
        }
    }

    /**
     * 判断请求的房间是否是当前房间
     */
    @Override
    public void onPlaylistUpdated(int result, int playOrder, int mode, int maxNormal, int maxOwner, final int roomId, List<AddPlayMusicInfo> musicList) {
        if (result == 0 && musicList != null) {
            // Each entry is stamped with roomId before the branch, so entries carry their room
            // whichever list they end up in.
            for (AddPlayMusicInfo info : musicList) {
                info.setRoomId(roomId);
            }
            //房间播放的音乐列表
            if (roomId == ChatRoomManager.getRoom().getId()) {
                // For the current room, this replaces the play list and its two limits, stores
                // playOrder through sendVolume into the play-order setting, and sets permission
                // from mode == 1. It starts a local-to-room sync unless one is already running.
                // The return skips the 40121057 message below.
                PlaylistManager.replacePlayMusicList(playOrder, musicList);
                PlaylistManager.setMaxNormalMusicCount(maxNormal);
                PlaylistManager.setMaxOwnerMusicCount(maxOwner);
                MusicPlayer.sendVolume(playOrder);
                PlaylistManager.setOperatorPermission(mode == 1);
                MessageProxy.sendMessage(40121038);
                if (!PlaylistManager.isSyncing()) {
                    PlaylistManager.syncLocalMusicToRoom();
                }
                return;
            } else if (roomId == PlaylistManager.getRoomPlayingMusic().getRoomId()) {
                boolean isUpdating = true;
                // isUpdating becomes false only when the temp list is non-empty and the same size
                // as the new list. Each temp entry is then searched for with contrastTo; reaching
                // the last index without a match sets isUpdating to true, and the next outer pass
                // breaks. Example: temp [A,B] with new [B,A] matches both entries and stays false,
                // so nothing is copied. Temp [A,B] with new [B,C] finds no match for A, so the
                // list is replaced.
                if (PlaylistManager.getTempMusicList() != null && PlaylistManager.getTempMusicList().size() > 0 && PlaylistManager.getTempMusicList().size() == musicList.size()) {
                    isUpdating = false;
                    for (AddPlayMusicInfo info : PlaylistManager.getTempMusicList()) {
                        if (isUpdating) {
                            break;
                        }
                        for (int i = 0; i < musicList.size(); i ++ ) {
                            if (musicList.get(i).contrastTo(info)) {
                                isUpdating = false;
                                break;
                            } else if (i == musicList.size() -1 ) {
                                isUpdating = true;
                            }
                        }
                    }
                }
                if (isUpdating) {
                    PlaylistManager.getTempMusicList().clear();
                    PlaylistManager.getTempMusicList().addAll(musicList);
                }
            }
            // Posted, with the received list, in both non-current-room cases.
            MessageProxy.sendMessage(40121057, musicList);
        } else {
            // A nonzero result or a null list ends here with the failure toast, and nothing is
            // stored.
            ToastUtils.showTextDefault("音乐列表获取失败");
        }
    }

    @Override
    public void onMemberMusicStart(int result, boolean mode, PlayingMusic playingMusic) {
        if (result == 0) {
            // For music from another room, the history list supplies the room and player names. If
            // several entries match, the last one wins. That music becomes the room-playing music,
            // local playing music is cleared, and PlaylistManager.playMusic is called for its
            // room.
            if (playingMusic.getRoomId() != ChatRoomManager.getRoom().getId()) {
                for (MusicShareBean musicShare : PlaylistManager.getHistoryList()) {
                    Logger2.log("musictag", "onMemberMusicStart bean roomId  = " +musicShare.getRoomId());
                    if (musicShare.getRoomId() == playingMusic.getRoomId()) {
                        playingMusic.setRoomName(musicShare.getRoomName());
                        playingMusic.setPlayerName(musicShare.getPlayName());
                    }
                }
                PlaylistManager.setRoomPlayingMusic(playingMusic);
                PlaylistManager.setLocalPlayingMusic(null);
                PlaylistManager.playMusic(playingMusic.getRoomId(), false);
            } else {
                //  本房间音乐列表
                PlaylistManager.getTempMusicList().clear();
                // For this room's own music, the temp list and room-playing music are cleared, and
                // the music becomes the local playing music.
                PlaylistManager.setRoomPlayingMusic(null);
                PlaylistManager.setLocalPlayingMusic(playingMusic);
                MessageProxy.sendEmptyMessage(40121057);
            }
            // Both branches then set the pending-update flag from the music's playing state, reset
            // every top mark in the play list to 0, and apply the music's volume.
            PlaylistManager.setHasPendingUpdate(playingMusic.isPlayingMusic());
            for (AddPlayMusicInfo info : PlaylistManager.getPlayMusicList()) {
                info.setTopMusicId(0L);
            }
            MusicPlayer.setVolume(playingMusic.getVolume());
            MessageProxy.sendEmptyMessage(40121060);
        }

        // Posted with the room scene type for any result; a nonzero result changes nothing else.
        MessageProxy.sendMessage(40121040, ChatRoomManager.getRoomSceneType());
    }

    @Override
    public void onMemberPlayStateReset(int userId) {
        // Same state change as onMemberMusicResume2 for userId 0, and the same message for any
        // userId.
        if (userId == 0) {
            PlaylistManager.setHasPendingUpdate(false);
            final PlayingMusic music = PlaylistManager.getCurrentPlayingMusic();
            if (music != null) {
                music.setPlayState(0);
            }
        }
        MessageProxy.sendEmptyMessage(40121042);
    }

    @Override
    public void onMusicPrepare2(long musicId) {
        ChatRoomManager.logRoom("----------onMusicPrepare(), musicId:" + musicId);
        // The id is boxed into a Long to serve as the message payload.
        MessageProxy.sendMessage(40121013, Long.valueOf(musicId));
    }

    @Override
    public void onSelfMusicStopped(int result) {
        ChatRoomManager.logRoom("----------onSelfStopMusic(), result:" + result);
        MessageProxy.sendMessage(40121007, result);
    }

    @Override
    public void onSelfNextMusic2(int result) {
        ChatRoomManager.logRoom("----------onSelfNextMusic(), result:" + result);
        MessageProxy.sendMessage(40121015, result);
    }

    @Override
    public void onSelfLocalMusicStart(int result, String musicPath, int musicDuration, int roomId) {
        ChatRoomManager.logRoom("----------onSelfStartLocalMusic(), result:" + result + ", musicPath:" + musicPath + ", duration:" +
                musicDuration);
        // Any nonzero roomId returns before state changes or the message, so only roomId 0 is
        // handled.
        if (roomId != 0) {
            return;
        }

        if (result == 0) {
            // On success, the Music found for the path becomes current in local mode with the
            // reported duration; setCurrentMusic resets the player first. On failure, the path is
            // removed from local music.
            MusicPlayer.setCurrentMusic(PlaylistManager.getMusics().getByMusicPath(musicPath), true, musicDuration);
        } else {
            PlaylistManager.removeLocalMusic(musicPath);
        }

        MessageProxy.sendMessage(40121025, result);
    }

    @Override
    public void onSelfMusicModeClosed(int result) {
        ChatRoomManager.logRoom("----------onSelfCloseMusicMode(), result:" + result);
        // On success, the room mode drops to 0 and player and playlist state are wiped before the
        // message. resumeMusicIfPaused runs for any result.
        if (result == 0) {
            ChatRoomManager.setRoomMode(0);
            MusicPlayer.reset();
            PlaylistManager.resetAll();
            MessageProxy.sendEmptyMessage(40121002);
        }

        ChatRoomManager.resumeMusicIfPaused();
    }

    @Override
    public void onSelfMusicDemanded(int result, String musicId) {
        ChatRoomManager.logRoom("----------onSelfDemandMusic(), result:" + result + ", musicId:" + musicId);
        MessageProxy.sendMessage(40121009, result);
    }

    @Override
    public void onSelfMusicDeleted(int result, int musicId, int userId) {
        if (result == 0) {
            // Only the value 2 clears the path cache. Failures show the delete-failed toast
            // instead.
            if (musicId == 2) {
                //清除缓存
                MusicPathCache.clearPaths();
            }
        } else {
            ToastUtils.showTextDefault(AppContext.getApplication().getResources().getString(R.string.chat_room_record_delete_failed));
        }
    }

    @Override
    public void onMusicCommentNotify(MusicCommentNotifyResult result) {
        MusicCommentHelper.INSTANCE.sendCommentNotify(result);
    }

    @Override
    public void onSelfMusicAdded(int result, int musicId) {
        ChatRoomManager.logRoom("----------onSelfAddMusic(), result:" + result + ", musicId:" + musicId);
    }

    @Override
    public void onMusicMatchInfo(final MusicMatchInfoResult result) {
        // Null results are neither stored nor announced.
        if (result != null) {
            MusicCommentHelper.INSTANCE.addMatchInfo(result);
            MessageProxy.sendEmptyMessage(40121062);
        }
    }

    @Override
    public void onTopMusicChanged(int result, int musicId) {
        if (result == 0) {
            // The musicId goes through sendVolume into the play-order setting. Any nonzero id also
            // clears the top mark on every play-list entry.
            MusicPlayer.sendVolume(musicId);
            if (musicId != 0) {
                //  取消置顶
                for (AddPlayMusicInfo info : PlaylistManager.getPlayMusicList()) {
                    info.setTopMusicId(0L);
                }
            }
        }

        MessageProxy.sendEmptyMessage(40121043);
    }

    @Override
    public void onMusicOrderChanged(int result, int mode) {
        if (result == 0) {
            // On success, mode is stored in the play-order setting through sendVolume. The message
            // is posted for any result.
            MusicPlayer.sendVolume(mode);
        }

        MessageProxy.sendEmptyMessage(40121043);
    }

    @Override
    public void onMusicListRefreshed(int result, int playOrder, List<AddPlayMusicInfo> musicList) {
        // Applied with no check of result.
        PlaylistManager.updatePlayMusicList(playOrder, musicList);
    }

    @Override
    public void onSelfMusicTopped(int userId, long topId) {
        ChatRoomManager.logRoom("----------onSelfTopMusic(), musicID:" + userId);
    }

    @Override
    public void onDemandListLoaded(int result, List<String> musicList) {
        ChatRoomManager.logRoom("----------onSelfGetDemandList(), result:" + result + ", demandList size:" + musicList.size());
        // Only result 0 forwards the list.
        if (result == 0) {
            MessageProxy.sendMessage(40121008, musicList);
        }
    }

    @Override
    public void onMusicPauseRequested(int result, long musicID) {
        // Acts only in local mode; result and id are ignored. MusicPlayer.pause itself does
        // nothing if already paused.
        if (MusicPlayer.getLocalMode()) {
            MusicPlayer.pause();
        }
    }

    @Override
    public void onMusicShareStopped(int result, int userId, int musicID) {
        // The toast shows only on failure. The transaction keyed by "play_share_music_" plus
        // userId is ended with the result either way.
        if (result != 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_music_share_of_stop);
        }

        TransactionManager.endTransaction("play_share_music_" + userId, result);
    }

    @Override
    public void onSelfMusicPlay(int result, long musicId, String playOrder, int duration) {
        // A duration of 0 resets the player first. The duration is then passed to playMusicAt as
        // its start position.
        if (duration == 0) {
            MusicPlayer.stopTimer();
            MusicPlayer.reset();
        }

        // The path comes from MusicPathCache by id; playMusicAt returns at once if it is empty.
        MusicPlayer.playMusicAt(MusicPathCache.getPathById(musicId), duration);
    }

    @Override
    public void onMusicStart(int result, long musicId) {
        // Unlike onSelfMusicPlay, this always resets the player, ignores result, and starts from
        // the beginning.
        MusicPlayer.stopTimer();
        MusicPlayer.reset();
        MusicPlayer.playMusic(MusicPathCache.getPathById(musicId));
    }

    @Override
    public void onSelfMusicModeOpened(int result, int mode) {
        ChatRoomManager.logRoom("----------onSelfOpenMusicMode(), result:" + result + ", mode:" + mode);
        if (result == 0) {
            ChatRoomManager.setRoomMode(mode);

            MusicPlayer.reset();
            // Mode 3 is the only mode that also loads collects before the message.
            if (mode == 3) {
                PlaylistManager.loadCollects();
            }
            MessageProxy.sendEmptyMessage(40121002);
        }
    }

    @Override
    public void onMusicModeChanged2(int mode, int opType) {
        ChatRoomManager.logRoom("----------onMusicModeChanged(), mode:" + mode + ", opType:" + opType);
        // opType is stored first. 0 clears the pending-update flag and local playing music and
        // sets the current music's play state to 0. Any other value sets the room mode. The
        // message is posted in both cases.
        ChatRoomManager.setRoomMusicOpen(opType);

        if (opType == 0) {
            PlaylistManager.setHasPendingUpdate(false);
            PlaylistManager.setLocalPlayingMusic(null);
            final PlayingMusic music = PlaylistManager.getCurrentPlayingMusic();
            if (music != null) {
                music.setPlayState(0);
            }
        } else {
            ChatRoomManager.setRoomMode(mode);
        }
        MessageProxy.sendEmptyMessage(40121002);
    }

    @Override
    public void onMusicSettingChanged(int result, int hour, int minute, int enabled, int type, int duration, long curTime) {
        // Only successful updates reach RoomMusicTimer.
        if (result == 0) {
            RoomMusicTimer.onTimedCloseUpdate(hour, minute, enabled, type, duration, curTime);
        }
    }

    @Override
    public void onMusicBroadcast(int result) {
        MessageProxy.sendMessage(40121050, result);
    }

    @Override
    public void onShareRoomCountChanged(int count) {
        // The count is stored on the local playing music before the message is posted.
        PlaylistManager.getLocalPlayingMusic().setShareRoomCnt(count);
        MessageProxy.sendMessage(40121058);
    }

    @Override
    public void onSelfLocalMusicStopped(int roomId) {
        ChatRoomManager.logRoom("----------onSelfStopLocalMusic(), result:" + roomId);
        // stopTimer also zeroes the stored duration.
        MusicPlayer.stopTimer();
        MessageProxy.sendMessage(40121026, roomId);
    }

    @Override
    public void onSysMusicListLoaded(int result, List musicList) {
        // A new model is built on every call, whatever the result, and replaces the system list in
        // MusicShareManager.
        final MusicSysListModel listModel = new MusicSysListModel();
        listModel.setSysMusicList(musicList);
        MusicShareManager.INSTANCE.setSysListModel(listModel);
        MessageProxy.sendMessage(40122035);
    }

    @Override
    public void onMusicTimerSet(int result, int hour, int minute, int enabled, int action) {
        // The command is forwarded with the result before any toast. On success, enabled > 0 picks
        // the "set" toast and other values the "cancel" toast; any nonzero result shows the
        // failure string.
        RoomMusicTimer.sendTimedCloseCommand(hour, minute, enabled, action, result);
        if (result == 0) {
            if (enabled > 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_profile_toast_chat_setting_success);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_music_time_cancel_success);
            }
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_map_finder_emoji_publish_fail);
        }
    }

    /**
     * 添加音乐之后 上层刷新列表  并同步本地列表至房间列表
     */
    @Override
    public void onMusicAddResult(int result, int add) {
        if (result == 0) {
            // While PlaylistManager is loading, success switches it from loading to syncing and
            // posts a message with no toast. Otherwise a nonzero add shows a toast whose text
            // depends on whether the current user owns the room.
            if (!PlaylistManager.isLoading()) {
                if (add != 0) {
                    if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId()) {
                        ToastUtils.showTextDefault(AppContext.getApplication().getResources().getString(R.string
                                .vst_string_chat_room_playlist_add_music_success_tip));
                    } else {
                        ToastUtils.showTextDefault(AppContext.getApplication().getResources().getString(R.string
                                .vst_string_chat_room_playlist_member_add_music_success_tip));
                    }
                }
            } else {
                PlaylistManager.setSyncing(true);
                PlaylistManager.setLoading(false);
                MessageProxy.sendEmptyMessage(40121049);
            }
        } else if (result == 1020005) {
            ToastUtils.showTextDefault(AppContext.getApplication().getResources().getString(R.string.chat_room_music_version_low));
        }

        // Posted for every result, carrying both result and add.
        MessageProxy.sendMessage(40121044, result, add);
    }

    @Override
    public void onMusicVolumeSet(int result, int volume) {
        if (result == 0) {
            // Only success stores the volume and posts the message.
            MusicPlayer.setVolume(volume);
            MessageProxy.sendEmptyMessage(40121060);
        }
    }


    @Override
    public void onMusicLyric(String param1, String param2) {

    }

    @Override
    public void onMusicResumeRequested(int result, long musicID) {
        // Mirrors onMusicPauseRequested: acts only in local mode, and MusicPlayer.resume skips the
        // call unless paused.
        if (MusicPlayer.getLocalMode()) {
            MusicPlayer.resume();
        }
    }

}
