/*
 * Keeps the current chat room and the user's per-room flags in static fields, and offers static
 * helpers that read and change them. initRoomData installs a new Room and resets the per-room
 * state on entry. clearRoomData resets that state and many other room subsystems on leave, then
 * reopens any backed-up or pending JoinRoom one second later on the UI thread. Member lookups go
 * through RoomManagerHub.getZenlaRioManager(), so speak, solo, video and forbid changes alter the
 * MemberInfo objects it holds. Changes go to the server through ChatRoomRequest, and the UI learns
 * of them through MessageProxy message codes and LiveData.
 */
package app.chatroom.room;

import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.ids.ReuseIdTracker;
import app.monster.MonsterInfoManager;
import app.playlist.MusicPlayer;
import app.playlist.PlaylistManager;
import app.prefs.UserSettings;
import app.privilege.CoupleRoomManager;
import app.request.ChatRoomRequest;
import app.request.VoiceCallApi;
import app.roomrecord.RoomRecordManager;
import app.zenlario.MusicCommentHelper;
import app.permission.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import api.web.chatroom.ChatRoomRankApi;

import call.singlematch.ui.SingleMatchNewUI;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.NewsFeed;
import chatroom.core.model.PrisePowerInfo;
import chatroom.core.model.Room;
import chatroom.core.model.RoomConstants;
import chatroom.core.model.RoomInfo;
import chatroom.core.model.RoomVoiceModel;
import chatroom.core.model.ShakeChangeSeat;
import chatroom.daodao2.DaoDaoManager;
import chatroom.dice.GameBoxManager;
import chatroom.roomtopic.model.RoomTopicLabel;
import chatroom.video.model.VideoStateChangeInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.ui.WaitingDialogHost;

import config.ConfigManager2;

import beauty.manager.BeautyGiftEffectManager;

import flicker.AudioEffectManager;
import flicker.AudioFocusManager;
import flicker.AudioRouteController;

import chatroom.debug.model.RoomDebugPcsInfo;
import roomdebug.RoomDebugManager;

