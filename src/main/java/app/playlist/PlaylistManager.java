/*
 * Holds the chat room's music state in static fields, reached only through static methods. Server
 * playlist changes arrive through updatePlayMusicList or replacePlayMusicList, which edit
 * playMusicList2 under that list's own monitor; updatePlayMusicList then posts message 40121039,
 * and reads get copies. User actions such as adding local files, deleting songs or deleting a
 * collection send ChatRoomRequest calls and also prune the same paths from MusicPathCache, the
 * in-memory collection lists, HiddenMusicTable and the collection tables. MusicPathCache is the
 * shared id-to-path map these steps rely on, and resetAll returns most of this state to its
 * starting values.
 */
package app.playlist;

import app.context.FileUtils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomMusicTimer;
import app.chatroom.room.RoomUIManager;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;

import farm.friend.diff.AppDatabase;

import chatroom.core.model.NewsFeed;
import chatroom.music.MusicListUtils;
import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.MusicShareBean;
import chatroom.music.model.McMusicResult;
import chatroom.music.model.MusicShare;
import chatroom.music.model.Musics;
import chatroom.music.model.PlayingMusic;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.music.model.MusicCollect;
import common.widget.dialog.YWAlertDialog;

import database.table.function.HiddenMusicTable;
import database.table.function.MusicCollectTable;
import database.table.function.MusicCollectMappingTable;

import music.scan.MusicPathCache;

import toast.ToastUtils;

import logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class PlaylistManager {

    /**
     * Local list that removeMusicFromCollect edits by path and that deleteCollect and resetAll
     * empty; getMusics hands out this same instance.
     */
    private static Musics playMusicList = new Musics();

    /**
     * Replaced as a whole by loadCollects on a worker thread, then edited in place by
     * deleteCollect and createCollect, without any lock.
     */
    private static List<MusicCollect> collectList = new ArrayList<>();

    /**
     * Plain flags with setters and getters and no synchronization; some are written from worker
     * threads, for example loading and syncing from syncLocalMusicToRoom.
     */
    private static boolean pendingSync = false;
    private static boolean pinned = false;
    private static int maxOwnerMusicCount = 0;
    private static int maxNormalMusicCount = 0;
    private static int lastAddUserId = 0;
    private static boolean loading = false;
    private static boolean syncing = false;
    private static boolean operatorPermission = false;

    /**
     * Guards loadCollects; resetAll clears it so the next call reads the database again.
     */
    private static boolean collectsLoaded = false;

    private static boolean hasPendingUpdate = false;

    private static final Object lock = new Object();

    /**
     * Throttles the "member added music" notice in updatePlayMusicList to one per 5000 ms.
     */
    private static long lastSwitchTime = 0;
    /**
     * isInCooldown compares against this with a 1000 ms window.
     */
    private static long lastActionTime = 0;

    /**
     * The setters accept null; the getters then return a fresh empty PlayingMusic rather than
     * null.
     */
    private static PlayingMusic localPlayingMusic = new PlayingMusic();
    private static PlayingMusic roomPlayingMusic = new PlayingMusic();

    private static boolean localPlayback = false;

    /**
     * Written by removeMusicFromCollect with the removed path's position in playMusicList.
     */
    private static int lastDeletedIndex = 0;
    /**
     * Sequence for temporary local music ids in addLocalMusics; resetAll does not reset it, so ids
     * keep rising for the whole process.
     */
    private static int localMusicIdCounter = 0;

    /**
     * The room playlist in server order. Every access shown here holds this list's monitor, and
     * outside callers only get copies.
     */
    private static final List<AddPlayMusicInfo> playMusicList2 = new ArrayList<>();
    /**
     * getAllPlayMusicList places these entries before the playlist entries.
     */
    private static final List<AddPlayMusicInfo> tempMusicList = new ArrayList<>();
    /**
     * Guarded by its own monitor; getHistoryList returns a copy and resetAll clears it.
     */
    private static final List<MusicShareBean> historyList = new ArrayList<>();

    public static final MutableLiveData playlistLiveData = new MutableLiveData<>();
    public static final MutableLiveData collectsLiveData = new MutableLiveData<>();

    /**
     * Resolves each new item's path through the id-to-name entries that putName stores
     * (addLocalMusics stores them for temporary ids) and copies the path into the path cache.
     * Items without such an entry are skipped. Only the room owner persists the collected paths to
     * HiddenMusicTable, on the database thread, under the room type code.
     */
    public static void savePathsToDb(List<AddPlayMusicInfo> newItems) {
        List<String> pathsToSave = new ArrayList<>();

        boolean isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());

        for (AddPlayMusicInfo item : newItems) {
            String path = MusicPathCache.getNameById(item.getMusicId());
            if (path != null) {
                MusicPathCache.putPath(item.getMusicId(), path);
                pathsToSave.add(path);
            }
        }
        if (!pathsToSave.isEmpty() && isOwner) {
            Dispatcher.runOnDBSingleThread(() ->
                    DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).saveUserPaths(getRoomTypeCode(), pathsToSave));
        }

    }

    /**
     * True within 1000 ms of lastActionTime: if it was set at 5000, this is true at 5800 and false
     * from 6000 on.
     */
    public static boolean isInCooldown() {
        return System.currentTimeMillis() - lastActionTime < 1000;
    }

    public static List<AddPlayMusicInfo> getTempMusicList() {
        return tempMusicList;
    }

    public static void setPendingSync(boolean pendingSync) {
        PlaylistManager.pendingSync = pendingSync;
    }

    public static void setPinned(boolean pinned) {
        PlaylistManager.pinned = pinned;
    }

    public static void setMaxOwnerMusicCount(int maxOwnerMusicCount) {
        PlaylistManager.maxOwnerMusicCount = maxOwnerMusicCount;
    }

    public static void setMaxNormalMusicCount(int maxNormalMusicCount) {
        PlaylistManager.maxNormalMusicCount = maxNormalMusicCount;
    }

    public static int getPlayMusicCount() {
        synchronized (playMusicList2) {
            return playMusicList2.size();
        }
    }

    public static int getTempMusicCount() {
        synchronized (tempMusicList) {
            return tempMusicList.size();
        }
    }

    public static void setLastAddUserId(int lastAddUserId) {
        PlaylistManager.lastAddUserId = lastAddUserId;
    }

    public static void setLoading(boolean loading) {
        PlaylistManager.loading = loading;
    }

    public static void setSyncing(boolean sync) {
        PlaylistManager.syncing = sync;
    }

    public static void setOperatorPermission(boolean operatorPermission) {
        PlaylistManager.operatorPermission = operatorPermission;
    }

    public static void setHasPendingUpdate(boolean hasPendingUpdate) {
        PlaylistManager.hasPendingUpdate = hasPendingUpdate;
    }

    public static void setLastSwitchTime(long lastSwitchTime) {
        PlaylistManager.lastSwitchTime = lastSwitchTime;
    }

    public static void setLastActionTime(long lastActionTime) {
        PlaylistManager.lastActionTime = lastActionTime;
    }

    public static void setLocalPlayingMusic(PlayingMusic playingMusic) {
        localPlayingMusic = playingMusic;
    }

    public static void setRoomPlayingMusic(PlayingMusic roomPlayingMusic) {
        PlaylistManager.roomPlayingMusic = roomPlayingMusic;
    }

    public static void setLocalPlayback(boolean playing) {
        localPlayback = playing;
    }

    /**
     * Room type 1 maps to 2 and any other type to 1; this code keys the saved paths in
     * HiddenMusicTable.
     */
    public static int getRoomTypeCode() {
        return ChatRoomManager.getRoom().getRoomType() == 1 ? 2 : 1;
    }

    public static int getMaxOwnerMusicCount() {
        return maxOwnerMusicCount;
    }

    public static int getMaxNormalMusicCount() {
        return maxNormalMusicCount;
    }

    public static int getLastAddUserId() {
        return lastAddUserId;
    }

    /**
     * When the field is null, each call builds a new object, so changes made to the returned value
     * are not kept.
     */
    public static PlayingMusic getLocalPlayingMusic() {
        return localPlayingMusic == null ? new PlayingMusic() : localPlayingMusic;
    }

    public static PlayingMusic getRoomPlayingMusic() {
        return roomPlayingMusic == null ? new PlayingMusic() : roomPlayingMusic;
    }

    /**
     * Room playback counts as active when its roomId is non-zero, and it then takes priority over
     * local playback.
     */
    public static PlayingMusic getCurrentPlayingMusic() {
        if (getRoomPlayingMusic().getRoomId() != 0)
            return getRoomPlayingMusic();
        else
            return getLocalPlayingMusic();
    }

    public static long getLastSwitchTime() {
        return lastSwitchTime;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static boolean isSyncing() {
        return syncing;
    }

    public static boolean isPinned() {
        return pinned;
    }

    public static boolean isPendingSync() {
        return pendingSync;
    }

    public static boolean isOperatorPermission() {
        return operatorPermission;
    }

    public static boolean isRoomMusicPlaying() {
        return getRoomPlayingMusic().getRoomId() != 0;
    }

    /**
     * With room music active, the match also needs the music's room to differ from the room
     * currently entered: roomId 7 while inside room 7 gives false. Otherwise it falls back to the
     * local music's non-zero room.
     */
    public static boolean isPlayingInRoom(int roomId) {
        PlayingMusic roomMusic = getRoomPlayingMusic();
        if (roomMusic.getRoomId() != 0) {
            return roomMusic.getRoomId() == roomId && roomMusic.getRoomId() != ChatRoomManager.getRoom().getId();
        } else {
            return getLocalPlayingMusic().getRoomId() != 0 && getLocalPlayingMusic().getRoomId() == roomId;
        }
    }

    /**
     * Same room rules as isPlayingInRoom, plus a matching playlist id.
     */
    public static boolean isPlayingPlaylist(int roomId, long playlistID) {
        PlayingMusic roomMusic = getRoomPlayingMusic();
        if (roomMusic.getRoomId() != 0) {
            return roomMusic.getRoomId() == roomId && roomMusic.getRoomId() != ChatRoomManager.getRoom().getId() && roomMusic.getPlaylistID() == playlistID;
        } else {
            return getLocalPlayingMusic().getRoomId() != 0 && getLocalPlayingMusic().getRoomId() == roomId && getLocalPlayingMusic().getPlaylistID() == playlistID;
        }
    }

    /**
     * Same room rules as isPlayingInRoom, plus a matching music id.
     */
    public static boolean isPlayingMusic(int roomId, long musicId) {
        PlayingMusic roomMusic = getRoomPlayingMusic();
        if (roomMusic.getRoomId() != 0) {
            return roomMusic.getRoomId() == roomId && roomMusic.getMusicId() == musicId && roomMusic.getRoomId() != ChatRoomManager.getRoom().getId();
        } else {
            return getLocalPlayingMusic().getRoomId() != 0 && getLocalPlayingMusic().getRoomId() == roomId && getLocalPlayingMusic().getMusicId() == musicId;
        }
    }

    /**
     * Same checks as isPlayingMusic, with the room and music ids taken from the share.
     */
    public static boolean isSharedMusicPlaying(MusicShare share) {
        PlayingMusic roomMusic = getRoomPlayingMusic();
        if (roomMusic.getRoomId() != 0) {
            return roomMusic.getRoomId() == share.getRoomId() && roomMusic.getMusicId() == share.getMusicId() && roomMusic.getRoomId() != ChatRoomManager.getRoom().getId();
        } else {
            PlayingMusic localMusic = getLocalPlayingMusic();
            return localMusic.getRoomId() != 0 && localMusic.getRoomId() == share.getRoomId() && localMusic.getMusicId() == share.getMusicId();
        }
    }

    public static boolean hasPendingUpdate() {
        return hasPendingUpdate;
    }

    public static AddPlayMusicInfo getPlayMusicInfo(int index) {
        synchronized (playMusicList2) {
            // An index outside the list throws from ArrayList.get.
            return playMusicList2.get(index);
        }
    }

    /**
     * Swaps the whole contents while holding the monitor, so readers see either the old list or
     * the new one. Unlike updatePlayMusicList, it posts no message.
     */
    public static void replacePlayMusicList(int musicPlanId, List<AddPlayMusicInfo> musics) {
        synchronized (playMusicList2) {
            playMusicList2.clear();
            playMusicList2.addAll(musics);
        }
    }

    public static List<AddPlayMusicInfo> getPlayMusicList() {
        synchronized (playMusicList2) {
            // Returns a snapshot; later changes to the playlist do not show up in it.
            return new ArrayList<>(playMusicList2);
        }
    }

    /**
     * Linear scan that returns the first entry with the id, or null.
     */
    public static AddPlayMusicInfo findPlayMusicInfo(long musicId) {
        if (playMusicList2 == null) {
            return null;
        }
        synchronized (playMusicList2) {
            for (int i = 0; i < playMusicList2.size(); i++) {
                if (playMusicList2.get(i).getMusicId() == musicId) {
                    return playMusicList2.get(i);
                }
            }
            return null;
        }
    }

    /**
     * A musicPlanId of 0 means an incremental change, and then addMusicList must hold at least one
     * item. Its first item's 1-based beforeOrder/afterOrder decide the kind: 0→n appends the
     * batch, n→0 deletes it, n→m moves that item. Any other plan id wipes the playlist and the
     * related state. Both paths post 40121039 with the plan id.
     */
    public static void updatePlayMusicList(int musicPlanId, List<AddPlayMusicInfo> addMusicList) {
        if (musicPlanId == 0) {
            synchronized (playMusicList2) {
                // Only the first entry's orders decide the action for the whole batch.
                if (addMusicList.get(0).getBeforeOrder() == 0) {// add
                    if (addMusicList.get(0).getAfterOrder() > 0) {
                        savePathsToDb(addMusicList);
                        playMusicList2.addAll(addMusicList);
                        // The sync flag is set when the adder is not the room owner and cleared
                        // when the owner adds.
                        setPendingSync(addMusicList.get(0).getUserId() != ChatRoomManager.getRoom().getOwnerId());

                        // Throttled by lastSwitchTime: after a notice at 10000, a member add at
                        // 14000 stays silent, while one at 15001 notifies and moves lastSwitchTime
                        // to 15001.
                        if (addMusicList.get(0).getUserId() != ChatRoomManager.getRoom().getOwnerId()
                                && System.currentTimeMillis() - getLastSwitchTime() > 5000) {
                            setLastSwitchTime(System.currentTimeMillis());
                            setLastAddUserId(addMusicList.get(0).getUserId());
                            // A news feed entry is queued only for room type 1; message 40121051
                            // goes out either way.
                            if (ChatRoomManager.getRoom().getRoomType() == 1) {
                                RoomUIManager.enqueueMusicFeed(new NewsFeed(addMusicList.get(0).getUserId(), addMusicList.get(0).getName(), 0));
                            }
                            MessageProxy.sendMessage(40121051);
                        }
                    }
                } else {
                    if (addMusicList.get(0).getAfterOrder() == 0) {// del
                        removeMusicsFromList(addMusicList);
                    } else {
                        if (addMusicList.get(0).getAfterOrder() > 0) {
                            addMusicList.get(0).setTopMusicId(addMusicList.get(0).getMusicId());
                            // Orders are 1-based, so a move from 3 to 1 removes index 2 and
                            // inserts at index 0.
                            playMusicList2.remove(addMusicList.get(0).getBeforeOrder() - 1);
                            playMusicList2.add(addMusicList.get(0).getAfterOrder() - 1, addMusicList.get(0));

                            // Every entry, not just the moved one, gets the moved item's id as
                            // topMusicId.
                            for (AddPlayMusicInfo item : playMusicList2) {
                                item.setTopMusicId(addMusicList.get(0).getMusicId());
                            }
                        }
                    }
                }
            }
        } else {
            // The non-zero plan id branch also drops the cached paths, both playing tracks, the
            // pending-update flag and the temp list.
            Logger2.log("leetag", "updatePlayMusicList sAddPlayMusicInfo clear");
            synchronized (playMusicList2) {
                playMusicList2.clear();
            }
            MusicPathCache.clearPaths();
            setLocalPlayingMusic(null);
            setRoomPlayingMusic(null);
            setHasPendingUpdate(false);
            getTempMusicList().clear();
        }
        MessageProxy.sendMessage(40121039, musicPlanId);
    }

    /**
     * 获取指定歌曲在播放列表中的下一首歌曲ID
     *
     * @return 下一首歌曲ID，没有时返回 -1
     */
    public static long getNextMusicId(long musicId) {
        synchronized (playMusicList2) {
            for (int i = 0; i < playMusicList2.size(); i++) {
                if (playMusicList2 != null && playMusicList2.get(i).getMusicId() == musicId) {
                    // Returns the entry after the match, wrapping to the start. Any result equal
                    // to the first entry's id is rejected, and the scan goes on. For ids
                    // [10,20,30], 20 gives 30, while 30 wraps to 10, which equals the first id, so
                    // the loop ends with -1. With duplicate ids, a later duplicate can still
                    // produce a result.
                    int index = i + 1 % playMusicList2.size();
                    if (playMusicList2.get(index % playMusicList2.size()).getMusicId() != playMusicList2.get(0).getMusicId()) {
                        return playMusicList2.get(index % playMusicList2.size()).getMusicId();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Temp entries come first, then a snapshot of the playlist. The two lists are read under
     * separate locks, so the result is not one atomic view.
     */
    public static List getAllPlayMusicList() {
        ArrayList list = new ArrayList();
        synchronized (tempMusicList) {
            list.addAll(tempMusicList);
        }
        list.addAll(getPlayMusicList());
        return list;
    }

    /**
     * Cancels the room music timer, empties every list and cache, clears both playing tracks and
     * the player position, and stores -1 as the last played member collection id. Clearing
     * collectsLoaded makes the next loadCollects read the database again.
     */
    public static void resetAll() {
        RoomMusicTimer.cancelTimer(true);
        playMusicList.clear();
        setHasPendingUpdate(false);
        setPendingSync(false);
        collectsLoaded = false;
        syncing = false;
        loading = false;
        synchronized (playMusicList2) {
            playMusicList2.clear();
        }
        getTempMusicList().clear();
        operatorPermission = false;
        MusicPathCache.indexSparse.clear();
        setLocalPlayingMusic(null);
        lastAddUserId = 0;
        MusicPathCache.clearPaths();
        setRoomPlayingMusic(null);
        synchronized (historyList) {
            historyList.clear();
        }
        MusicPlayer.reset();
        MusicPlayer.setPositionAndDuration(0, 0);
        UserSettings.setChatRoomMusicLastPlayMemberCollectId(-1);
    }

    /**
     * Lighter than resetAll: it keeps the playing tracks, the temp list, the collections and every
     * flag except syncing.
     */
    public static void clearPlayMusicList() {
        synchronized (playMusicList2) {
            playMusicList2.clear();
        }
        MusicPathCache.clearPaths();
        syncing = false;
        UserSettings.setChatRoomMusicLastPlayMemberCollectId(-1);
    }

    /**
     * For each requested item, removes only the first playlist entry with that id, drops its
     * cached path, and clears the local playing track if it is that song.
     */
    public static void removeMusicsFromList(List<AddPlayMusicInfo> musicRecordList) {
        synchronized (playMusicList2) {
            for (AddPlayMusicInfo removeMusic : musicRecordList) {
                if (playMusicList2 != null) {
                    Iterator<AddPlayMusicInfo> iterator = playMusicList2.iterator();
                    while (iterator.hasNext()) {
                        AddPlayMusicInfo item = iterator.next();
                        if (item.getMusicId() == removeMusic.getMusicId()) {
                            iterator.remove();
                            MusicPathCache.removePath(removeMusic.getMusicId());
                            if (localPlayingMusic != null && removeMusic.getMusicId() == localPlayingMusic.getMusicId())
                                setLocalPlayingMusic(null);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * If the file exists, returns a Music with its file name and path. Otherwise returns a Music
     * with neither, after purging the path from power-1 collections in memory and in the database,
     * asking the server to delete it from playlist 1 (skipped when the id is -1) and, for the
     * owner, removing it from HiddenMusicTable. This database work runs on the caller's thread.
     */
    public static Music loadMusicFromPath(String musicPath) {
        Music music = new Music();
        File file = new File(musicPath);
        if (file.exists()) {
            music.setName(FileUtils.getFileName(musicPath));
            music.setPath(musicPath);
        } else {
            boolean isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
            long musicId = getMusicIdByPath(musicPath);
            HashSet<String> invalidPaths = new HashSet<>();
            invalidPaths.add(musicPath);
            List<MusicCollect> collects = getCollectList();
            if (collects != null) {
                for (MusicCollect collect : (List<MusicCollect>) filterEditableCollects(collects)) {
                    removeMusicFromCollect(collect.getId(), musicPath);
                    removeCollectMusicRecords(collect.getId(), invalidPaths);
                }

            }

            // 歌单文件丢失，执行删除
            Logger2.log("deletePlayMusicList because file not exists: " + musicPath);
            removeMusicOnServer(1, musicId);

            if (isOwner) {
                DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).removePaths(getRoomTypeCode(), invalidPaths);
            }
        }
        return music;
    }

    public static void addMusicsToPlaylist(FragmentActivity activity, List<Music> musics) {
        List<Music> selectedMusics = musics;
        // Sorts the caller's list in place. Collections.sort is stable, so the pinyin order
        // survives among items that compare equal.
        MusicListUtils.sortByPinyin(selectedMusics);
        Collections.sort(selectedMusics);

        List<String> paths = new ArrayList<>();
        for (Music music : selectedMusics)
            paths.add(music.getPath());

        boolean isOwner = ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId());
        boolean isInRoom = ChatRoomManager.isMemberInRoom(MasterManager.getMasterId());
        boolean isOwnerOrOc = ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId());
        boolean isWorld = ChatRoomManager.getRoom().getRoomType() == 1;
        boolean canManage = isOwner || isOperatorPermission();

        // isOwner and isOwnerOrOc come from the same call, so this allows room owners or managers,
        // members in the room, and any type 1 room.
        if (!isInRoom && !isOwnerOrOc && !isWorld) {
            ToastUtils.showResourceDefault(R.string.chat_room_playlist_add_music_off);
            return;
        }

        // Adding also needs owner/manager rights or the operator permission granted through
        // setOperatorPermission.
        if (!canManage) {
            ToastUtils.showResourceDefault(R.string.vst_string_roomer_close_music_power);
            return;
        }

        // Counts the paths already cached plus the new ones against the role's limit: 48 cached
        // plus 5 new is 53, which is over a limit of 50, so the user must confirm first.
        int totalSize = MusicPathCache.pathCount() + paths.size();
        int limit = isOwner ? getMaxOwnerMusicCount() : getMaxNormalMusicCount();
        if (totalSize > limit) {
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setTitleRes(R.string.common_prompt);
            builder.setMessageRes(R.string.chat_room_music_add_music_replace);
            // Confirming adds the paths and closes the activity; with no paths, nothing happens
            // and the activity stays open.
            builder.setPositiveButton(R.string.vst_string_common_ok, (v, which) -> {
                if (!paths.isEmpty()) {
                    addLocalMusics(paths, isOwner);
                    activity.finish();
                }
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.create(true).show(activity, "addToPlayList");
        } else if (!paths.isEmpty()) {
            addLocalMusics(paths, isOwner);
            activity.finish();
        }
    }

    /**
     * Runs on the common thread. For the owner it re-adds the paths saved for this room type,
     * capped at the owner limit; anyone else, or an empty table, just sets syncing.
     */
    public static void syncLocalMusicToRoom() {
        Dispatcher.runOnCommonThread(() -> {
            HiddenMusicTable musicTable = DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class);
            List<String> savedPaths = musicTable.getPaths(getRoomTypeCode());
            if (!savedPaths.isEmpty() && ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                int maxCount = getMaxOwnerMusicCount();
                if (savedPaths.size() <= maxCount) {
                    setLoading(true);
                    addLocalMusics(savedPaths, true);
                } else {
                    HashSet<String> excessPaths = new HashSet<>();
                    // Trims from the end: with 60 saved and a limit of 50, indices 59 down to 50
                    // are removed and deleted from the table, and the first 50 are added.
                    for (int i = savedPaths.size() - 1; i >= maxCount; i--) {
                        excessPaths.add(savedPaths.get(i));
                        savedPaths.remove(i);
                    }
                    setLoading(true);
                    addLocalMusics(savedPaths, true);
                    int roomType = getRoomTypeCode();
                    musicTable.removePaths(roomType, excessPaths);
                }
            } else {
                setSyncing(true);
            }
        });
    }

    public static void loadCollects() {
        if (collectsLoaded)
            return;
        // collectsLoaded is set only when this task finishes, after the music lists are cached;
        // 40121001 and 40121037 are then posted.
        Dispatcher.runOnCommonThread(() -> {
            List collects = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectTable.class).loadAll();
            loadMusicsOfCollects(collects);
            collectList = collects;
            collectsLoaded = true;
            MessageProxy.sendEmptyMessage(40121001);
            MessageProxy.sendEmptyMessage(40121037);
        });
    }

    private static void loadMusicsOfCollects(List<MusicCollect> collects) {
        for (int i = 0; i < collects.size(); i++) {
            // Runs one mapping query per collection and caches the result under the collection id.
            List<Music> musics = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).getMusicList(collects.get(i).getId());
            MusicPathCache.indexSparse.put(collects.get(i).getId(), musics);
        }
    }

    /**
     * Builds one addMusic request for all paths. Uncached paths get a temporary id and a
     * tag-stripped name. Cached paths reuse their known id with the raw file name and are skipped
     * when the lookup gives -1.
     */
    public static void addLocalMusics(List<String> paths, boolean isOwner) {
        List<PlayingMusic> musics = new ArrayList<>();
        long masterId = MasterManager.getMasterId();
        long buildId = masterId * 10000L;
        for (String path : paths) {
            if (!MusicPathCache.containsPath(path)) {
                // 未缓存的路径分配本地临时ID：用户ID * 10000 + 自增序号
                PlayingMusic playingMusic = new PlayingMusic();
                // With masterId 123 and a counter of 4, the id is 1230004, and the counter then
                // becomes 5.
                MusicPathCache.putName(localMusicIdCounter + buildId, path);
                playingMusic.setMusicId(localMusicIdCounter + buildId);
                playingMusic.setName(MusicListUtils.stripTag(FileUtils.getFileName(path)));
                musics.add(playingMusic);
                localMusicIdCounter++;
            } else {
                long musicId = getMusicIdByPath(path);
                if (musicId != -1) {
                    PlayingMusic playingMusic = new PlayingMusic();
                    playingMusic.setMusicId(musicId);
                    playingMusic.setName(FileUtils.getFileName(path));
                    musics.add(playingMusic);
                }
            }
        }
        ChatRoomRequest.addMusic(musics);
    }

    public static List<MusicShareBean> getHistoryList() {
        synchronized (historyList) {
            return new ArrayList<>(historyList);
        }
    }

    public static void playMusic(long musicId, boolean local) {
        playMusicAt(musicId, local, 0);
    }

    /**
     * Records whether playback is local before requesting the music list from the given position.
     */
    public static void playMusicAt(long musicId, boolean local, long position) {
        PlaylistManager.setLocalPlayback(local);
        ChatRoomRequest.getMusicList(musicId, position);
    }

    public static Musics getMusics() {
        return playMusicList;
    }

    public static void removeMusicOnServer(int playlistId, long musicId) {
        // -1 marks an unknown id, so no request is sent.
        if (musicId != -1) {
            ChatRoomRequest.deleteMusic(playlistId, musicId);
        }
    }

    public static void removeMusicsOnServer(int playlistId, List musicIds) {
        // An empty id list sends nothing.
        if (musicIds.size() != 0) {
            ChatRoomRequest.deleteMusicList(playlistId, musicIds);
        }
    }

    /**
     * Acts only for the current room and only on the first entry with the result's music id that
     * this user added. The share starts only when a cached path exists.
     */
    public static void downloadRoomMusic(McMusicResult musicResult) {
        if (musicResult != null && musicResult.getRoomID() == ChatRoomManager.getRoom().getId()) {
            List<AddPlayMusicInfo> addPlayMusicList = getAllPlayMusicList();
            for (int i = 0; i < addPlayMusicList.size(); i++) {
                AddPlayMusicInfo musicInfo = addPlayMusicList.get(i);
                if (musicInfo != null && musicInfo.getMusicId() == musicResult.getMusicID() && musicInfo.getUserId() == MasterManager.getMasterId()) {
                    String originalPath = MusicPathCache.getPathById(musicResult.getMusicID());
                    if (!TextUtils.isEmpty(originalPath)) {
                        Dispatcher.runOnNewThread(() -> {
                            File file = new File(originalPath);
                            Music musicFromPath = loadMusicFromPath(originalPath);
                            // loadMusicFromPath runs before this check, so a missing file has
                            // already been purged and the share is skipped.
                            if (file.exists())
                                ChatRoomRequest.startShareMcsMusic(musicResult.getMcsIP(), musicResult.getPort(), MasterManager.getMasterId(), musicFromPath.getPath(), musicFromPath.getName(), musicFromPath.getArtist());
                        });
                    }
                    break;
                }
            }
        }
    }

    public static long getMusicIdByPath(String musicPath) {
        // Callers treat -1 as "no id for this path".
        return MusicPathCache.getIdByPath(musicPath);
    }

    /**
     * Scans the cached id-to-path map under its monitor and collects each id whose path is in
     * musicPaths. An empty input returns a new empty list without scanning.
     */
    public static List getIdsByPaths(Collection<String> musicPaths) {
        if (!musicPaths.isEmpty()) {
            List<Long> musicIds = new ArrayList<>();
            synchronized (MusicPathCache.pathById) {
                for (int i = 0; i < MusicPathCache.pathById.size(); i++) {
                    Object path = MusicPathCache.pathById.valueAt(i);
                    if (musicPaths.contains(path))
                        musicIds.add(MusicPathCache.pathById.keyAt(i));
                }
            }
            return musicIds;
        }
        return new ArrayList<>();
    }

    /**
     * Keeps only collections whose power is 1, the ones whose contents the delete paths may edit.
     */
    public static List filterEditableCollects(List<MusicCollect> collects) {
        if (collects.size() == 0)
            return new ArrayList<>();
        List<MusicCollect> filteredCollects = new ArrayList<>();
        for (MusicCollect collect : collects) {
            if (collect.getPower() == 1) {
                filteredCollects.add(collect);
            }
        }
        return filteredCollects;
    }

    public static void removeCollectMusicRecords(int collectId, HashSet<String> invalidPaths) {
        DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).deleteMusicPaths(collectId, invalidPaths);
    }

    /**
     * Removes the first matching Music from the collection's cached list. Then, for any collection
     * and even when nothing matched, it records the path's index in playMusicList and removes the
     * path there too.
     */
    public static void removeMusicFromCollect(int collectId, String path) {
        synchronized (MusicPathCache.indexSparse) {
            List rcds = (List) MusicPathCache.indexSparse.get(collectId);
            if (rcds != null) {
                Iterator iterator = rcds.iterator();
                while (iterator.hasNext()) {
                    Music record = (Music) iterator.next();
                    if (record.getPath().equals(path)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            lastDeletedIndex = playMusicList.getIndexByMusicPath(path);
            playMusicList.removeByMusicPath(path);
        }
    }

    public static void removeLocalMusic(String musicPath) {
        // The id is looked up before the cleanup runs, and the server delete goes out from the
        // calling thread at once.
        final long musicId = getMusicIdByPath(musicPath);
        removeMusicOnServer(1, musicId); // 关键信令 删除歌曲
        // Then does the same collection and hidden-table pruning as loadMusicFromPath's
        // missing-file branch, but on the common thread.
        Dispatcher.runOnCommonThread(() -> {
            boolean isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
            HashSet<String> invalidPaths = new HashSet<>();
            invalidPaths.add(musicPath);
            List<MusicCollect> collects = getCollectList();
            if (collects != null) {
                for (MusicCollect collect : (List<MusicCollect>) filterEditableCollects(collects)) {
                    removeMusicFromCollect(collect.getId(), musicPath);
                    removeCollectMusicRecords(collect.getId(), invalidPaths);
                }
            }
            if (isOwner)
                DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).removePaths(getRoomTypeCode(), invalidPaths);
        });
    }

    /**
     * Runs on the calling thread. The collection's music list must already be cached in
     * indexSparse (by loadCollects or createCollect), because it is read without a null check.
     */
    public static void deleteCollect(MusicCollect collect) {
        collectList.remove(collect);
        List<String> targetPaths = new ArrayList<>();
        List<Music> musics = (List<Music>) MusicPathCache.indexSparse.get(collect.getId());
        for (Music musicRecord : musics) {
            targetPaths.add(musicRecord.getPath());
        }
        boolean isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        HashSet<String> invalidPaths = new HashSet<>();
        // Only paths known to the path cache are removed from HiddenMusicTable.
        for (String targetPath : targetPaths) {
            if (MusicPathCache.containsPath(targetPath))
                invalidPaths.add(targetPath);
        }
        // Server ids come from the path cache, so uncached paths send no delete.
        List musicIds = getIdsByPaths(targetPaths);
        removeMusicsOnServer(1, musicIds);
        if (isOwner) {
            DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).removePaths(getRoomTypeCode(), invalidPaths);
        }
        // Empties the whole local playMusicList and the cached list before deleting the collection
        // row and its mappings, then posts the updated collection list.
        playMusicList.clear();
        ((List) MusicPathCache.indexSparse.get(collect.getId())).clear();
        DatabaseManager.getDataTable(AppDatabase.class, MusicCollectTable.class).deleteCollect(collect.getId());
        DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).clearCollection(collect.getId());
        MessageProxy.sendMessage(40121037, collectList);
    }

    public static List<MusicCollect> getCollectList() {
        return collectList;
    }

    public static void renameCollect(MusicCollect collect, String newName) {
        // Renames by id, both in memory and in the database; 40121037 is posted even when no
        // collection matched.
        Dispatcher.runOnCommonThread(() -> {
            for (MusicCollect c : collectList) {
                if (c.getId() == collect.getId()) {
                    c.setName(newName);
                    DatabaseManager.getDataTable(AppDatabase.class, MusicCollectTable.class).renameCollect(collect, newName);
                    break;
                }
            }
            MessageProxy.sendMessage(40121037, collectList);
        });
    }

    public static void createCollect(String name, int power, List paths) {
        // The database assigns the new collection's id, which keys its mapping rows, its empty
        // in-memory list and message 40121052.
        Dispatcher.runOnCommonThread(() -> {
            MusicCollect newCollect = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectTable.class).createCollect(name, power);
            DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).insertMusicList(newCollect.getId(), paths);
            collectList.add(newCollect);
            MusicPathCache.indexSparse.put(newCollect.getId(), new ArrayList<>());
            MessageProxy.sendMessage(40121052, newCollect.getId(), name);
        });
    }
}