import toast.ToastUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatRoomManager {

    /**
     * Reset to an empty string by initRoomData.
     */
    public static String roomTag = "";

    /**
     * Replaced by initRoomData and by a fresh empty Room in clearRoomData, so a Room reference
     * kept by a caller goes stale after either call.
     */
    private static Room room = new Room();

    /**
     * Written only through setInRoom; isInRoomActive also needs the voice state to be non-idle.
     */
    private static boolean inRoom = false;

    /**
     * isRoomLockedOrPlaying reports true when this is set or when the recorder state is 2 or 3;
     * both init and clear reset it to false.
     */
    private static boolean roomLocked;

    /**
     * initRoomData resets this to false, but clearRoomData leaves it as it is.
     */
    private static boolean ownerJoined;

    /**
     * Read by isMusicModeOpen, written by setMicOn and reset to false by clearRoomData.
     */
    private static boolean micOn;

    /**
     * One instance is reset in place on init and clear rather than replaced, so the object
     * returned by getShakeChangeSeat stays the live one across rooms.
     */
    private static ShakeChangeSeat shakeChangeSeat = new ShakeChangeSeat();

    // 待进入房间
    private static JoinRoom pendingJoinRoom = null;

    /**
     * clearRoomData reopens this before pendingJoinRoom and then clears it; initRoomData also
     * drops it.
     */
    private static JoinRoom joinRoomBackup = null;

    /**
     * Write through setRoomBgId so that bgLiveData receives the same value.
     */
    private static int roomBgId = 0;

    /**
     * The background type the server sent with roomBgId in the room settings.
     */
    private static int roomBgType = 0;

    /**
     * Never replaced, unlike prisePowerLiveData; every setRoomBgId posts to it, so observers
     * receive values on the main thread even when the id is set from another thread.
     */
    private static MutableLiveData bgLiveData = new MutableLiveData<>();

    /**
     * Set when toggleSoloMusic closes music mode; resumeMusicIfPaused consumes it once and starts
     * solo.
     */
    private static boolean pendingMusicMode;

    /**
     * initRoomData sets this to true for rooms of type 1; when setSpeakLocked changes it, the
     * master's mic pause is recomputed.
     */
    private static boolean speakLocked;

    private static List voiceList; // 音效list

    /**
     * Holds the last non-empty list given to updatePrisePowers; findPrisePower searches it.
     */
    private static List prisePowerList = new ArrayList<>();

    /**
     * initRoomData and clearRoomData replace this with a new instance, so observers attached to
     * the old instance stop receiving values.
     */
    private static MutableLiveData prisePowerLiveData = new MutableLiveData<>();

    private static int lastPraiseCount = 0; // 上次点赞总数

    private static boolean firstPraise = true; // 是否第一次获取点赞增量

    /**
     * The same field backs getConnectState and setConnectState; clearRoomData sets it to 5.
     */
    private static int roomSceneType = 0;

    /**
     * addSpeakQueue appends without locking, and getSpeakQueue returns this live list.
     */
    private static List speakQueue = new ArrayList<>();

    /**
     * addSpeakOrder locks on this list itself and getSpeakOrderQueue returns it live, so a reader
     * that needs a consistent view must lock on the same object.
     */
    private static List speakOrderQueue = new ArrayList<>();

    /**
     * Plain flag that neither initRoomData nor clearRoomData resets.
     */
    private static boolean muted;

    /**
     * Values seen in this class are 0, 1 and 3: role 1 makes getSpeakDuration return the stored
     * duration and blocks canShakeChangeSeat, and resetSpeakRole keeps role 3.
     */
    public static int getSpeakRole() {
        return speakRole;
    }

    private static int roomLayout;

    private static int speakRole;

    /**
     * Maps user id to forbid duration; getForbidDuration returns -1 for ids not present.
     */
    private static SparseIntArray forbidDurations = new SparseIntArray();

    /**
     * Only exposed through getSpeakDuration while speakRole is 1.
     */
    private static int speakDuration;

    /**
     * Checks the seat manager for a MemberInfo for the current user; it does not read the inRoom
     * flag.
     */
    public static boolean isSelfInRoom() {
        return findMemberInfo(MasterManager.getMasterId()) != null;
    }

    /**
     * Order matters: base fields go first, the subsystem resets follow inside one try, then any
     * queued room entry is scheduled, and the audio and id resets run last whether or not the try
     * block failed.
     */
    public static void clearRoomData() {
        logRoom("==========chat room data clear=========");
        GameBoxManager.INSTANCE.reset();
        MusicCommentHelper.INSTANCE.clearMatchInfos();
        MusicCommentHelper.INSTANCE.setCurrentMusicShare(null);
        prisePowerList.clear();
        prisePowerLiveData = new MutableLiveData<>();
        room = new Room();
        roomLocked = false;
        diceEnabled = false;
        speakLocked = false;
        pendingMusicMode = false;
        shakeChangeSeat.reset();
        speakDuration = 0;
        setRoomBgId(0);
        setRoomLayout(0);
        firstPraise = true;
        lastPraiseCount = 0;
        speakRole = 0;
        forbidDurations.clear();
        micOn = false;
        speakQueue.clear();
        speakOrderQueue.clear();
        // After a clear, getRoomSceneType and getConnectState both read 5.
        setRoomSceneType(5);
        RoomManagerHub.getZenlaRioManager().clear();
        RoomManagerHub.getZenlaRioManager().reset();
        logRoom("==========chat room base data clear complete=========");
        // An exception here skips only the remaining resets in this block; it is logged and the
        // steps after the catch still run.
        try {
            SeatOrderManager.clearOrder();
            logRoom("==========chat room SpeakOrderManager clear complete=========");
            RoomUIManager.resetRoomStateAndSend();
            logRoom("==========chat room RoomUIStateManager clear complete=========");
            RoomDebugManager.setRoomId(0);
            RoomDebugManager.setPcsInfo(new RoomDebugPcsInfo(), 0);
            logRoom("==========chat room RoomDebugManager clear complete=========");
            DaoDaoManager.resetRoom();
            DaoDaoManager.setPendingMessage(null);
            logRoom("==========chat room DaoDaoManager clear complete=========");
            VideoManager.resetAll();
            logRoom("==========chat room VideoManager clear complete=========");
            MusicPlayer.reset();
            logRoom("==========chat room MusicPlayerManager clear complete=========");
            PlaylistManager.resetAll();
            logRoom("==========chat room MusicManager clear complete=========");
            RoomRecordManager.getInstance().reset();
            logRoom("==========chat room RoomRecorder clear complete=========");
            DanmakuPlugin.uninit();
            logRoom("==========chat room DanmakuPlugin clear complete=========");
            MonsterInfoManager.reset();
            logRoom("==========chat room MonsterInfo clear complete=========");
            BeautyGiftEffectManager.reset();
        } catch (Exception ex) {
            ex.printStackTrace();
            logRoom("==========chat room data clear Exception=========");
        }
        // The backup entry is scheduled before the pending one and both may be scheduled;
        // openJoinedRoom delays by 1000 ms, so both run after the rest of this method has
        // finished.
        if (joinRoomBackup != null) {
            openJoinedRoom(joinRoomBackup);
            joinRoomBackup = null;
        }
        if (pendingJoinRoom != null) {
            openJoinedRoom(pendingJoinRoom);
            pendingJoinRoom = null;
        }
        CoupleRoomManager.clear();
        SeatOrderManager.resetOrderState();
        AudioEffectManager.reset();
        AudioRouteController.reset();
        AudioFocusManager.reset();
        ReuseIdTracker.resetAll();
        RoomVoiceAssets.setReady(false);
        ScreenShareManager.stopScreenShare();
        InviteDialogHelper.clearInviteTimes();
        StateHolder.INSTANCE.reset();
    }

    /**
     * While voiceList is null, each call builds and returns a new list from resources.
     */
    public static List getVoiceList() {
        return null == voiceList ? loadRoomVoices() : voiceList;
    }

    /**
     * Each string in R.array.room_voice is split on '_' into name, file key and numeric id; for
     * example "Bell_ding_4" gives name "Bell", file "chat_room_effect_ding.mp3" and id 4. An entry
     * with fewer than three parts or a non-numeric third part throws.
     */
    private static List loadRoomVoices() {
        String[] voices = AppContext.getApplication().getResources().getStringArray(R.array.room_voice);
        List voiceList = new ArrayList<>();
        if (null != voices && voices.length > 0) {
            String[] items;
            for (String voice : voices) {
                items = voice.split("_");
                if (null != items && items.length > 0) {
                    String voiceName = items[0];
                    String voiceKey = items[1];
                    int id = Integer.parseInt(items[2]);
                    RoomVoiceModel model = new RoomVoiceModel();
                    model.setVoiceName(voiceName);
                    model.setFileName("chat_room_effect_" + voiceKey + ".mp3");
                    model.setInit(false);
                    model.setPlay(false);
                    model.setId(id);
                    voiceList.add(model);
                }
            }
        }
        return voiceList;
    }

    /**
     * Returns false and shows nothing when the user is not actively in a room; otherwise it shows
     * the dialog and returns true at once, before the user has chosen.
     */
    public static boolean promptForceExitRoom(Context context) {
        if (!isInRoomActive()) {
            return false;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_random_pair_force_exit_room);
        // Confirming exits the current room and opens the single-match screen with argument 1.
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            ChatRoomRequest.exitChatRoom();
            SingleMatchNewUI.startActivity(context, 1);
        });
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    /**
     * Plain mutable holder with three public flags and no behaviour.
     */
    public static class RoomFlags {
        public boolean enabled;
        public boolean visible;
        public boolean active;
    }

    /**
     * Only type 0 is handled; other types do nothing. A forbidSpeak of 0 lifts the ban and
     * restarts the member's speak timer at the current time with zero time spent; both values also
     * clear any pending request to cancel the ban.
     */
    static void applyForbidSpeak(int type, int userId, int forbidSpeak, int forbidDuration) {
        if (type == 0) {
            MemberInfo member = findMemberInfo(userId);
            if (member != null) {
                if (forbidSpeak == 0) {
                    member.getSpeakState().setTimeSpent(0);
                    member.getSpeakState().setStartSpeakDate(System.currentTimeMillis());
                }
                member.setForbidSpeak(forbidSpeak);
                member.getSpeakState().setForbidDuration(forbidDuration);
                member.setApplyCancelForbid(false);// 取消禁言，禁言后都是没有申请取消的
            }
            // The manager is asked again, and the same changes are applied to the result only when
            // it is a different object from the one already updated above.
            MemberInfo queueMember = RoomManagerHub.getZenlaRioManager().getMember(userId);
            if (queueMember != null && queueMember != member) {
                if (forbidSpeak == 0) {
                    queueMember.getSpeakState().setTimeSpent(0);
                    queueMember.getSpeakState().setStartSpeakDate(System.currentTimeMillis());
                }
                queueMember.setForbidSpeak(forbidSpeak);
                queueMember.getSpeakState().setForbidDuration(forbidDuration);
                queueMember.setApplyCancelForbid(false);// 取消禁言，禁言后都是没有申请取消的
            }
        }
    }

    public static int getMaxSpeakerNum() {
        return room.getMaxSpeakerNum();
    }

    /**
     * Needs a valid room, and the "more" guide must be allowed and not shown yet (ChatRoomGuide
     * overlays it then; enableRoomAudio marks it shown).
     */
    public static boolean isRoomAvailable() {
        return room != null && room.isValid() && !UserSettings.isAlreadyShowChatMoreGuide() && UserSettings.isAllowShowChatMoreGuide();
    }

    public static void setRoomCoinCount(int roomCoinCount) {
        room.setRoomCoinCount(roomCoinCount);
    }

    /**
     * Returns null when the seat manager has no member with this id.
     */
    public static MemberInfo findMemberInfo(int userId) {
        return RoomManagerHub.getZenlaRioManager().getMember(userId);
    }

    public static boolean isMemberInRoom(int userId) {
        return findMemberInfo(userId) != null;
    }

    /**
     * Does nothing in rooms of type 1. When the master is a member, the speaker goes on and the
     * mic is paused if the master is forbidden and not in solo mode, or if speak is locked; for
     * example forbidSpeak 1 with solo mode on and speakLocked false leaves the mic unpaused.
     */
    public static void refreshMasterSpeakState() {
        if (isRoomTypeOne()) return;
        MemberInfo masterMemberInfo = findMemberInfo(MasterManager.getMasterId());
        if (masterMemberInfo != null) {
            ChatRoomRequest.setSpeaker(true);
            boolean isForbidSpeak = masterMemberInfo.getForbidSpeak() == 1 && !masterMemberInfo.isInSoloMode();
            isForbidSpeak = isForbidSpeak || ChatRoomManager.isSpeakLocked();
            VoiceCallApi.pauseMic(isForbidSpeak);
        } else {
            ChatRoomRequest.setSpeaker(false);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List getSpeakQueue() {
        return speakQueue;
    }

    /**
     * 当前用户是否为使用房间币的房主
     */
    public static boolean isRoomCoinOwner() {
        return room.isUseRoomCoin() && room.getOwnerId() == MasterManager.getMasterId();
    }

    /**
     * Flag 1 marks the member invited and flag 2 clears it; other flags and unknown users are
     * ignored.
     */
    public static void setVideoInvited(int userId, int flag) {
        MemberInfo member = findMemberInfo(userId);
        if (null != member) {
            if (1 == flag) {
                member.setIsVideoInvited(true);
            } else if (2 == flag) {
                member.setIsVideoInvited(false);
            }
        }
    }

    public static int getOnlineNum() {
        return room.getOnlineNum();
    }

    public static boolean isInRoom() {
        return inRoom;
    }

    /**
     * Elements are cast to VideoStateChangeInfo, so a list holding any other type throws
     * ClassCastException; users who are not members are skipped.
     */
    public static void updateVideoStates(List videoStates) {
        for (VideoStateChangeInfo videoState : (List<VideoStateChangeInfo>) videoStates) {
            MemberInfo member = ChatRoomManager.findMemberInfo(videoState.getUserId());
            if (member != null) {
                member.setSharingVideo(videoState.isOpen());
            }
        }
    }

    /**
     * Linear search that returns the first entry with a matching power, or null when the list is
     * empty or nothing matches.
     */
    public static PrisePowerInfo findPrisePower(int power) {
        if (ChatRoomManager.prisePowerList == null || ChatRoomManager.prisePowerList.isEmpty()) {
            return null;
        }
        for (PrisePowerInfo info : (List<PrisePowerInfo>) ChatRoomManager.prisePowerList) {
            if (info.getPower() == power) {
                return info;
            }
        }
        return null;
    }

    public static boolean isMemberSharingVideo(int userId) {
        MemberInfo member = findMemberInfo(userId);
        return member != null && member.isSharingVideo();
    }

    /**
     * Overwrites any earlier duration stored for the same user.
     */
    public static void putForbidDuration(int userId, int duration) {
        ChatRoomManager.forbidDurations.put(userId, duration);
    }

    /**
     * When the field is null this returns a new detached Room, and writes to that object are not
     * kept.
     */
    public static Room getRoom() {
        return room != null ? room : new Room();
    }

    /**
     * After 1000 ms on the UI thread the room is entered from the top activity; if that activity
     * is not running by then, the entry is dropped without notice.
     */
    private static void openJoinedRoom(JoinRoom joinRoom) {
        Dispatcher.delayRunOnUiThread(() -> {
            FragmentActivity activity = AppContext.getTopActivity();
            if (ActivityHelper.isActivityRunning(activity)) {
                RoomEntryManager.enterRoomDirectly(activity, joinRoom);
            }
        }, 1000);
    }

    public static int getRoomBgId() {
        return roomBgId;
    }

    public static void logRoom(String log) {
        Logger2.log("ChatRoom", log, false);
    }

    public static int getRoomCoinCount() {
        return room.getRoomCoinCount();
    }

    /**
     * Queues the current room for re-entry, so that the next clearRoomData reopens it after
     * clearing; an invalid room queues nothing.
     */
    public static void prepareJoinRoom() {
        if (room != null && room.isValid()) {
            pendingJoinRoom = new JoinRoom(room, 0);
        }
    }

    public static int getRoomSceneType() {
        return roomSceneType;
    }

    /**
     * The entry is scheduled now and also kept pending; initRoomData drops the pending copy once
     * the room is set up, and clearRoomData reopens it if it runs first.
     */
    public static void joinRoomById(long roomId) {
        JoinRoom joinRoom = new JoinRoom(new Room(roomId), 0);
        pendingJoinRoom = joinRoom;
        openJoinedRoom(joinRoom);
    }

    public static int getRoomLevel() {
        return roomLevel;
    }

    private static int roomLevel;

    public static void setPendingMusicMode() {
        pendingMusicMode = true;
    }

    public static int getRoomMode() {
        return room.getRoomMode();
    }

    /**
     * Recomputes the master's mic state only when the value actually changes.
     */
    public static void setSpeakLocked(boolean state) {
        if (speakLocked != state) {
            speakLocked = state;
            refreshMasterSpeakState();
        }
    }

    public static int getRoomMusicOpen() {
        return room.getRoomMusicOpen();
    }

    /**
     * The cached RoomInfo of the owner is copied, the copy gets the new avatar, name and intro and
     * goes back into the cache, the live Room is updated to match, and a UI refresh message is
     * sent.
     */
    public static void updateRoomInfo(int avatar, String roomName, String roomIntro) {
        Room room = getRoom();
        if (room == null || !room.isValid()) {
            return;
        }
        RoomInfo roomInfo = RoomInfoManager.getRoomInfoAsync(room.getOwnerId(), null);
        RoomInfo r = new RoomInfo(roomInfo);
        r.setRoomAvatarToken(avatar);
        r.setRoomName(roomName);
        r.setRoomIntro(roomIntro);
        // 更新本地房间信息
        RoomInfoManager.cacheRoomInfo(r);
        room.setIntro(roomIntro);
        room.setName(roomName);
        room.setToken(avatar);
        MessageProxy.sendEmptyMessage(40120225);
    }

    /**
     * Fills the delete tip with the owner label when userId is the room owner, otherwise with the
     * manager label.
     */
    public static String buildDeleteManagerTip(int userId) {
        int roleRes = isOwnerId(userId) ?
                R.string.room_master : R.string.vst_string_chat_room_daodao_room_manager;
        return String.format(AppContext.getApplication().getString(R.string.chat_room_order_chat_delete_member_tip),
                AppContext.getApplication().getString(roleRes));
    }

    /**
     * Ends the first seat member found in solo mode and forbids them to speak, then puts userId
     * into solo mode and queues a news feed of type 7 that carries the manager id. If userId was
     * already the solo member, they end up in solo mode again but keep forbidSpeak 1.
     */
    public static void setSoloModeMember(int userId, int sourceUserId) {
        // 设置原在solo模式的成员为结束状态
        List<MemberInfo> members = RoomManagerHub.getZenlaRioManager().getSeatMembers();
        for (MemberInfo m : members) {
            if (m.isInSoloMode()) {
                m.setSoloMode(false);
                m.setForbidSpeak(1); // 取消solo模式完。变成禁言状态
                break;
            }
        }

        // 设置新的在solo模式的成员为新状态
        MemberInfo soloMember = findMemberInfo(userId);
        if (null != soloMember) {
            soloMember.setSoloMode(true);
            NewsFeed newsFeed = new NewsFeed(soloMember.getUserId(), soloMember.getUserName(), 7);
            newsFeed.setManagerId(sourceUserId);
            RoomUIManager.enqueueScrawlFeed(newsFeed);
        }
    }

    /**
     * 房间中的房主
     */
    public static MemberInfo getOwnerMember() {
        if (room == null || !room.isValid()) {
            return null;
        }
        return findMemberInfo(room.getOwnerId());
    }

    public static void clearSoloMode(int userId) {
        MemberInfo info = findMemberInfo(userId);
        if (null != info) {
            info.setSoloMode(false);
        }
    }
    /**
     * Scenes 0 and 4 share the normal title; any scene not listed returns an empty string.
     */
    public static String getRoomTitle(int fromScene) {

        switch (fromScene) {
            case 0:
            case 4:
                return AppContext.getString2(R.string.vst_string_jp_room_title_normal);
            case 5:
                return AppContext.getString2(R.string.vst_string_jp_room_title_fun);
            case 3:
                return AppContext.getString2(R.string.vst_string_jp_room_title_game);
            case 2:
                return AppContext.getString2(R.string.vst_string_jp_room_title_accompany);
            case 1:
                return AppContext.getString2(R.string.vst_string_jp_room_title_music);
            default:
                return "";
        }
    }

    /**
     * Sets role 1 first, so the duration set next becomes visible through getSpeakDuration; the
     * seat allocation string goes to the seat manager unchanged.
     */
    static void initSelfRoomState(int speakDuration, String seatAlloc) {

        setSpeakRole(1);

        setSpeakDuration(speakDuration);

        RoomManagerHub.getZenlaRioManager().updateSpeakStates(seatAlloc);
    }

    /**
     * Reports the micOn flag set by setMicOn.
     */
    public static boolean isMusicModeOpen() {
        return micOn;
    }

    /**
     * Switches the speakerphone of the normal room audio.
     */
    public static void setAudioEnabled(boolean isOpen) {
        AudioSingletonProvider.getNormalRoomAudio().setSpeakerOn(isOpen);
    }

    public static ShakeChangeSeat getShakeChangeSeat() {
        return shakeChangeSeat;
    }

    /**
     * Clears solo mode on every seat member, then sends two UI messages so views refresh.
     */
    public static void clearAllSoloModes() {
        List<MemberInfo> members = RoomManagerHub.getZenlaRioManager().getSeatMembers();
        for (MemberInfo member : members) {
            member.setSoloMode(false);
        }
        MessageProxy.sendMessage(40120247, 0);
        MessageProxy.sendEmptyMessage(40120116);
    }

    public static int getForbidDuration(int userId) {
        return ChatRoomManager.forbidDurations.get(userId, -1);
    }

    /**
     * Role 3 survives this reset and any other role becomes 0; the duration is always zeroed, and
     * the zero is also pushed to the seat manager.
     */
    public static void resetSpeakRole() {
        if (getSpeakRole() != 3) {
            setSpeakRole(0);
        }
        setSpeakDuration(0);
    }

    public static MutableLiveData getBgLiveData() {
        return bgLiveData;
    }

    /**
     * Takes an existing member out of the seat manager, or makes a new one holding only the user
     * id; either way the result is no longer in the manager and the caller must add it back.
     */
    static MemberInfo getOrCreateMember(int userId) {
        MemberInfo member = removeMemberInfo(userId);
        if (null == member) {
            member = new MemberInfo();
            member.setUserId(userId);
        }
        return member;
    }

    public static int getRoomLayout() {
        return roomLayout;
    }

    /**
     * Looks the member up before removing it so the removed object can be returned; returns null
     * for unknown users.
     */
    static MemberInfo removeMemberInfo(int userId) {
        MemberInfo memberInfo = findMemberInfo(userId);
        RoomManagerHub.getZenlaRioManager().removeMember(userId);
        return memberInfo;
    }

    /**
     * Changes nothing unless the member is sharing video; a sharing member leaves fullscreen and
     * is marked hidden.
     */
    public static void hideVideoFullscreen(int userId) {
        MemberInfo member = findMemberInfo(userId);
        if (member == null) {
            return;
        } else if (member.isSharingVideo()) {
            member.setIsVideoFullscreen(false);
            member.setIsVideoHidden(true);
        }
    }

    public static void setMuted(boolean muted) {
        ChatRoomManager.muted = muted;
    }

    /**
     * True only for a valid room whose owner currently has a MemberInfo in the seat manager.
     */
    public static boolean isOwnerPresent() {
        return room != null && room.isValid() && isMemberInRoom(room.getOwnerId());
    }

    public static void setInRoom(boolean inRoom) {
        Logger2.log("setInRoom: " + inRoom);
        ChatRoomManager.inRoom = inRoom;
    }

    /**
     * pending must not be null, as its room type is read right after it is installed.
     */
    static void initRoomData(Room pending) {
        logRoom("==========chat room data init=========\nroom:" + pending);
        GameBoxManager.INSTANCE.reset();
        roomTag = "";
        MusicCommentHelper.INSTANCE.clearMatchInfos();
        prisePowerList.clear();
        prisePowerLiveData = new MutableLiveData<>();
        // Installed before the lines below so that speakLocked and the DaoDaoManager room id read
        // the new room.
        room = pending;
        setRoomBgId(0);
        setRoomLayout(0);
        roomLocked = false;
        speakRole = 0;
        // For example a room of type 1 starts speak-locked, while type 0 starts unlocked.
        speakLocked = room.getRoomType() == 1;
        diceEnabled = false;
        pendingMusicMode = false;
        ownerJoined = false;
        firstPraise = true;
        lastPraiseCount = 0;
        shakeChangeSeat.reset();
        // Dropping both queued entries stops a later clearRoomData from reopening a room that has
        // already been entered.
        pendingJoinRoom = null;
        joinRoomBackup = null;
        RoomUIManager.initialize(pending);
        RoomDebugManager.setRoomId(0);
        RoomDebugManager.setPcsInfo(new RoomDebugPcsInfo(), 0);
        DaoDaoManager.enterRoom((int) room.getId());
        VideoManager.initVideoManager(AppContext.getApplication());
        RoomReconnect.returnToIdle();
        SeatOrderManager.exitOrder();
        ReuseIdTracker.resetAll();
        PlaylistManager.resetAll();
        RoomVoiceAssets.setReady(false);
        // The callback writes only when this room is still current as the response arrives, so a
        // later room is left untouched if the user switched first.
        ChatRoomRankApi.getRoomPraiseRank(pending.getOwnerId(), result -> {
            if (result.isSuccess()) {
                Room r = (Room) result.getObject();
                if (null != r && ChatRoomManager.room == pending) {
                    ChatRoomManager.room.setPraiseRank(r.getPraiseRank());
                    ChatRoomManager.room.setWealthRank(r.getWealthRank());
                    MessageProxy.sendEmptyMessage(40120418);
                }
            }
        });
        InviteDialogHelper.noop();
        // Publishes the new owner id through the shared state holder.
        StateHolder.INSTANCE.getState().setValue(pending.getOwnerId());
    }

    public static void setMicOn(boolean micOn) {
        ChatRoomManager.micOn = micOn;
    }

    public static boolean isRoomTypeTwo() {
        return getRoom().getRoomType() == 2;
    }

    public static void setOwnerJoined(boolean ownerJoined) {
        ChatRoomManager.ownerJoined = ownerJoined;
    }

    /**
     * Scene rooms are never counted; otherwise room types 0, 2 and 4 count.
     */
    public static boolean isMicRoomType() {
        if (isSceneRoom()) return false;
        return getRoom().getRoomType() == 2
                || getRoom().getRoomType() == 0
                || getRoom().getRoomType() == 4;
    }

    private static boolean pendingRefresh = false;

    public static void setPendingRefresh(boolean pendingRefresh) {
        ChatRoomManager.pendingRefresh = pendingRefresh;
    }

    public static boolean isRoomTypeFour() {
        return getRoom().getRoomType() == 4;
    }

    /**
     * Also pushes the duration to the seat manager, so both places hold the same value.
     */
    public static void setSpeakDuration(int duration) {
        speakDuration = duration;
        RoomManagerHub.getZenlaRioManager().setForbidDuration(duration);
    }

    public static boolean isMuted() {
        return muted;
    }

    public static void setSpeakRole(int role) {
        speakRole = role;
    }

    /**
     * True for room types 0, 4 or 1 that carry a positive scene id.
     */
    public static boolean isSceneRoom() {
        if (room != null) {
            boolean hasScene = isRoomTypeZeroOrFour() || isRoomTypeOne();
            return hasScene && room.getSceneId() > 0;
        }
        return false;
    }

    /**
     * Already a manager: the user is removed by sending the list without them or zero ids, and id
     * 0 sends nothing. When PrisePowerKt.hasPowerItems() is true, up to three managers are kept,
     * for example [5, 8] plus 9 sends [5, 8, 9], while a list of size 3 is refused with a toast.
     * Otherwise, if any manager exists, a confirm dialog replaces the list with userId alone; with
     * no manager the list is just userId.
     */
    public static void setRoomManager(int userId) {
        if (isRoomManager(userId)) {
            logRoom("reset Manager, previous manager=" + userId);
            if (userId != 0) {
                List roomManagerID = new ArrayList<>();
                List<Integer> managers = room.getManagerID();
                for (Integer persist_id : managers) {
                    if (persist_id == userId || persist_id == 0) continue;
                    roomManagerID.add(persist_id);
                }
                ChatRoomRequest.setManager(roomManagerID);
            }
            return;
        }
        if (PrisePowerKt.hasPowerItems()) {
            List roomManagerID = new ArrayList<>();
            List<Integer> managers = room.getManagerID();
            if (managers.size() >= 3) {
                ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_room_manager_max_count, "3"));
                return;
            }
            for (Integer persist_id : managers) {
                if (persist_id != 0) roomManagerID.add(persist_id);
            }
            roomManagerID.add(userId);
            ChatRoomRequest.setManager(roomManagerID);
            return;
        }
        if (hasRoomManager()) {
            // The dialog needs the UI thread and the top activity; only confirming sends the
            // request.
            Dispatcher.runOnUiThread(() -> {
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(AppContext.getTopActivity());
                builder.setTitle(AppContext.getApplication().getString(R.string.common_prompt));
                builder.setMessage(AppContext.getApplication().getString(R.string.vst_string_chat_room_daodao_set_admin_exist_tips));
                builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                    List roomManagerID = new ArrayList<>();
                    roomManagerID.add(userId);
                    ChatRoomRequest.setManager(roomManagerID);
                    dialog.dismiss();
                });
                builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
                builder.create().show();
            });
            return;
        }
        List roomManagerID = new ArrayList<>();
        roomManagerID.add(userId);
        ChatRoomRequest.setManager(roomManagerID);
    }

    public static boolean isRoomTypeThree() {
        return getRoom().getRoomType() == 3;
    }

    /**
     * Negative counts are stored as 0.
     */
    static void setOnlineNumber(int onlineNumber) {
        if (onlineNumber < 0) {
            room.setOnlineNum(0);
            return;
        }
        room.setOnlineNum(onlineNumber);
    }

    public static boolean isOwnerJoined() {
        return ownerJoined;
    }

    private static boolean syncing = false;

    public static void setSyncing(boolean syncing) {
        ChatRoomManager.syncing = syncing;
    }

    /**
     * Needs both the inRoom flag and a voice state that is not idle.
     */
    public static boolean isInRoomActive() {
        return inRoom && !ChatRoomRequest.isVoiceStateIdle();
    }

    private static boolean diceEnabled;

    public static void setDiceEnabled(boolean diceOn) {
        diceEnabled = diceOn;
    }

    /**
     * Room mode 3 counts here.
     */
    public static boolean isZenlaRio() {
        return getRoomMode() == 3;
    }

    static void setLikeAndHeat(int likeNum, int heatNum) {
        room.setLikeNum(likeNum);
        room.setHeatNum(heatNum);
    }

    /**
     * Appends under a lock on the list itself.
     */
    public static void addSpeakOrder(int userId) {
        synchronized (speakOrderQueue) {
            speakOrderQueue.add(userId);
        }
    }

    public static boolean isSelfOwner() {
        return isOwnerId(MasterManager.getMasterId());
    }

    public static void setPendingJoinRoom(JoinRoom pendingJoinRoom) {
        ChatRoomManager.pendingJoinRoom = pendingJoinRoom;
    }

    public static void addSpeakQueue(Integer userId) {
        speakQueue.add(userId);
    }

    /**
     * True as soon as one seat member is in solo mode.
     */
    public static boolean hasSoloMember() {
        List<MemberInfo> members = RoomManagerHub.getZenlaRioManager().getSeatMembers();
        for (MemberInfo model : members) {
            if (model.isInSoloMode()) {
                return true;
            }
        }
        return false;
    }

    public static void setRoomLocked(boolean locked) {
        roomLocked = locked;
    }

    public static boolean isSpeakRoleOne() {return speakRole == 1;}

    /**
     * Returns false without sending anything when the user is not actively in a room.
     */
    public static boolean setMicrophone(boolean open) {
        if (!isInRoomActive()) return false;
        ChatRoomRequest.audioMix(open);
        return true;
    }

    /**
     * postValue makes observers see the id on the main thread.
     */
    public static void setRoomBgId(int roomBgId) {
        Logger2.log("setRoomBgId :", roomBgId + "");
        ChatRoomManager.roomBgId = roomBgId;
        bgLiveData.postValue(roomBgId);
    }

    public static int getRoomBgType() {
        return roomBgType;
    }

    public static void setRoomBgType(int roomBgType) {
        ChatRoomManager.roomBgType = roomBgType;
    }

    /**
     * Reads the same field as getRoomSceneType.
     */
    public static int getConnectState() {
        return roomSceneType;
    }

    public static void setConnectState(@RoomConstants.RoomConnectState int connectState) {
        logRoom("setConnectState: " + connectState);
        roomSceneType = connectState;
    }

    private static final String[] recordPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Seat index 0 or below and rooms of type 1 skip the permission check. Otherwise, with
     * RECORD_AUDIO granted the seat change is sent at once; without it, the request runs on the UI
     * thread and the callback keeps index and code for later.
     */
    public static void startRecordWithPermission(int index, String code) {
        if (index <= 0 || isRoomTypeOne()) {
            ChatRoomRequest.changeSeatState(index, code);
            return;
        }
        if (ContextCompat.checkSelfPermission(AppContext.getApplication(), recordPermissions[0])
                == PackageManager.PERMISSION_GRANTED) {
            ChatRoomRequest.changeSeatState(index, code);
        } else {
            Dispatcher.runOnUiThread(() -> PermissionRequester.INSTANCE.requestPermissionsFromActivity(AppContext.getTopActivity(),
                    recordPermissions, new RecordPermissionCallback(index, code)));
        }
    }

    public static void setRoomSceneType(int sceneType) {
        roomSceneType = sceneType;
    }

    /**
     * Ignored when there is no valid room.
     */
    public static void setRoomTopicLabel(RoomTopicLabel label) {
        Room room = ChatRoomManager.room;
        if (room != null && room.isValid()) {
            room.setRoomTopicLabel(label);
        }
    }

    public static boolean isSceneFour() {
        return roomSceneType == 4;
    }

    public static void setRoomLevel(int roomLevel) { ChatRoomManager.roomLevel = roomLevel; }

    /**
     * For example a coin-using owner with 50 coins can spend 50 but not 51; users who are not the
     * owner always get false.
     */
    public static boolean canUseRoomCoin(int coinCount) {
        return isRoomCoinOwner() && getRoomCoinCount() >= coinCount;
    }

    /**
     * Unlike isSceneRoom, only room type 1 counts here.
     */
    public static boolean isSceneRoomActive() {
        return room != null && isRoomTypeOne() && room.getSceneId() > 0;
    }

    /**
     * Stores the list as given; it is not filtered for zero ids.
     */
    public static void setRoomManagerIds(List managerIds) {
        if (room != null) {
            logRoom("setRoomManagerID" + managerIds);
            room.setManagerID(managerIds);
        }
    }

    /**
     * Checks speak role 1, then solo mode, then dice, and shows a toast only for the first
     * condition that blocks.
     */
    public static boolean canShakeChangeSeat() {
        if (ChatRoomManager.getSpeakRole() == 1) {
            ToastUtils.showResourceDefault(R.string.vst_string_shake_change_seat_condition_speak_limit);
            return false;
        }
        if (ChatRoomManager.hasSoloMember()) {
            ToastUtils.showResourceDefault(R.string.vst_string_shake_change_seat_condition_solo);
            return false;
        }
        if (ChatRoomManager.isDiceEnabled()) {
            ToastUtils.showResourceDefault(R.string.vst_string_shake_change_seat_condition_dice);
            return false;
        }
        return true;
    }

    public static boolean isRoomTypeOne() {return getRoom().getRoomType() == 1;}

    public static void setRoomMode(int roomModeId) {
        room.setRoomMode(roomModeId);
    }

    public static void clearForbidDurations() {
        forbidDurations.clear();
    }

    public static boolean isSpeakLocked() {
        return speakLocked;
    }

    public static void setRoomMusicOpen(int roomMusicOpenId) {
        room.setRoomMusicOpen(roomMusicOpenId);
    }

    /**
     * Unlike resetSpeakRole, this also clears role 3 and tells the seat manager that everyone may
     * speak.
     */
    public static void resetSpeakState() {
        setSpeakRole(0);
        setSpeakDuration(0);
        RoomManagerHub.getZenlaRioManager().allowAllSpeak();
    }

    /**
     * Only room types 0 and 4 with a positive scene id count.
     */
    public static boolean hasActiveScene() {
        return room != null && isRoomTypeZeroOrFour() && room.getSceneId() > 0;
    }

    /**
     * Null or empty input keeps the previous list. The level is set from each entry whose count
     * reaches its threshold, so the last such entry in list order wins; for example [(power 1, 10
     * of 5), (power 2, 3 of 8)] gives level 1. The stored list receives the same elements, while
     * the LiveData gets the caller's list.
     */
    public static void updatePrisePowers(List prisePowers) {
        Room r = room;
        if (r != null && r.isValid()) {
            if (prisePowers == null) {
                return;
            }
            if (prisePowers.isEmpty()) {
                return;
            }
            for (PrisePowerInfo info : (List<PrisePowerInfo>) prisePowers) {
                if (info.getPriseCount() >= info.getThreshold()) {
                    room.setPrisePowerLevel(info.getPower());
                }
            }
            ChatRoomManager.prisePowerList.clear();
            ChatRoomManager.prisePowerList.addAll(prisePowers);
            ChatRoomManager.prisePowerLiveData.postValue(prisePowers);
        }
    }

    public static void removeForbidDuration(int userId) {
        ChatRoomManager.forbidDurations.delete(userId);
    }

    public static boolean isRoomTypeZeroOrFour() {
        return getRoom().getRoomType() == 0
                || getRoom().getRoomType() == 4;
    }

    public static void enableRoomAudio() {
        Room room = ChatRoomManager.room;
        if (room != null && room.isValid()) {
            UserSettings.setAlreadyShowChatMoreGuide(true);
        }
    }

    /**
     * Ids of 0 or below are not counted as managers.
     */
    public static boolean hasRoomManager() {
        Room room = ChatRoomManager.room;
        if (room == null) return false;
        List<Integer> managers = room.getManagerID();
        for (Integer persist_id : managers) {
            if (persist_id > 0) {
                logRoom("existRoomManager, roomManager=" + persist_id);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs room type 0 or 4 and a scene id of 0 or below.
     */
    public static boolean isSceneLessRoom() {
        return isRoomTypeZeroOrFour() && room.getSceneId() <= 0;
    }

    /**
     * Acts only when the dynamic background config is on (default true) and the current user owns
     * a valid room; the setting is written only when it differs.
     */
    public static void syncDynamicBg(boolean bTurnOn) {
        if (ConfigManager2.getBoolean(ConfigManager2.DYNAMIC_BG_OPEN, true)) {
            Room r = room;
            if (r != null && r.isValid()) {
                if (r.getOwnerId() == MasterManager.getMasterId()) {
                    boolean isOn = UserSettings.isShowRedDotLiveVideoInMenu();
                    if (bTurnOn != isOn) {
                        UserSettings.setShowRedDotLiveVideoInMenu(bTurnOn);
                    }
                }
            }
        }
    }

    /**
     * Starts from getSpeakDuration, which is -1 unless the role is 1, and prefers the member's
     * last forbid duration when it is not -1. processType goes in as forbidSpeak's second argument
     * and the chosen duration as its limitTime.
     */
    public static void forbidSpeakWithDefault(int id, int processType) {
        int duration = getSpeakDuration();
        //实现设置上次操作的禁言时间对应的禁言时长
        MemberInfo member = ChatRoomManager.findMemberInfo(id);
        if (member != null && member.getSpeakState().getLastForbidDuration() != -1) {
            duration = member.getSpeakState().getLastForbidDuration();
        }
        forbidSpeak(id, processType, duration);
    }

    public static boolean isOtherRegion() {
        // Compares the user's registration region with the room's.
        return MasterManager.getMaster().getRegRegion() != getRoom().getRoomRegRegion();
    }

    public static void setUseRoomCoin(boolean newValue) {
        room.setUseRoomCoin(newValue);
    }

    /**
     * Blocked with a toast while a solo member exists during screen sharing. The member keeps
     * limitTime as given, while the request clamps it: limitTime -1 is stored as -1 and sent as 0,
     * so the next forbidSpeakWithDefault falls back to the default duration.
     */
    public static void forbidSpeak(int id, int duration, int limitTime) {
        if (hasSoloMember() && ScreenShareManager.isScreenSharing()) {
            ToastUtils.showResourceDefault(R.string.vst_string_open_solo_mode_only_share_screener);
            return;
        }
        MemberInfo mi = ChatRoomManager.findMemberInfo(id);
        if (mi != null) {
            mi.getSpeakState().setLastForbidDuration(limitTime);
        }
        ChatRoomRequest.forbidSpeak(id, duration, limitTime < 0 ? 0 : limitTime);
    }

    public static boolean isSyncing() {
        return syncing;
    }

    /**
     * The refresh message is sent only when the member exists.
     */
    public static void setVideoFullscreen(int userId, boolean isFullscreen) {
        MemberInfo member = findMemberInfo(userId);
        if (null != member) {
            member.setIsVideoFullscreen(isFullscreen);
            MessageProxy.sendEmptyMessage(40122017);
        }
    }

    /**
     * Returns 0 whenever isSceneRoom is false.
     */
    public static int getSceneId() {
        if (room != null && isSceneRoom()) {
            return room.getSceneId();
        }
        return 0;
    }

    public static boolean isDiceEnabled() {
        return diceEnabled;
    }

    public static void setRoomLayout(int id) {
        roomLayout = id;
    }

    public static int getHeatNum() {
        return room.getHeatNum();
    }

    /**
     * Recorder states 2 and 3 count the same as a locked room.
     */
    public static boolean isRoomLockedOrPlaying() {
        return ChatRoomManager.roomLocked
                || (RoomRecordManager.getInstance().getState() == 2)
                || (RoomRecordManager.getInstance().getState() == 3);
    }

    /**
     * Does nothing for a null activity. The only button sends three UI messages, closes a waiting
     * dialog when the activity hosts one, and dismisses the dialog.
     */
    public static void showJoinBlacklistDialog(Activity activity) {
        if (activity == null) return;
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_chat_room_join_failed_blacklist_for_owner);
        builder.setNegativeButton(R.string.vst_string_common_new_i_known, (dialog, which) -> {
            MessageProxy.sendEmptyMessage(40120033);
            MessageProxy.sendEmptyMessage(40120016);
            MessageProxy.sendEmptyMessage(40120295);
            if (activity != null && activity instanceof WaitingDialogHost) {
                ((WaitingDialogHost) activity).dismissWaitingDialog();
            }
            dialog.dismiss();
        });
        builder.create().show();
    }

    public static List getSpeakOrderQueue() {
        return speakOrderQueue;
    }

    /**
     * False when there is no room.
     */
    public static boolean isRoomManager(int userId) {
        if (room != null) {
            return room.isManager(userId);
        }
        return false;
    }

    /**
     * The first call only sets the baseline and returns 0, and later calls return the rise only.
     * For example 100 returns 0, then 130 returns 30, then 120 returns 0 and keeps 130 as the
     * baseline, then 140 returns 10.
     */
    public static int computePraiseDelta(int praiseNum) {
        if (firstPraise) {
            firstPraise = false;
            lastPraiseCount = praiseNum;
            return 0;
        }
        if (praiseNum > lastPraiseCount) {
            int delta = praiseNum - lastPraiseCount;
            lastPraiseCount = praiseNum;
            return delta;
        } else {
            return 0;
        }
    }

    public static int getLikeNum() {
        return room.getLikeNum();
    }

    public static boolean isOwnerId(int userId) {
        return room != null && room.getOwnerId() == userId;
    }

    /**
     * In room mode 3 music mode is closed and solo is left for resumeMusicIfPaused to start; in
     * any other mode solo starts at once.
     */
    public static void toggleSoloMusic() {
        if (ChatRoomManager.isZenlaRio()) {
            ChatRoomManager.setPendingMusicMode();
            ChatRoomRequest.closeMusicMode();
            ToastUtils.showResourceDefault(R.string.chat_room_solo_close_music_mode);
        } else {
            ChatRoomRequest.startSolo();
        }
    }

    /**
     * Returns -1 unless the speak role is 1.
     */
    public static int getSpeakDuration() {
        if (getSpeakRole() == 1) {
            return speakDuration;
        }
        return -1;
    }

    /**
     * Goes through getRoom, so a null field gives a detached empty Room instead of throwing.
     */
    public static boolean isRoomOwnerOrManager(int userId) {
        Room room = getRoom();
        long ownerId = room.getOwnerId();
        ChatRoomManager.logRoom("isRoomOwnerOrManager, userId=" + userId + " roomManagerId=" + room.getManagerID());
        return ownerId == userId || room.isManager(userId);
    }

    /**
     * The flag is cleared before starting solo, so the start happens only once for each
     * toggleSoloMusic.
     */
    public static void resumeMusicIfPaused() {
        if (pendingMusicMode) {
            pendingMusicMode = false;
            ChatRoomRequest.startSolo();
        }
    }
}
