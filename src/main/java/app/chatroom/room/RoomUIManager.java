/*
 * Keeps the chat room's on-screen state in static fields and shows room events one at a time
 * through a single shared DynamicMessageInfo. Producers put events in per-kind queues, and
 * dispatchNextFeed picks the highest-priority source that is ready. A main-looper Handler's
 * delayed "dismiss" messages mark how long each message stays up, and when one fires the next item
 * is pulled. initialize creates the queues, handler, wake lock and skin, so the enqueue paths only
 * work after it; uninitialize releases them and nulls most queues. The class also runs like,
 * red-packet and scrawl countdown timers, handles shutdown by showing a reconnect, exit or rejoin
 * dialog, and reports every change through MessageProxy message ids.
 */
package app.chatroom.room;

import scheduling.TaskScheduler;

import app.config.WealthLevelTable;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.context.AppContext;
import app.configtable.ConfigTableManager;
import app.feature.VipManager;
import app.couple.RankEntry;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;
import app.analytics.NotificationHelper;
import app.analytics.UserCardManager;
import app.roomevent.RoomEventManager;
import app.chatroom.skin.ChatRoomSkinManager;
import config.ConfigManager2;
import envelop.RedEnvelopManager;
import flicker.AudioEffectManager;
import flicker.AudioFocusManager;
import logging.Logger2;
import ornament.cache.EnterRoomEffectManager;
import chatroom.list.RoomListManager;
import toast.ToastUtils;
import booter.ActivityLifecycleTracker;
import common.audio.AudioHelper;
import common.audio.AudioSingletonProvider;
import common.audio.audioroute.BaseAudioRouter;
import common.audio.mode.AudioModeHelper;
import common.ui.UserDisplayUtils;

import chatroom.elbelia.ElbeLiaFrameworkUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.model.AllRoomMsg;
import chatroom.core.model.DynamicMessageInfo;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.MemberWealthInfo;
import chatroom.core.model.NewsFeed;
import chatroom.core.model.PraiseGiftCntModel;
import chatroom.core.model.Room;
import chatroom.core.model.RoomMonutsAnimInfo;
import chatroom.core.model.RoomWarn;
import chatroom.core.model.ScrawlColorModel;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.widget.RoomReconnectDialog;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.music.FunZenlaRioFrameworkUI;
import chatroom.manager.model.RedPacketInfo;
import chatroom.zenlario.ZenlaRioFrameworkUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PowerHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

/**
 * Every member is static, so all callers share one set of room UI state; nothing here creates an
 * instance.
 */
public abstract class RoomUIManager {

    /**
     * Seconds left before the room shuts down. The SHUTDOWN_TIMER handler case lowers it by one
     * each second while it is above zero, and processShutdownCountdown shows it as minutes and
     * seconds.
     */
    private static int shutdownCountdown;
    /**
     * Seconds until the user may thumb-up again. startLikeCountdown sets it and its timer lowers
     * it; canThumbUp requires exactly 0.
     */
    private static int likeCountdown;
    /**
     * Written through setRoomOpen. When true, onShutdown skips both the audio-record error dialog
     * and showShutdownDialog.
     */
    private static boolean roomActive;
    private static boolean reconnecting;
    /**
     * Reason of the last shutdown; -1 after initialize and uninitialize. onShutdown splits it into
     * three cases: reconnect for non-zero values below 100 other than 6, a type-changed dialog for
     * 6, and exit handling for 0 and values of 100 and up.
     */
    private static int shutdownType;
    private static ScrawlStartModel scrawlStartModel;
    /**
     * Epoch milliseconds used by recordRoomDuration; 0 means there is nothing to measure, and
     * recordRoomDuration sets it back to 0 after reading it.
     */
    public static long backgroundSince;

    private static AudioManager audioManager;
    /**
     * Main-looper handler that times every dynamic message. It is null before initialize and after
     * uninitialize, and sendHandlerDelayed, hasPendingMessage and removeHandlerMessage all check
     * for null, so during those times they do nothing or report no message.
     */
    private static Handler messageHandler;

    /**
     * Chooses the title string by role: the room-master string when ChatRoomManager.isOwnerId
     * accepts the id, otherwise the room-manager string.
     */
    public static String getRoomOwnerTitle(int userId){
        if (ChatRoomManager.isOwnerId(userId)) {
            return AppContext.getContext().getString(R.string.room_master);
        } else {
            return AppContext.getContext().getString(R.string.vst_string_chat_room_daodao_room_manager);
        }

    }


    /**
     * Puts the owner or manager title from getRoomOwnerTitle into the format string resId as its
     * only argument. The kick-out feed uses this for its blacklist and forbid suffixes.
     */
    public static String formatRoomRoleText(int userId, int resId){
        String roomOwnerTitle = getRoomOwnerTitle(userId);
        return String.format(AppContext.getContext().getString(resId), roomOwnerTitle);
    }

    /**
     * Formats resId with featureText as its single argument. processKickOutFeed passes an empty
     * string for the kick-out suffix.
     */
    public static String formatStringRes(String featureText,int resId){
        return String.format(AppContext.getContext().getString(resId), featureText);
    }

    /**
     * Partial wake lock taken in initialize so the device keeps running while in a room;
     * uninitialize releases it and nulls the field.
     */
    private static PowerManager.WakeLock wakeLock;
    /**
     * Room read from ChatRoomManager in initialize and nulled in uninitialize. Most enqueue
     * methods use it as their guard, so feeds that arrive outside a room session are dropped.
     */
    private static Room currentRoom;

    /**
     * Scheduler that drives the like countdown. releaseLikeTimer shuts it down and nulls it before
     * a new one starts, so only one ticks at a time.
     */
    private static TaskScheduler likeTimer;
    /**
     * Scheduler that drives the red-packet cooldown, replaced the same way through
     * releaseRedPacketTimer.
     */
    private static TaskScheduler redPacketTimer;

    /**
     * The single message object that every process method writes: content, name, wealth info,
     * duration. After each change the code sends 40120045, and the UI reads it back through
     * getDynamicMessage.
     */
    private static DynamicMessageInfo dynamicMessage = new DynamicMessageInfo();
    private static GiftNotifyData currentGiftNotify;
    /**
     * Written by setLastRoomMsg and nulled by clearLastRoomMsg, initialize and uninitialize.
     */
    private static AllRoomMsg lastRoomMsg;

    /**
     * One queue per event kind, each created in initialize as a LinkedBlockingQueue so that add
     * and poll from different threads do not corrupt it. uninitialize nulls most of them, and the
     * process methods' null checks then make those sources report nothing.
     */
    private static Queue kickOutFeedQueue;
    private static Queue memberFeedQueue;
    private static Queue warnQueue;
    private static Queue giftNotifyQueue;
    private static Queue monutsAnimQueue;
    private static Queue giftSpreadQueue;
    private static Queue liveVideoQueue;
    private static Queue soloModeQueue;
    private static Queue musicFeedQueue;
    private static Queue thumbUpQueue;
    private static Queue scrawlQueue;
    private static Queue calteZaQueue;
    private static Queue adminFeedQueue;
    private static Queue redEnvelopeQueue;
    /**
     * Insertion-ordered map from state key to value. Because putRoomState removes before putting,
     * the last entry is always the most recently set key, and getRoomStateEntry returns that
     * entry.
     */
    private static Map roomStateMap;
    private static List pendingList;

    /**
     * Pending speak-limit duration; -1 means nothing is pending. setLimitSpeak stores a value, and
     * processLimitSpeak uses it once and sets it back to -1. A value of 0 selects the default text
     * instead of the timed one.
     */
    private static int limitSpeakSeconds;
    /**
     * Id of the user who set the speak limit. processLimitSpeak passes it to getRoomOwnerTitle to
     * pick the title shown in the message.
     */
    private static int limitSpeakUserId; //限制人的ID
    private static RedPacketInfo redPacketInfo;
    private static boolean pendingJoin;
    /**
     * True while the room UI counts as not in the foreground; it starts true and initialize and
     * uninitialize set it back. While true, enqueueMonutsAnim drops animations and
     * setBackgroundAndFlush drains the queued gift notifications.
     */
    private static AtomicBoolean backgroundFlag = new AtomicBoolean(true);
    /**
     * Seconds left on the red-packet cooldown; -1 until startRedPacketCooldown first sets it.
     */
    private static int redPacketCountdown = -1;
    private static boolean redPacketPending = false;
    private static boolean pendingSeat = false;
    private static boolean pausedFlag = false;
    /**
     * Thumb-up flower ids. initialize seeds three default values and then replaces the list with
     * the CHAT_ROOM_THUMB_UP_FLOWER config list, which falls back to those defaults.
     */
    private static List roomTags = new ArrayList<>();
    /**
     * Praise-gift state kept as one long-lived object: updatePraiseModel copies into it rather
     * than replacing it, so references handed out by getPraiseModel stay current.
     */
    private static PraiseGiftCntModel praiseModel = new PraiseGiftCntModel();//点赞礼物
    private static int thumbUpSeconds = 0;
    private static long praiseStartTime = 0L ;
    private static long praiseTime = 0L ;
    /**
     * Lazily created in scheduleScrawlStart and shut down in cancelScrawlTimer.
     */
    private static TaskScheduler scrawlStartTimer = null;
    private static boolean scrawlActive = false;
    /** The scrawl canvas lost its connection (set by the scrawl presenters, cleared on reconnect). */
    private static boolean scrawlDisconnected = false;
    private static boolean calteZaActive = false;
    private static boolean adminPresent = false;
    private static boolean roomLayoutFlag = false;
    private static boolean deliveryUIShowing = false;
    private static boolean vipEnterShown = false;
    private static boolean liveVideoActive = false;
    private static boolean readyFlag = false;
    /**
     * Defaults of 1 and 2 are restored by initialize, resetRoomStateAndSend and uninitialize.
     */
    private static int scrawlMode = 1;
    private static int themeType = 2;
    /**
     * pendingCountdown is only stored and returned here. activeCountdown is the entry that
     * countdownTimer lowers once per second until its count reaches 0.
     */
    private static RankEntry pendingCountdown = null;
    private static RankEntry activeCountdown = null;
    private static TaskScheduler countdownTimer = null;
    private static String warnText = "";
    private static String warnTitle = "";
    private static boolean thumbUpEnabled = true;
    private static boolean speakLimited = false;
    private static boolean readyToShow = false;
    private static boolean pendingLike = false;
    private static boolean commandSent = false;
    private static String titleText = "";
    /**
     * Room type saved by onShutdown just before it shows the reconnect dialog.
     */
    private static int reconnectRoomType = 0;
    /**
     * Limits sendDynamicJoin to one run per room session; initialize and uninitialize clear it.
     */
    private static boolean selfJoinShown = false;
    private static int countdownSeconds = 0;
    private static int fanCount = 0;
    private static ChatRoomSkinManager roomTheme = null;
    /**
     * initialize uses postValue, so observers receive the new skin on the main thread even if
     * initialize runs on another thread.
     */
    private static MutableLiveData<ChatRoomSkinManager> themeLiveData = new MutableLiveData<>();

    /**
     * Default display time of a dynamic message in milliseconds, used as the delay of most dismiss
     * messages.
     */
    static final long DYNAMIC_DURATION = 3000;

    /**
     * Drops the feed when there is no room or when it concerns the owner, so the owner's own kick
     * events never appear.
     */
    static void enqueueKickOutFeed(NewsFeed news) {
        if (null != currentRoom && currentRoom.getOwnerId() != news.getUserId()) {
            kickOutFeedQueue.add(news);
            dispatchNextFeed();
        }
    }

    /**
     * Resets all per-room UI state for a new session. The room argument only supplies the skin's
     * type and id; currentRoom itself is read from ChatRoomManager.
     */
    static void initialize(Room room) {
        ChatRoomManager.logRoom("========== RoomUIManager initialize =========");
        currentRoom = ChatRoomManager.getRoom();
        audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);

        // Clears the old handler's delayed messages before it is replaced. Otherwise dismiss
        // messages from the previous session would still fire and call dispatchNextFeed against
        // the new queues.
        removeAllMessages();
        messageHandler = new MessageHandler();

        dynamicMessage.setMemberMsgInfo(null);
        dynamicMessage.setMessageContent("");
        // Builds the room skin and publishes it, then asks RoomEventManager to load room events.
        roomTheme = new ChatRoomSkinManager(room.getRoomType(), room.getSkinId());
        themeLiveData.postValue(roomTheme);
        RoomEventManager.INSTANCE.fetchRoomEvents();

        // Fresh queues drop anything left from a previous room.
        kickOutFeedQueue = new LinkedBlockingQueue();
        memberFeedQueue = new LinkedBlockingQueue();
        warnQueue = new LinkedBlockingQueue();
        giftNotifyQueue = new LinkedBlockingQueue();
        monutsAnimQueue = new LinkedBlockingQueue();
        giftSpreadQueue = new LinkedBlockingQueue();
        liveVideoQueue = new LinkedBlockingQueue();
        soloModeQueue = new LinkedBlockingQueue();
        musicFeedQueue = new LinkedBlockingQueue();
        thumbUpQueue = new LinkedBlockingQueue();
        scrawlQueue = new LinkedBlockingQueue();
        calteZaQueue = new LinkedBlockingQueue();
        adminFeedQueue = new LinkedBlockingQueue();
        redEnvelopeQueue = new LinkedBlockingQueue();
        roomStateMap = new LinkedHashMap();
        pendingList = new ArrayList();

        limitSpeakSeconds = -1;
        currentGiftNotify = null;
        lastRoomMsg = null;

        // Turns the praise gift off and marks the UI as in the background until
        // setBackgroundAndFlush says otherwise.
        praiseModel.setOpen(false);
        backgroundFlag.set(true);
        readyToShow = false;
        thumbUpEnabled = true;
        selfJoinShown = false;
        pendingLike = false;
        // The three values are only the fallback passed to ConfigManager2.getList; the list it
        // returns replaces the field.
        roomTags.clear();
        roomTags.add(1019);
        roomTags.add(1025);
        roomTags.add(1031);
        roomTags = ConfigManager2.getList(ConfigManager2.CHAT_ROOM_THUMB_UP_FLOWER, roomTags);

        shutdownType = -1;
        scrawlActive = false;
        calteZaActive = false;
        vipEnterShown = false;
        roomLayoutFlag = false;

        // Takes the wake lock and refreshes room audio focus, then starts the like countdown; that
        // countdown does nothing if no user is logged in (master id 0).
        wakeLock = PowerHelper.acquirePartialWakeLock(AppContext.getContext(), "RoomUI wake lock");
        AudioSingletonProvider.getNormalRoomAudio().refreshFocus();
        startLikeCountdown();

        liveVideoActive = false;
        readyFlag = true;
        scrawlMode = 1;
        themeType = 2;

        pendingCountdown = null;
        activeCountdown = null;

        warnText = "";
        warnTitle = "";
        countdownSeconds = 0;
        fanCount = 0;

    }

    public static String getTitleText() {
        return titleText;
    }

    public static void setTitleText(String titleText) {
        RoomUIManager.titleText = titleText;
    }

    /**
     * A non-zero countdown, or no handler yet, only starts the shutdown countdown. A zero
     * countdown handles the shutdown at once, on the main handler, by setting shutdownType and
     * choosing between the audio-record error dialog, reconnect, the type-changed dialog, a toast
     * with a state reset, or the shutdown dialog.
     */
    static void onShutdown(int countdown, int type) {

        if (countdown != 0 || null == messageHandler) {
            beginShutdownCountdown(countdown);
            return;
        }
        messageHandler.post(() -> {
            shutdownType = type;

            // Types 107 and 113 only show RoomHelper's audio-record error dialog, and only when an
            // activity exists and the room is not active; no reconnect or reset follows.
            if (type == 107 || type == 113) {
                if (AppContext.getCurrentActivity() != null && !isRoomActive()) {
                    RoomHelper.showAudioRecordErrorDialog(AppContext.getCurrentActivity());
                }
                return;
            }
            FragmentActivity activity = AppContext.getCurrentActivity();
            // Example: type 1 while RoomReconnect is idle takes this branch and reconnects. Types
            // 0, 6 and 114 fall through, and so does any type while a reconnect is already
            // running.
            int currentType = shutdownType;
            if (currentType != 0 && currentType != 6 && currentType < 100
                    && RoomReconnect.isIdle()) {

                // No dialog is shown over the room screens themselves or over an activity that is
                // gone, but the reconnect below still starts in every case.
                if (activity == null || activity instanceof RoomFrameworkUI ||
                        activity instanceof FunRoomFrameworkUI || !ActivityHelper.isActivityRunning(activity)) {
                    Logger2.info("onChatRoomShutDown", "can not show ReconnectDialog");
                } else {
                    // Records the room type for the reconnect flow before the dialog takes the
                    // room.
                    setReconnectRoomType(ChatRoomManager.getRoom().getRoomType());
                    RoomReconnectDialog dialog = new RoomReconnectDialog();
                    dialog.setRoom(ChatRoomManager.getRoom());
                    Logger2.info("onChatRoomShutDown", "show ReconnectDialog " + activity);
                    dialog.show(activity, "RoomReconnectDialog");
                }

                // The reconnect runs on the common thread, off the main thread this lambda runs
                // on.
                Dispatcher.runOnCommonThread( () -> RoomReconnect.startReconnect(ChatRoomManager.getRoom()));
                return;
            }

            // Type 6 forces the background path, so it always reaches the type-changed dialog code
            // below and never showShutdownDialog.
            if (shutdownType == 6) {
                backgroundFlag.set(true);
            }
            if (backgroundFlag.get()) {
                // For every type except 6, sends 40120016 and 40120033 before the toast and reset
                // below.
                if (shutdownType != 6) {
                    MessageProxy.sendEmptyMessage(40120016);
                    MessageProxy.sendEmptyMessage(40120033);
                }

                // Type 6 gets a two-button dialog only when the activity is running; otherwise it
                // falls through to the toast, which then shows the type-changed text.
                if(shutdownType == 6 && ActivityHelper.isActivityRunning(activity)) {

                    AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
                    builder.setTitle(R.string.common_prompt);
                    builder.setMessage(AppContext.getContext().getString(R.string.vst_string_chat_room_type_changed_a));

                    builder.setNegativeButton(R.string.common_cancel, (dialogInterface, which) -> {
                        // The room is removed from RoomListManager only if shutdownType has since
                        // become 0 and the room's own type is 0; either way the state reset runs
                        // afterwards on the common thread.
                        if (shutdownType == 0) {
                            Room room = currentRoom;
                            if (room != null && room.getType() == 0) {
                                RoomListManager.removeRoom(currentRoom.getId());
                            }
                        }
                        Dispatcher.runOnCommonThread(() -> {
                            RoomManagerHub.resetRoomState();
                            MessageProxy.sendEmptyMessage(40120033);
                            MessageProxy.sendEmptyMessage(40120016);
                        });
                    });
                    // The owner id is read before resetRoomState, then sent as the payload of
                    // 40120341 after the two reset messages.
                    builder.setPositiveButton(R.string.vst_string_common_ok, (dialogInterface, which) -> Dispatcher.runOnCommonThread( () -> {
                            int ownerId = ChatRoomManager.getRoom().getOwnerId();
                            RoomManagerHub.resetRoomState();
                            MessageProxy.sendEmptyMessage(40120033);
                            MessageProxy.sendEmptyMessage(40120016);
                            MessageProxy.sendMessage(40120341, ownerId);
                        }));
                    Dialog dialog = builder.create();
                    // The dialog cannot be dismissed by back or by touching outside, so one of the
                    // two buttons must run.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;

                }
                // Background path for the other types: toast the reason from getShutdownMessage,
                // then reset the room state on the common thread.
                ToastUtils.showTextDefault(getShutdownMessage(type));
                Dispatcher.runOnCommonThread(RoomManagerHub::resetRoomState);

                return;
            }

            // Foreground and room not active: show the exit or rejoin dialog. When the room is
            // active, nothing further happens here.
            if (!isRoomActive()) {

                showShutdownDialog();
            }

        });

    }

    /**
     * Depends on initialize having set audioManager; before that, or after uninitialize, it only
     * logs an error.
     */
    static void resumeAudioRoute() {
        if (audioManager == null) {
            Logger2.error("sAudioManager == null");
            return;
        }

        AudioSingletonProvider.getNormalRoomAudio().resumeFocus();
        MessageProxy.sendEmptyMessage(40120046);

    }

    /**
     * Each enqueue method below ignores the feed when there is no current room. Otherwise it
     * queues the feed and calls dispatchNextFeed, which shows it at once only if no
     * higher-priority message is holding the slot.
     */
    public static void enqueueAdminFeed(NewsFeed news) {
        if (null != currentRoom) {
            adminFeedQueue.add(news);
            dispatchNextFeed();
        }
    }

    public static void enqueueScrawlFeed(NewsFeed news) {
        if (null != currentRoom) {
            scrawlQueue.add(news);
            dispatchNextFeed();
        }
    }

    public static void enqueueMusicFeed(NewsFeed news) {
        if (null != currentRoom) {
            musicFeedQueue.add(news);
            dispatchNextFeed();
        }
    }


    public static void enqueueThumbUpFeed(NewsFeed news) {
        if (null != currentRoom) {
            thumbUpQueue.add(news);
            dispatchNextFeed();
        }
    }

    public static void enqueueLiveVideoFeed(NewsFeed news) {
        if (null != currentRoom) {
            liveVideoQueue.add(news);
            dispatchNextFeed();
        }
    }

    static void enqueueRedEnvelope(NewsFeed news) {
        if (null != currentRoom) {
            redEnvelopeQueue.add(news);
            dispatchNextFeed();
        }
    }

    public static void enqueueSoloFeed(NewsFeed news) {
        if (null != currentRoom) {
            soloModeQueue.add(news);
            dispatchNextFeed();
        }
    }

    /**
     * Skips the currentRoom check, and unlike enqueueMemberJoinFeed it adds to the member queue
     * without clearing it.
     */
    static void enqueueFeedImmediate(NewsFeed news) {
        memberFeedQueue.add(news);
        dispatchNextFeed();
    }

    /**
     * Clears the queue first, so only the newest join waits. For example, three joins arriving
     * while a message is up leave just the third to show next. Joins by the owner, or any join
     * while not in a room, are dropped.
     */
    static void enqueueMemberJoinFeed(NewsFeed news) {
        if (null != currentRoom && currentRoom.getOwnerId() != news.getUserId()) {
            if (memberFeedQueue.size() > 0) {
                memberFeedQueue.clear();
            }
            memberFeedQueue.add(news);
            Logger2.debug("sMemberNewsFeeds : ---------------> " + memberFeedQueue.size());
            dispatchNextFeed();
        }
    }

    /**
     * Builds a type-1 (join) feed for the member. The member info is sent with 40120007 even when
     * enqueueMemberJoinFeed drops the feed.
     */
    public static void onMemberJoin(int userId, String userName, int joinType, int relatedUserId,
            String relatedUserName, MemberWealthInfo memberWealthInfo, int specialEffectID,
            int specialEffectPeerID, MemberInfo memberInfo) {
        NewsFeed newsFeed = new NewsFeed(userId, userName, 1);
        newsFeed.setJoinType(joinType);
        newsFeed.setRelatedUserId(relatedUserId);
        newsFeed.setRelatedUserName(relatedUserName);
        newsFeed.setMemberWealthInfo(memberWealthInfo);
        newsFeed.setSpecialEffectID(specialEffectID);
        newsFeed.setSpecialEffectPeerID(specialEffectPeerID);
        enqueueMemberJoinFeed(newsFeed);
        MessageProxy.sendMessage(40120007, memberInfo);
    }


    /**
     * The duration is in seconds; processWarn multiplies it by 1000. There is no currentRoom check
     * here.
     */
    static void enqueueWarn(String text, int duration) {
        RoomWarn info = new RoomWarn(text, duration);
        warnQueue.add(info);
        dispatchNextFeed();
    }

    /**
     * Only queues the notification; nothing is dispatched. Readers use peekGiftNotify and
     * pollGiftNotify, and setBackgroundAndFlush drains the queue when the UI goes to the
     * background.
     */
    public static void enqueueGiftNotify(GiftNotifyData notifyData) {
        giftNotifyQueue.add(notifyData);
    }

    /**
     * Mount animations are kept only while in the foreground and while the queue exists; any other
     * time they are silently dropped.
     */
    public static void enqueueMonutsAnim(RoomMonutsAnimInfo info) {
        if (!backgroundFlag.get()) {
            if (null != monutsAnimQueue) {
                monutsAnimQueue.add(info);
            }
        }
    }

    static void enqueueGiftSpread(GiftSpreadData notifyData) {
        if (null != currentRoom) {
            giftSpreadQueue.add(notifyData);
            dispatchNextFeed();
        }
    }

    public static int getShutdownType() {
        return shutdownType;
    }

    public static void setPaused(boolean paused) {
        RoomUIManager.pausedFlag = paused;
    }

    /**
     * Removing first moves an existing key to the end of the insertion order; a plain put would
     * keep its old position. Example: put 1, put 2, put 1 gives order 2, 1, so getRoomStateEntry
     * returns key 1. These methods lock on the class, the same lock the process methods use.
     */
    public static synchronized void putRoomState(int key, int value) {
        RoomUIManager.removeRoomState(key);
        if (null != roomStateMap) {
            roomStateMap.put(key, value);
        }
    }

    /**
     * Returns 0 both for a missing key and before initialize, so callers cannot tell those apart
     * from a stored 0.
     */
    public static synchronized int getRoomState(int key) {
        if (null != roomStateMap) {
            Integer i = (Integer) roomStateMap.get(key);
            return null == i ? 0 : i;
        } else
            return 0;
    }

    /**
     * Walks the whole entry set to reach the last entry, which is the most recently put key.
     * Returns null for an empty map or before initialize.
     */
    public static synchronized Map.Entry getRoomStateEntry() {
        if (null == roomStateMap)
            return null;
        Iterator it = roomStateMap.entrySet().iterator();
        Map.Entry entry = null;
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
        }
        return entry;
    }

    public static synchronized void removeRoomState(int key) {
        if (null != roomStateMap) {
            roomStateMap.remove(key);
        }
    }

    static synchronized void clearRoomStateMap() {
        if (null != roomStateMap) {
            roomStateMap.clear();
        }
    }

    /**
     * Shows the current user's own join at most once per session, when there is a special effect
     * (id above 0), a wealth level of 11 or more, or VipManager's loading flag is set. Example:
     * level 12 with no effect is shown; level 5 with no effect is not, and the flag is still set,
     * so the join is not offered again.
     */
    public static void sendDynamicJoin(int joinType, int relatedUserId, String relatedUserName, int specialEffectID, int specialEffectPeerID) {

        if (!selfJoinShown) {
            MemberWealthInfo memberWealthInfo = RoomManagerHub.getZenlaRioManager().getMember(MasterManager.getMasterId()).getMemberWealthInfo();
            boolean showDynamicMessage = specialEffectID > 0;

            if (null != memberWealthInfo) {
                // Marks the user's wealth info for dynamic display whether or not the join is
                // finally shown.
                memberWealthInfo.setShowDynamicMessage(true);
                WealthLevelTable wealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
                // With no WealthLevelTable loaded the level counts as 0, so only a special effect
                // or the VIP flag can cause display.
                int level = null != wealthLevelTable
                        ? wealthLevelTable.getLevelFor(memberWealthInfo.getWealth()).getLevel() : 0;
                if (level >= 11 || VipManager.INSTANCE.getLoading().get())
                    showDynamicMessage = true;
            }

            if (showDynamicMessage) {
                NewsFeed newsFeed = new NewsFeed(MasterManager.getMasterId(), MasterManager.getMasterName(), 1);
                newsFeed.setJoinType(joinType);
                newsFeed.setRelatedUserId(relatedUserId);
                newsFeed.setRelatedUserName(relatedUserName);
                if (null != memberWealthInfo) {
                    // Sets the user id on the wealth info to the current user's id before it is
                    // attached to the feed.
                    memberWealthInfo.setUserId(MasterManager.getMasterId());
                }
                newsFeed.setMemberWealthInfo(memberWealthInfo);
                newsFeed.setSpecialEffectID(specialEffectID);
                newsFeed.setSpecialEffectPeerID(specialEffectPeerID);
                enqueueMemberJoinFeed(newsFeed);
            }
            selfJoinShown = true;
        }

    }


    /**
     * Ignored outside a room. dispatchNextFeed shows the limit when processLimitSpeak's turn
     * comes.
     */
    static void setLimitSpeak(int secs, int limitSpeakUserId) {
        if (null != currentRoom) {
            limitSpeakSeconds = secs;
            RoomUIManager.limitSpeakUserId = limitSpeakUserId;
            dispatchNextFeed();
        }
    }


    public static void setSpeakLimited(boolean flag) {
        speakLimited = flag;
    }

    public static boolean isSpeakLimited() {
        return speakLimited;
    }

    public static void setPendingSeat(boolean flag) {
        pendingSeat = flag;
    }

    /**
     * State 1 arms MAGIC_FINGER_DISMISS for DYNAMIC_DURATION; when it fires, the handler resets
     * AudioFocusManager. Any other state cancels that timer. Both paths send 40120028.
     */
    static void updateCalteZa(int state) {
        if (state == 1) {
            calteZaActive = true;
            sendHandlerDelayed(MessageHandler.MAGIC_FINGER_DISMISS, DYNAMIC_DURATION);
        } else {
            calteZaActive = false;
            removeHandlerMessage(MessageHandler.MAGIC_FINGER_DISMISS);
        }
        MessageProxy.sendEmptyMessage(40120028);
    }

    public static boolean isCalteZaActive() {
        return calteZaActive;
    }

    public static boolean isAdminPresent() {
        return adminPresent;
    }

    public static void setAdminPresent(boolean adminPresent) {
        RoomUIManager.adminPresent = adminPresent;
    }

    public static boolean isLiveVideoActive() {
        return liveVideoActive;
    }

    public static void setLiveVideoActive(boolean liveVideoActive) {
        RoomUIManager.liveVideoActive = liveVideoActive;
    }

    public static int getCountdownSeconds() {
        return countdownSeconds;
    }

    public static void setCountdownSeconds(int countdownSeconds) {
        RoomUIManager.countdownSeconds = countdownSeconds;
    }

    /**
     * Replaces the active countdown and restarts the one-second timer on it.
     */
    public static void setScrawlCountdownAndStart(RankEntry rankEntry){
        activeCountdown = rankEntry;
        startScrawlCountdown();
    }

    /**
     * Splits thumbUpSeconds into minutes and seconds for the tip; for example 125 gives 2 and 5.
     */
    public static String formatThumbUpTime(){
        int minutes = thumbUpSeconds / 60;
        int seconds = thumbUpSeconds - minutes * 60;
        return  String.format(AppContext.getContext().getString(R.string.chat_room_room_owner_close_thumb_up_flowers_tips),
                minutes, seconds);
    }

    // Shows the next pending dynamic message by priority, or clears the message when nothing is pending
    private static void dispatchNextFeed() {
        // The || chain stops at the first source that returns true. A source returns true when it
        // shows an item or while its own message is still up. processWarn also returns true when
        // there is no handler, so before initialize nothing below it runs and the message is never
        // cleared.
        if (processWarn() || processMemberFeed() || processShutdownCountdown() ||
                processKickOutFeed() || processLimitSpeak() || processLiveVideo() || processSoloOpen()
                || processGiftSpread() || processMusicFeed() || processThumbUpFeed() ||
                processScrawlOpen() || processCalteZa() || processAdminFeed() || processRedEnvelopeSpread()) {
            return;
        } else {
            // Nothing is pending or showing, so the shared message is emptied and the UI is told
            // to refresh.
            dynamicMessage.setMemberMsgInfo(null);
            dynamicMessage.setMessageContent("");
            MessageProxy.sendEmptyMessage(40120045);
        }

    }
    /**
     * Bound to the main looper, so every dispatchNextFeed caused by a dismiss runs on the UI
     * thread. The what codes double as the "currently showing" markers tested by
     * hasPendingMessage.
     */
    private static class MessageHandler extends Handler {
        static final int DYNAMIC_DISMISS = 1;
        static final int SHUTDOWN_TIMER = 2;
        static final int DYNAMIC_MEMBER_DISMISS = 3;
        static final int DYNAMIC_ENTER_DISMISS = 4;
        static final int LIMIT_SPEAK_DISMISS = 7;
        static final int MAGIC_FINGER_DISMISS = 8;
        static final int DYNAMIC_GIFT_DISMISS = 10;
        static final int DYNAMIC_LIVE_VIDEO_DISMISS = 11;
        static final int DYNAMIC_SOLO_DISMISS = 12;
        static final int DYNAMIC_MUSIC_DISMISS = 13;
        static final int DYNAMIC_THUMB_UP_DISMISS = 14;
        static final int DYNAMIC_SCRAWL_DISMISS = 15;
        static final int DYNAMIC_MAGIC_FINGER_OPEN = 16;
        static final int DYNAMIC_ADMIN_DISMISS = 17;
        static final int DYNAMIC_RED_ENVELOPE_DISMISS = 18;

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Android removes a message from the queue before handling it. By the time this
                // runs, hasMessages no longer sees the code, so its source stops blocking and
                // dispatchNextFeed can show the next item.
                case DYNAMIC_DISMISS:
                case DYNAMIC_MEMBER_DISMISS:
                case DYNAMIC_ENTER_DISMISS:
                case LIMIT_SPEAK_DISMISS:
                case DYNAMIC_GIFT_DISMISS:
                case DYNAMIC_LIVE_VIDEO_DISMISS:
                case DYNAMIC_SOLO_DISMISS:
                case DYNAMIC_MUSIC_DISMISS:
                case DYNAMIC_THUMB_UP_DISMISS:
                case DYNAMIC_SCRAWL_DISMISS:
                case DYNAMIC_MAGIC_FINGER_OPEN:
                case DYNAMIC_ADMIN_DISMISS:
                case DYNAMIC_RED_ENVELOPE_DISMISS:
                    RoomUIManager.dispatchNextFeed();
                    break;
                // Each tick lowers the countdown and re-arms one second later; for example 3 then
                // 2, 1, 0. Once it is already 0 the timer is not re-armed, so
                // processShutdownCountdown no longer claims the slot. 40120067 is sent on every
                // tick, including the last.
                case SHUTDOWN_TIMER:
                    if (shutdownCountdown > 0) {
                        shutdownCountdown = shutdownCountdown - 1;
                        sendEmptyMessageDelayed(SHUTDOWN_TIMER, 1000);
                        RoomUIManager.dispatchNextFeed();
                    }
                    MessageProxy.sendEmptyMessage(40120067);
                    break;
                // Does not dispatch; it only resets audio focus and sends 40120028, the same
                // notification updateCalteZa sends.
                case MAGIC_FINGER_DISMISS:
                    AudioFocusManager.reset();
                    MessageProxy.sendEmptyMessage(40120028);
                    break;
                default:
                    break;
            }
        }
    }

    public static long getPraiseTime() {
        return praiseTime;
    }

    public static void setPraiseStartTime(long praiseStartTime) {
        RoomUIManager.praiseStartTime = praiseStartTime;
    }


    public static PraiseGiftCntModel getPraiseModel() {
        return praiseModel;
    }

    /**
     * The open flag and user name are always copied. Numeric fields are copied only when positive,
     * so a zero or negative value keeps the stored one; for example giftCount 0 leaves the
     * previous count in place.
     */
    public static void updatePraiseModel(PraiseGiftCntModel praiseModel) {
        RoomUIManager.praiseModel.setOpen(praiseModel.isOpen());


        if (praiseModel.getGiftCount() > 0)
            RoomUIManager.praiseModel.setGiftCount(praiseModel.getGiftCount());
        if (praiseModel.getOnceGiftCount() > 0)
            RoomUIManager.praiseModel.setOnceGiftCount(praiseModel.getOnceGiftCount());
        if (praiseModel.getGiftId() > 0)
            RoomUIManager.praiseModel.setGiftId(praiseModel.getGiftId());
        if (praiseModel.getPraiseGiveGiftUserID() > 0)
            RoomUIManager.praiseModel.setPraiseGiveGiftUserID(praiseModel.getPraiseGiveGiftUserID());
        if (praiseModel.getPraiseUserID() > 0)
            RoomUIManager.praiseModel.setPraiseUserID(praiseModel.getPraiseUserID());
        RoomUIManager.praiseModel.setPraiseUserName(praiseModel.getPraiseUserName());
    }

    public static void setLastPraiseTime(long praiseTime) {
        RoomUIManager.praiseTime = praiseTime;
    }

    /**
     * Top priority. While its own DYNAMIC_DISMISS is pending it returns true and blocks everything
     * else.
     */
    private static synchronized boolean processWarn() {
        if (null != messageHandler && !hasPendingMessage(MessageHandler.DYNAMIC_DISMISS)) {
            if (!warnQueue.isEmpty()) {
                RoomWarn warn = (RoomWarn) warnQueue.poll();
                if (null == warn)
                    return false;
                // Cancels the member message's timer. When the warning ends, processMemberFeed
                // then sees no pending member message and moves on to queued items instead of
                // waiting for the old timer.
                removeHandlerMessage(MessageHandler.DYNAMIC_MEMBER_DISMISS);
                dynamicMessage.setMessageContent(warn.getText());
                // The warning's duration is in seconds; for example 5 becomes a 5000 ms display.
                sendHandlerDelayed(MessageHandler.DYNAMIC_DISMISS, warn.getDuration() * 1000);
                MessageProxy.sendEmptyMessage(40120045);
                return true;
            }
            return false;
        }
        return true;
    }

    private static synchronized boolean processMemberFeed() {
        // While a member message is showing, this returns true and blocks all lower-priority
        // sources.
        if (!hasPendingMessage(MessageHandler.DYNAMIC_MEMBER_DISMISS)) {
            // Types 1, 2 and 12 are joins, exits and the restore tip. Any other type changes no
            // content but still holds the slot for the duration already stored in the message.
            if (null != memberFeedQueue && !memberFeedQueue.isEmpty()) {
                NewsFeed feed = (NewsFeed) memberFeedQueue.poll();
                if (null == feed)
                    return false;
                CharSequence userName = feed.getUserName();
                // Turns emoji in the name into small images and tints it with the theme color
                // before storing it as the user name.
                CharSequence ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
                dynamicMessage.setUserName(RoomHelper.tintWithThemeColor(ssb).toString());
                if (feed.getType() == 1) {

                    dynamicMessage.setmType(feed.getType());
                    //房间监听用户进房，如果有坐骑，获取坐骑动画时长，动画时长设定为显示时长
                    int enterEffectId = feed.getSpecialEffectID();
                    // A join with an entrance effect uses the effect's animation length, in
                    // seconds, as its display time; for example 4 gives 4000 ms. With no effect,
                    // or an effect of length 0, it uses DYNAMIC_DURATION.
                    if (enterEffectId > 0) {
                        EnterRoomEffectManager.INSTANCE.load(enterEffectId, true, enterRoomSEBean -> {
                            if (enterRoomSEBean != null && enterRoomSEBean.getAnimDuration() > 0) {
                                int showTime = (enterRoomSEBean.getAnimDuration() * 1000);
                                dynamicMessage.setDynamicMsgDuration(showTime);
                            } else {
                                dynamicMessage.setDynamicMsgDuration((int) DYNAMIC_DURATION);
                            }
                        });
                    } else {
                        dynamicMessage.setDynamicMsgDuration((int) DYNAMIC_DURATION);
                    }

                    // When the parsed name is empty, the related user's name is shown instead.
                    CharSequence name = TextUtils.isEmpty(ssb) ? feed.getRelatedUserName() : ssb;
                    dynamicMessage.setSpecialEffectID(feed.getSpecialEffectID());
                    dynamicMessage.setSpecialEffectPeerID(feed.getSpecialEffectPeerID());
                    dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(name), AppContext.getText(R.string.room_enter_room)));
                    dynamicMessage.setMemberMsgInfo(feed.getMemberWealthInfo());
                    dynamicMessage.setUserId(feed.getUserId());
                } else if (feed.getType() == 2) {
                    dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
                    dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb), AppContext.getText(R.string.room_exit_room)));
                    dynamicMessage.setDynamicMsgDuration((int) DYNAMIC_DURATION);
                } else if (feed.getType() == 12) {
                    dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(AppContext.getText(R.string.vst_string_room_owner)), AppContext.getContext().getString(R.string.chat_room_daodao_msg_restore_tips)));
                    dynamicMessage.setDynamicMsgDuration((int) DYNAMIC_DURATION);
                }

                // The member timer uses whatever duration the message holds at this point.
                sendHandlerDelayed(MessageHandler.DYNAMIC_MEMBER_DISMISS, dynamicMessage.getDynamicMsgDuration());
                MessageProxy.sendEmptyMessage(40120045);
                return true;
            }
            return false;
        }
        return true;
    }

    public static void setReadyFlag(boolean flag) {
        RoomUIManager.readyFlag = flag;
    }

    /**
     * Claims the slot for as long as the shutdown timer is armed; it consumes no queue. Example:
     * 125 seconds shows as 2'05".
     */
    private static synchronized boolean processShutdownCountdown() {
        if (hasPendingMessage(MessageHandler.SHUTDOWN_TIMER)) {
            int seconds = shutdownCountdown;
            String time = seconds / 60 + "'" + String.format("%02d", seconds % 60) + "\"";
            if (dynamicMessage.getMemberMsgInfo() == null) {
                MemberWealthInfo info = new MemberWealthInfo();
                info.setUserId(ChatRoomManager.getRoom().getOwnerId());
                info.setShowDynamicMessage(true);
            }
            // Blank wealth info, so no member decoration is shown with the countdown text.
            dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
            String content = AppContext.getString(R.string.vst_string_localized_new_room_shur_down, RoomHelper.tintWithThemeColor(time));
            dynamicMessage.setMessageContent(content);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }

    /**
     * From here on, a source checks for queued items before checking its timer. Its own pending
     * dismiss blocks lower sources only while more items of its kind are waiting; with an empty
     * queue it returns false, and a lower source may overwrite the message.
     */
    private static synchronized boolean processGiftSpread() {
        if (null != giftSpreadQueue && !giftSpreadQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_GIFT_DISMISS)) {
                return true;
            }
            GiftSpreadData giftNotify = (GiftSpreadData) giftSpreadQueue.poll();
            if (null == giftNotify)
                return false;

            // Only gift states other than 2 rewrite the text, but the dismiss timer is armed for
            // every polled item.
            if (giftNotify.getGiftStateType() != 2){
                CharSequence spanGiverName = UserDisplayUtils.getDisplayNameOrDefault(
                        giftNotify.getGiftGiverId(),
                        UserCardManager.getUserCard(giftNotify.getGiftGiverId()),
                        giftNotify.getGiftGiverName()
                );

                // Red-envelope gifts and other gifts get different suffixes after the giver's
                // tinted name.
                boolean isRedEnvelopGift = RedEnvelopManager.isRedEnvelopGift(giftNotify.getGiftId());
                if (isRedEnvelopGift){
                    dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(spanGiverName), " ", AppContext.getContext().getText(R.string.red_envelop_at_daodao)));
                }else {
                    dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(spanGiverName), " ", AppContext.getContext().getText(R.string.chat_room_distribute_gift_news_notify)));
                }
            }

            sendHandlerDelayed(MessageHandler.DYNAMIC_GIFT_DISMISS, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }


    /**
     * The name is looked up from the user card by id, not taken from the feed.
     */
    private static synchronized boolean processMusicFeed() {
        if (null != musicFeedQueue && !musicFeedQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_MUSIC_DISMISS)) {
                return true;
            }
            NewsFeed feed = (NewsFeed) musicFeedQueue.poll();
            if (null == feed)
                return false;
            String userName = UserCardManager.getUserName4(feed.getUserId());
            CharSequence ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
            dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb),
                    AppContext.getContext().getString(R.string.vst_string_music_room_dynamic_message)));
            sendHandlerDelayed(MessageHandler.DYNAMIC_MUSIC_DISMISS, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }


    /**
     * Type 10 is the open text and type 11 the close text. Both are credited to the room's
     * order-id user. Other types only hold the slot.
     */
    private static synchronized boolean processThumbUpFeed() {
        if (null != thumbUpQueue && !thumbUpQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_THUMB_UP_DISMISS)) {
                return true;
            }
            NewsFeed feed = (NewsFeed) thumbUpQueue.poll();
            if (null == feed)
                return false;
            int type = feed.getType();
            if (type == 10) {
                dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(UserCardManager.getUserName4(ChatRoomManager.getRoom().getOrderId())),
                        AppContext.getContext().getString(R.string.chat_room_room_open_thumb_up_flowers)));
            } else if (type == 11) {
                dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(UserCardManager.getUserName4(ChatRoomManager.getRoom().getOrderId())),
                        AppContext.getContext().getString(R.string.chat_room_room_close_thumb_up_flowers)));
            }
            sendHandlerDelayed(MessageHandler.DYNAMIC_THUMB_UP_DISMISS, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }


    /**
     * The feed's content is not read; each queued item shows the same room-master "opened scrawl"
     * text.
     */
    private static synchronized boolean processScrawlOpen() {
        if (null != scrawlQueue && !scrawlQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_SCRAWL_DISMISS)) {
                return true;
            }
            NewsFeed feed = (NewsFeed) scrawlQueue.poll();
            if (null == feed)
                return false;
            dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(AppContext.getText(R.string.room_master)),
                    AppContext.getContext().getString(R.string.chat_room_owner_open_scrawl)));
            sendHandlerDelayed(MessageHandler.DYNAMIC_SCRAWL_DISMISS, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }

    /**
     * RoomHelper.getCalteZaName(type) supplies the name placed three times into the usage tip.
     */
    private static synchronized boolean processCalteZa() {
        if (null != calteZaQueue && !calteZaQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_MAGIC_FINGER_OPEN)) {
                return true;
            }
            NewsFeed feed = (NewsFeed) calteZaQueue.poll();
            if (null == feed)
                return false;
            String userName = UserDisplayUtils.getDisplayNameOrDefault(feed.getUserId(), null, UserCardManager.getUserName4(feed.getUserId()));
            SpannableStringBuilder ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
            String fingerName = RoomHelper.getCalteZaName(feed.getType());
            String tips = String.format(AppContext.getContext().getString(R.string.magic_finger_use_tips), fingerName, fingerName, fingerName);
            dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb), tips));
            sendHandlerDelayed(MessageHandler.DYNAMIC_MAGIC_FINGER_OPEN, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }

    /**
     * Uses up the pending value, setting it back to -1 so it shows once. Only room mode 1 writes
     * text; in other modes the timer is still armed and the earlier content stays. A positive
     * value fills the title and seconds, for example owner title and "60"; 0 uses the default
     * text.
     */
    private static synchronized boolean processLimitSpeak() {
        int seconds = RoomUIManager.limitSpeakSeconds;
        if (seconds != -1) {
            if (hasPendingMessage(MessageHandler.LIMIT_SPEAK_DISMISS)) {
                return true;
            }
            RoomUIManager.limitSpeakSeconds = -1;
            if (ChatRoomManager.getRoomMode() == 1) {
                if (seconds > 0) {
                    String extraMessage = AppContext.getContext().getString(R.string.chat_room_limit_speak_mode_tips_format);
                    dynamicMessage.setMessageContent(String.format(Locale.ENGLISH, extraMessage,
                            getRoomOwnerTitle(RoomUIManager.limitSpeakUserId), String.valueOf(seconds)));
                } else {
                    dynamicMessage.setMessageContent(AppContext.getContext().getString(R.string.vst_string_chat_room_limit_speak_mode_tips_default));
                }
                dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
            }
            sendHandlerDelayed(MessageHandler.LIMIT_SPEAK_DISMISS, DYNAMIC_DURATION);

            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }

    /**
     * The user-card name comes first, and the feed's own name is used when that is empty. Types 3
     * to 6 choose the kick, blacklist, owner-forbid and system-forbid suffixes; other types show
     * the name with no suffix.
     */
    private static synchronized boolean processKickOutFeed() {
        if (null != kickOutFeedQueue && !kickOutFeedQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_ENTER_DISMISS)) {
                return true;
            }
            NewsFeed newsFeed = (NewsFeed) kickOutFeedQueue.poll();
            if (null == newsFeed)
                return false;
            String userName = UserCardManager.getUserName4(newsFeed.getUserId());
            if (TextUtils.isEmpty(userName)) {
                userName = newsFeed.getUserName() == null ? null : newsFeed.getUserName().toString();
            }
            CharSequence ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
            String message = "";
            if (newsFeed.getType() == 3) {
                message = formatStringRes("", R.string.chat_room_kick_out_suffix);
            } else if (newsFeed.getType() == 4) {
                message = formatRoomRoleText(newsFeed.getManagerId(), R.string.chat_room_be_added_blacklist);
            } else if (newsFeed.getType() == 5) {
                message = formatRoomRoleText(newsFeed.getManagerId(), R.string.chat_room_forbid_by_owner_suffix);
            } else if (newsFeed.getType() == 6) {
                message = AppContext.getContext().getString(R.string.vst_string_chat_room_forbid_by_sys_admin_suffix);
            }
            dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
            // In right-to-left layouts the name is wrapped in U+200F right-to-left marks so
            // bidirectional reordering keeps it attached to its suffix.
            if(RtlUtils.isRTL()){
                CharSequence format = "\u200f" + ssb + "\u200f";
                dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(format), " ", message));

            }else {
                dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb), " ", message));
            }


            sendHandlerDelayed(MessageHandler.DYNAMIC_ENTER_DISMISS, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }

    /**
     * The owner is shown by title; any other user by their card name. currentRoom is assumed
     * non-null, which enqueueSoloFeed ensures when it accepts a feed.
     */
    private static synchronized boolean processSoloOpen() {
        if (null != soloModeQueue && !soloModeQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_SOLO_DISMISS)) {
                return true;
            }
            NewsFeed feed = (NewsFeed) soloModeQueue.poll();
            if (null == feed)
                return false;
            if (feed.getUserId() == currentRoom.getOwnerId()) {
                dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(AppContext.getContext().getString(R.string.room_master)), " ",
                        AppContext.getContext().getString(R.string.vst_string_chat_room_solo_open_mode)));
            } else {
                String userName = UserCardManager.getUserName4(feed.getUserId());
                CharSequence ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
                dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb), " ",
                        AppContext.getContext().getString(R.string.vst_string_chat_room_solo_open_mode)));
            }
            dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
            sendHandlerDelayed(MessageHandler.DYNAMIC_SOLO_DISMISS, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;
    }


    /**
     * The text is built asynchronously after a user lookup, yet the method returns true at once.
     * The owner id is captured now and compared in the callback, so a result that arrives after
     * the room changed or was left writes nothing and arms no timer.
     */
    private static synchronized boolean processLiveVideo() {
        if (null != liveVideoQueue && !liveVideoQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_LIVE_VIDEO_DISMISS)) {
                return true;
            }
            NewsFeed newsFeed = (NewsFeed) liveVideoQueue.poll();
            if (null == newsFeed || null == currentRoom)
                return false;

            int ownerId = currentRoom.getOwnerId();
            UserDisplayUtils.queryUserAndHonor(
                    newsFeed.getUserId(),
                    (card, honor) -> {
                        if ( null != currentRoom ) {
                            int receivedOwnerId = currentRoom.getOwnerId();
                            if (ownerId == receivedOwnerId && receivedOwnerId != 0) {
                                String userName = "";
                                if (null != card) {
                                    userName = card.getUserName();
                                }
                                CharSequence ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
                                // Types 7 and 12 are starts of live video and screen share; types
                                // 8 and 14 are their stops.
                                if (newsFeed.getType() == 7) {
                                    dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb),
                                            AppContext.getContext().getString(R.string.chat_room_live_video_start_message)));
                                } else if (newsFeed.getType() == 8) {

                                    // Stopped by another user for the owner: the stop text is
                                    // built around that user's name. Stopped by the owner: the
                                    // room-master title is shown. Otherwise the user's own name is
                                    // shown with the plain stop text.
                                    if (newsFeed.getUserId() != newsFeed.getRelatedUserId() && newsFeed.getRelatedUserId() == receivedOwnerId) {
                                        dynamicMessage.setMessageContent(TextUtils.concat(
                                                AppContext.getContext().getString(R.string.chat_room_live_video_stop_message_1),
                                                RoomHelper.tintWithThemeColor(ssb),
                                                AppContext.getContext().getString(R.string.chat_room_live_video_stop_message_2)
                                        ));
                                    } else if (newsFeed.getUserId() == receivedOwnerId) {
                                        dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(AppContext.getText(R.string.room_master)),
                                                AppContext.getContext().getString(R.string.vst_string_chat_room_live_video_stop_message)));
                                    } else {
                                        dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb),
                                                AppContext.getContext().getString(R.string.vst_string_chat_room_live_video_stop_message)));
                                    }
                                } else if (newsFeed.getType() == 12) {
                                    dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb),
                                            AppContext.getContext().getString(R.string.vst_string_chat_room_share_screen_start_message)));
                                } else if (newsFeed.getType() == 14) {
                                    if (newsFeed.getUserId() != newsFeed.getRelatedUserId() && newsFeed.getRelatedUserId() == receivedOwnerId) {
                                        dynamicMessage.setMessageContent(TextUtils.concat(
                                                AppContext.getContext().getString(R.string.chat_room_live_video_stop_message_1),
                                                RoomHelper.tintWithThemeColor(ssb),
                                                AppContext.getContext().getString(R.string.vst_string_chat_room_share_screen_stop_message_2)
                                        ));
                                    } else if (newsFeed.getUserId() == receivedOwnerId) {
                                        dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(AppContext.getText(R.string.room_master)),
                                                AppContext.getContext().getString(R.string.vst_string_chat_room_share_screen_stop_message)));
                                    } else {
                                        dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb),
                                                AppContext.getContext().getString(R.string.vst_string_chat_room_share_screen_stop_message)));
                                    }
                                }
                                dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
                                sendHandlerDelayed(MessageHandler.DYNAMIC_LIVE_VIDEO_DISMISS, DYNAMIC_DURATION);
                                MessageProxy.sendEmptyMessage(40120045);
                            }
                        }
                    }
            );
            return true;
        }
        return false;

    }

    /**
     * A known name is shown at once. An empty name triggers a user lookup that shows the message
     * only if a card comes back. Either way it returns true as soon as an item is polled.
     */
    private static synchronized boolean processAdminFeed() {
        if (null != adminFeedQueue && !adminFeedQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_ADMIN_DISMISS)) {
                return true;
            }
            NewsFeed feed = (NewsFeed) adminFeedQueue.poll();
            if (null == feed) {
                return false;
            }
            String userName = UserDisplayUtils.getDisplayNameOrDefault(feed.getUserId(), null, UserCardManager.getUserName4(feed.getUserId()));
            if (TextUtils.isEmpty(userName)) {
                UserDisplayUtils.queryUserAndHonor(
                        feed.getUserId(),
                        (card, honor) -> {
                            if (card != null) {
                                showAdminDynamic(card.getUserName());
                            }
                        }
                );
            } else {
                showAdminDynamic(userName);
            }
            return true;
        }
        return false;
    }

    /**
     * Shared by both paths of processAdminFeed; it sets the text and arms the admin dismiss timer.
     */
    private static void showAdminDynamic(CharSequence userName) {
        SpannableStringBuilder ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
        String tips = String.format(AppContext.getContext().getString(R.string.chat_room_daodao_admin_dynamic_tips), ssb);
        dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
        dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(AppContext.getContext().getString(R.string.room_master)), tips));
        sendHandlerDelayed(MessageHandler.DYNAMIC_ADMIN_DISMISS, DYNAMIC_DURATION);
        MessageProxy.sendEmptyMessage(40120045);
    }

    /**
     * Gift id 2002 selects the envelope-spread text; any other id selects the flowers text.
     */
    private static boolean processRedEnvelopeSpread() {
        if (null != redEnvelopeQueue && !redEnvelopeQueue.isEmpty()) {
            if (hasPendingMessage(MessageHandler.DYNAMIC_RED_ENVELOPE_DISMISS)) {
                return true;
            }
            NewsFeed newsFeed = (NewsFeed) redEnvelopeQueue.poll();
            if (null == newsFeed)
                return false;

            String userName = UserDisplayUtils.getDisplayNameOrDefault(newsFeed.getUserId(), null, UserCardManager.getUserName4(newsFeed.getUserId()));
            CharSequence ssb = ParseIOSEmoji.getContainFaceString(AppContext.getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
            dynamicMessage.setMemberMsgInfo(new MemberWealthInfo());
            dynamicMessage.setMessageContent(TextUtils.concat(RoomHelper.tintWithThemeColor(ssb),
                    AppContext.getContext().getString(newsFeed.getGiftId() == 2002
                            ? R.string.red_envelop_who_spread : R.string.vst_string_red_envelop_who_spread_flowers)));
            sendHandlerDelayed(MessageHandler.DYNAMIC_RED_ENVELOPE_DISMISS, DYNAMIC_DURATION);
            MessageProxy.sendEmptyMessage(40120045);
            return true;
        }
        return false;

    }

    /**
     * Public so other classes can arm a dismiss code; before initialize and after uninitialize it
     * does nothing.
     */
    public static void sendHandlerDelayed(int what, long delay) {
        if (null != messageHandler)
            messageHandler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * False whenever there is no handler. That is why the queue-first sources report nothing once
     * uninitialize has nulled the handler.
     */
    private static boolean hasPendingMessage(int what) {
        return null != messageHandler && messageHandler.hasMessages(what);
    }

    public static void removeHandlerMessage(int what) {
        if (null != messageHandler)
            messageHandler.removeMessages(what);
    }

    /**
     * Cancels every code MessageHandler defines on the current handler, so no old timer can
     * re-enter dispatchNextFeed.
     */
    private static void removeAllMessages() {
        if (null != messageHandler) {
            removeHandlerMessage(MessageHandler.DYNAMIC_DISMISS);
            removeHandlerMessage(MessageHandler.SHUTDOWN_TIMER);
            removeHandlerMessage(MessageHandler.DYNAMIC_MEMBER_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_ENTER_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_GIFT_DISMISS);
            removeHandlerMessage(MessageHandler.LIMIT_SPEAK_DISMISS);
            removeHandlerMessage(MessageHandler.MAGIC_FINGER_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_LIVE_VIDEO_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_SOLO_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_MUSIC_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_THUMB_UP_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_SCRAWL_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_MAGIC_FINGER_OPEN);
            removeHandlerMessage(MessageHandler.DYNAMIC_ADMIN_DISMISS);
            removeHandlerMessage(MessageHandler.DYNAMIC_RED_ENVELOPE_DISMISS);
        }
    }

    public static boolean isReadyFlag() {
        return readyFlag;
    }

    public static DynamicMessageInfo getDynamicMessage() {
        return dynamicMessage;
    }

     public static RedPacketInfo getRedPacketInfo() {
        return redPacketInfo;
    }

    public static void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        RoomUIManager.redPacketInfo = redPacketInfo;
    }

    public static GiftNotifyData getCurrentGiftNotify() {
        return currentGiftNotify;
    }

    public static void setCurrentGiftNotify(GiftNotifyData giftNotify) {
        currentGiftNotify = giftNotify;
    }

    public static void setLastRoomMsg(AllRoomMsg roomMsg) {
        lastRoomMsg = roomMsg;
    }

    public static String getWarnText() {
        return warnText;
    }

    public static void setWarnText(String warnText) {
        RoomUIManager.warnText = warnText;
    }

    public static String getWarnTitle() {
        return warnTitle;
    }

    public static void setWarnTitle(String warntitle) {
        RoomUIManager.warnTitle = warntitle;
    }

    public static boolean isScrawlActive() {
        return scrawlActive;
    }

    public static void setScrawlActive(boolean scrawlActive) {
        RoomUIManager.scrawlActive = scrawlActive;
    }

    public static boolean isScrawlDisconnected() {
        return scrawlDisconnected;
    }

    public static void setScrawlDisconnected(boolean disconnected) {
        RoomUIManager.scrawlDisconnected = disconnected;
    }
    public static int getThemeType() {return themeType;}
    public static void setThemeType(int themeType) {
        RoomUIManager.themeType = themeType;
    }


    /**
     * False while the app is in the background, even if a room screen is on top.
     */
    public static boolean isRoomActivity() {
        // Counts only the five room screen classes listed below, and returns false while
        // ActivityLifecycleTracker reports the app in the background.
        if (ActivityLifecycleTracker.isInBackground())
            return false;
        FragmentActivity currentActivity = AppContext.getCurrentActivity();
        return currentActivity instanceof RoomFrameworkUI ||
                currentActivity instanceof ZenlaRioFrameworkUI ||
                currentActivity instanceof ElbeLiaFrameworkUI ||
                currentActivity instanceof FunRoomFrameworkUI ||
                currentActivity instanceof FunZenlaRioFrameworkUI;
    }

    public static boolean isBackground() {
        return backgroundFlag.get();
    }

    public static boolean isRoomActive() {
        return roomActive;
    }

    /**
     * True only with a valid room, a logged-in user (id not 0) and the like countdown fully run
     * down to 0.
     */
    public static boolean canThumbUp() {
        return null != currentRoom && currentRoom.isValid()
                && MasterManager.getMaster().getUserId() != 0
                && likeCountdown == 0;
    }

    public static void setRoomOpen(boolean isnOpen) {
        RoomUIManager.roomActive = isnOpen;
    }

    public static int getFanCount() {
        return fanCount;
    }

    public static void setFanCount(int fanCount) {
        RoomUIManager.fanCount = fanCount;
    }

    public static boolean isReconnecting() {
        return reconnecting;
    }

    public static void setReconnecting(boolean reconnecting) {
        RoomUIManager.reconnecting = reconnecting;
    }

    public static List getRoomTags() {
        return roomTags;
    }

    public static ScrawlStartModel getScrawlStartModel() {
        return scrawlStartModel;

    }

    /**
     * Changes only the first colour entry whose seat matches, and sends 40120287 even when no
     * entry matched. scrawlStartModel must have been set first, because its colour list is read.
     */
    public static void updateScrawlColor(int seatId, int color) {
        for (Object item : scrawlStartModel.getColorList()) {
            ScrawlColorModel model = (ScrawlColorModel) item;
            if (model.getSeatId() == seatId) {
                model.setColor(color);
                break;
            }
        }
        MessageProxy.sendEmptyMessage(40120287);
    }

    public static boolean isRoomLayoutFlag() {
        return roomLayoutFlag;
    }

    public static void setRoomLayoutFlag(boolean roomLayoutFlag) {
        RoomUIManager.roomLayoutFlag = roomLayoutFlag;
    }

    public static int getScrawlMode() {
        return scrawlMode;
    }

    public static void setScrawlMode(int scrawlMode) {
        RoomUIManager.scrawlMode = scrawlMode;
    }

    public static void setScrawlStartModel(ScrawlStartModel scrawlStartModel) {
        RoomUIManager.scrawlStartModel = scrawlStartModel;
    }

    public static boolean isCommandSent() {
        return commandSent;
    }

    public static void setCommandSent(boolean commandSent) {
        RoomUIManager.commandSent = commandSent;
    }

    public static boolean isReadyToShow() {
        return readyToShow;
    }

    public static void setReadyToShow(boolean readyToShow) {
        RoomUIManager.readyToShow = readyToShow;
    }

    public static RankEntry getPendingCountdown() {
        return pendingCountdown;
    }

    public static void setPendingCountdown(RankEntry rankEntry) {
        pendingCountdown = rankEntry;
    }

    /**
     * A countdown counts as running only while its count is above 0.
     */
    public static boolean hasScrawlCountdown() {

        return activeCountdown != null && activeCountdown.getCount() > 0;
    }


    public static RankEntry getActiveCountdown() {
        return activeCountdown;
    }

    /**
     * Sends 40120408 even when no timer was running.
     */
    public static void releaseScrawlCountdown() {
        if (null != countdownTimer) {
            countdownTimer.shutdownExecutor();
            countdownTimer = null;
        }
        MessageProxy.sendEmptyMessage(40120408);

    }

    /**
     * Restarting shuts down any previous timer first. The first tick comes after one second and
     * sends the current count before lowering it; for example 3 sends 3, 2, 1, 0, and at 0 it
     * clears the entry and releases the timer. Ticks run on the scheduler's thread, not the main
     * thread.
     */
    public static void startScrawlCountdown() {
        if (null != activeCountdown) {
            if (null != countdownTimer) {
                countdownTimer.shutdownExecutor();
            }
            countdownTimer = new TaskScheduler();
            countdownTimer.schedulePeriodic(new TimerTask() {
                @Override
                public void run() {
                    if (null != activeCountdown) {
                        int seconds = activeCountdown.getCount();
                        MessageProxy.sendMessage(40120409, seconds);
                        if (seconds == 0) {
                            activeCountdown = null;
                            releaseScrawlCountdown();
                            return;
                        }
                        RankEntry info = activeCountdown;
                        int newSeconds = seconds - 1;
                        info.setCount(newSeconds);
                    }
                }
            }, 1000, 1000);
        }
    }


    private static void releaseLikeTimer() {
        if (null != likeTimer) {
            likeTimer.shutdownExecutor();
            likeTimer = null;
        }
    }

    /**
     * Runs only for a logged-in user. A non-positive configured interval becomes 300 seconds. One
     * is added because the first tick fires with no delay and subtracts at once, so the first
     * value sent equals the interval; for example 300 becomes 301, then 300 is sent. When it
     * reaches 0 the timer stops and 0 and 40120057 are sent.
     */
    static public void startLikeCountdown() {
        long master = MasterManager.getMaster().getUserId();
        if (master != 0) {
            releaseLikeTimer();
            likeCountdown = ConfigManager2.getInt(ConfigManager2.CHAT_ROOM_LIKE_INTERVAL, 5 * 60);
            if (likeCountdown <= 0)
                likeCountdown = 5 * 60;
            likeCountdown += 1;
            likeTimer = new TaskScheduler();
            likeTimer.schedulePeriodic(new TimerTask() {
                @Override
                public void run() {
                    likeCountdown = likeCountdown - 1;
                    if (likeCountdown > 0)
                        MessageProxy.sendMessage(40120061, likeCountdown);
                    else {
                        releaseLikeTimer();
                        MessageProxy.sendMessage(40120061, 0);
                        MessageProxy.sendEmptyMessage(40120057);
                    }
                }
            }, 0, 1000);
        }
    }

    public static int getLikeCountdown() {
        return likeCountdown;
    }

    /**
     * Returns the raw config value, which may be 0 or negative, whereas startLikeCountdown
     * replaces such values with 300.
     */
    public static int getLikeInterval() {
        return ConfigManager2.getInt(ConfigManager2.CHAT_ROOM_LIKE_INTERVAL, 5 * 60);
    }

    /** chatroom.core.DeliveryUI (the delivery screen) is open: set in its onCreate, cleared in onDestroy. */
    public static boolean isDeliveryUIShowing() {
        return deliveryUIShowing;
    }

    public static void setDeliveryUIShowing(boolean showing) {
        deliveryUIShowing = showing;
    }

    public static boolean isThumbUpEnabled() {
        return thumbUpEnabled;
    }

    public static void setThumbUpEnabled(boolean thumbUpEnabled) {
        RoomUIManager.thumbUpEnabled = thumbUpEnabled;
    }

    public static int getThumbUpSeconds() {
        return thumbUpSeconds;
    }

    public static void setThumbUpSeconds(int thumbUpSeconds) {
        RoomUIManager.thumbUpSeconds = thumbUpSeconds;
    }

    public static boolean isVipEnterShown() {

        return vipEnterShown;
    }

    public static void setVipEnterShown(boolean value) {

        vipEnterShown = value;
    }

    /**
     * Peek and poll let the UI look at the next mount animation before removing it; both return
     * null after uninitialize has dropped the queue.
     */
    public static RoomMonutsAnimInfo peekMonutsAnim() {
        if (null != monutsAnimQueue) {
            return (RoomMonutsAnimInfo) monutsAnimQueue.peek();
        }
        return null;
    }

    public static RoomMonutsAnimInfo pollMonutsAnim() {
        if (null != monutsAnimQueue) {
            return (RoomMonutsAnimInfo) monutsAnimQueue.poll();
        }
        return null;
    }

    public static void clearLastRoomMsg() {
        lastRoomMsg = null;
    }

    public static GiftNotifyData peekGiftNotify() {
        if (null != giftNotifyQueue) {
            return (GiftNotifyData) giftNotifyQueue.peek();
        }
        return null;
    }

    /**
     * Returns null once the queue is empty, which ends the drain loop in setBackgroundAndFlush.
     */
    public static GiftNotifyData pollGiftNotify() {
        if (null != giftNotifyQueue) {
            return (GiftNotifyData) giftNotifyQueue.poll();
        }
        return null;
    }

    public static void clearDynamicGift() {
        currentGiftNotify = null;
    }



    /**
     * Known reasons map to their strings. Any other type uses the generic disconnect text with the
     * number appended, for example type 42 gives "...(42)".
     */
    public static String getShutdownMessage(int type) {
        switch (type) {
            case 0:
                return AppContext.getContext().getString(R.string.vst_string_chat_room_shutdown_normal);
            case 1:
                return AppContext.getContext().getString(R.string.chat_room_shutdown_pcms_disconnect);
            case 6:
                return AppContext.getContext().getString(R.string.vst_string_chat_room_type_changed_a);
            case 113:
                return AppContext.getContext().getString(R.string.vst_string_audio_record_error);
            case 114:
                return AppContext.getContext().getString(R.string.vst_string_audio_record_occupy_error);

            default:
                return AppContext.getContext().getString(R.string.chat_room_shutdown_pcc_disconnect) + "(" + type + ")";
        }
    }

    /**
     * Type 6 gets the same cancel and OK buttons as in onShutdown; every other type gets an exit
     * button. Nothing is shown unless the current activity is running.
     */
    public static void showShutdownDialog() {
        FragmentActivity activity = AppContext.getCurrentActivity();
        if (ActivityHelper.isActivityRunning(activity)) {
            try {
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
                builder.setTitle(R.string.common_prompt);
                int type = shutdownType;
                builder.setMessage(type == 6 ? AppContext.getContext().getString(R.string.vst_string_chat_room_type_changed_a) : getShutdownMessage(type));
                if (shutdownType == 6) {
                    builder.setNegativeButton(R.string.common_cancel, (dialogInterface, which) -> {
                        if (shutdownType == 0) {
                            Room room = currentRoom;
                            if (room != null && room.getType() == 0) {
                                RoomListManager.removeRoom(currentRoom.getId());
                            }
                        }
                        Dispatcher.runOnCommonThread(() -> {
                            RoomManagerHub.resetRoomState();
                            MessageProxy.sendEmptyMessage(40120033);
                            MessageProxy.sendEmptyMessage(40120016);
                        });
                    });
                    builder.setPositiveButton(R.string.vst_string_common_ok, (dialogInterface, which) -> Dispatcher.runOnCommonThread(() -> {
                        int ownerId = ChatRoomManager.getRoom().getOwnerId();
                        RoomManagerHub.resetRoomState();
                        MessageProxy.sendEmptyMessage(40120033);
                        MessageProxy.sendEmptyMessage(40120016);
                        MessageProxy.sendMessage(40120341, ownerId);
                    }));
                } else {
                    builder.setPositiveButton(R.string.vst_string_common_exit, (dialogInterface, which) -> {
                        if (shutdownType == 0) {
                            Room room = currentRoom;
                            if (room != null && room.getType() == 0) {
                                RoomListManager.removeRoom(currentRoom.getId());
                            }
                        }
                        Dispatcher.runOnCommonThread(() -> {
                            RoomManagerHub.resetRoomState();
                            MessageProxy.sendEmptyMessage(40120033);
                            MessageProxy.sendEmptyMessage(40120016);
                        });
                    });
                }
                Room currentOwnerRoom = currentRoom;
                // A rejoin button, replacing the negative slot, is offered only to non-owners, for
                // types other than 0 and 6, while online and connected. It prepares the join
                // before resetting the room state.
                if (currentOwnerRoom != null && currentOwnerRoom.getOwnerId() != MasterManager.getMasterId()) {
                    int currentType = shutdownType;
                    if (currentType != 0 && currentType != 6 && MasterManager.isUserOnline()
                            && NetworkHelper.isConnected(AppContext.getContext())) {
                        builder.setNegativeButton(R.string.chat_room_rejoin, (dialogInterface, which) -> Dispatcher.runOnCommonThread(() -> {
                            ChatRoomManager.prepareJoinRoom();
                            RoomManagerHub.resetRoomState();
                            MessageProxy.sendEmptyMessage(40120033);
                        }));
                    }
                }
                // The dialog is made non-cancelable below, so back and outside touches do not
                // trigger this listener; it runs only if cancel() is called on the dialog.
                builder.setOnCancelListener(dialogInterface -> {
                    if (shutdownType == 0) {
                        Room room = currentRoom;
                        if (room != null && room.getType() == 0) {
                            RoomListManager.removeRoom(currentRoom.getId());
                        }
                    }
                    Dispatcher.runOnCommonThread(() -> {
                        RoomManagerHub.resetRoomState();
                        MessageProxy.sendEmptyMessage(40120033);
                    });
                });
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without red-packet info or a logged-in user. Otherwise it marks the packet as
     * not gainable and ticks every second, starting at once. Example: cooldown 3 sends 2 and then
     * 1, and on the third tick marks the packet gainable, stops the timer and sends 0 and
     * 40120299.
     */
    public static void startRedPacketCooldown(int cooldown) {
        if (null != getRedPacketInfo()) {
            redPacketCountdown = cooldown;
            if (MasterManager.getMaster().getUserId() != 0) {
                redPacketInfo.setGainable(false);
                releaseRedPacketTimer();
                redPacketTimer = new TaskScheduler();
                redPacketTimer.schedulePeriodic(new TimerTask() {
                    @Override
                    public void run() {
                        redPacketCountdown = redPacketCountdown - 1;
                        if (redPacketCountdown > 0)
                            MessageProxy.sendMessage(40120298, redPacketCountdown);
                        else {
                            redPacketInfo.setGainable(true);
                            releaseRedPacketTimer();
                            MessageProxy.sendMessage(40120298, 0);
                            MessageProxy.sendMessage(40120299);
                        }
                    }
                }, 0, 1000);
            }
        }
    }

    public static int getRedPacketCountdown() {
        return redPacketCountdown;
    }

    private static void releaseRedPacketTimer() {
        if (null != redPacketTimer) {
            redPacketTimer.shutdownExecutor();
            redPacketTimer = null;
        }
    }


    /**
     * Going to the background drains the whole gift-notification queue. A gift with a magic type
     * above 0 records a forbid duration for its receiver, and each gift is handed to
     * AudioEffectManager's cache. Coming back to the foreground only clears the flag.
     */
    public static void setBackgroundAndFlush(boolean background) {
        Logger2.info("RoomUIStateManager", "setBackground value = " + background);
        backgroundFlag.set(background);
        if (backgroundFlag.get()) {
            // 非前台显示
            GiftNotifyData giftNotifyData = pollGiftNotify();
            while (giftNotifyData != null) {
                if (giftNotifyData.getMagicType() > 0) {
                    ChatRoomManager.putForbidDuration(giftNotifyData.getReceiverId(), giftNotifyData.getMagicType());
                }

                AudioEffectManager.cacheGiftNotify(giftNotifyData);
                giftNotifyData = pollGiftNotify();
            }


        }
    }

    /**
     * Keeps the longest session measured so far. Example: backgroundSince 10,000 ms ago and a
     * stored 8,000 gives 10,000 stored. backgroundSince is then set to 0, so the same interval is
     * never counted twice.
     */
    public static void recordRoomDuration() {
        if (0 != backgroundSince) {
            long duration = System.currentTimeMillis() - backgroundSince;
            backgroundSince = 0;
            if (duration > PrefsStore.getLastJoinRoomDuTime()) {
                PrefsStore.setLastJoinRoomDuTime(duration);
            }
        }
    }

    /**
     * Skips everything when the setting is already on. Otherwise, after 30 seconds, it turns the
     * setting on, sets scrawlActive and sends 40120273. The scheduler is created once and reused
     * until cancelScrawlTimer.
     */
    public static void scheduleScrawlStart() {
        if (UserSettings.isOpenChatRoomOnPeopleEnter()) {
            return;
        }
        if (scrawlStartTimer == null) {
            scrawlStartTimer = new TaskScheduler();
        }


        scrawlStartTimer.scheduleDelayed(new TimerTask() {
            @Override
            public void run() {
                UserSettings.setOpenChatRoomOnPeopleEnter(true);
                scrawlActive = true;
                MessageProxy.sendEmptyMessage(40120273);
            }
        }, 30 * 1000);
    }

    /**
     * Cancels any armed SHUTDOWN_TIMER so only one chain ticks. The first tick comes one second
     * later, and dispatching now shows the countdown at once.
     */
    static void beginShutdownCountdown(int seconds) {
        shutdownCountdown = seconds;
        MessageProxy.sendEmptyMessage(40120067);
        if (hasPendingMessage(MessageHandler.SHUTDOWN_TIMER)) {
            removeHandlerMessage(MessageHandler.SHUTDOWN_TIMER);
        }
        sendHandlerDelayed(MessageHandler.SHUTDOWN_TIMER, 1000);
        dispatchNextFeed();
    }

    /**
     * Stops the countdown and sets it to 0, so processShutdownCountdown stops claiming the slot
     * and dispatchNextFeed can show queued feeds.
     */
    static void resetShutdownState() {
        removeHandlerMessage(MessageHandler.SHUTDOWN_TIMER);
        shutdownCountdown = 0;
        MessageProxy.sendEmptyMessage(40120067);
        dispatchNextFeed();
    }

    static void cancelShutdownCountdown() {
        resetShutdownState();
    }

    public static void cancelScrawlTimer() {
        if (null != scrawlStartTimer) {
            scrawlStartTimer.shutdownExecutor();
            scrawlStartTimer = null;
        }
    }

    public static void setPendingJoin(boolean flag) {
        pendingJoin = flag;

    }

    public static void setPendingLike(boolean flag) {
        pendingLike = flag;
    }

    public static boolean isPaused() {
        return pausedFlag;
    }


    public static boolean isPendingLike() {
        return pendingLike;

    }

    public static int getReconnectRoomType() {
        return reconnectRoomType;
    }

    public static void setReconnectRoomType(int roomType) {
        RoomUIManager.reconnectRoomType = roomType;
    }

    /**
     * Restores the layout, scrawl and theme defaults and sends 40120279 with 1 if the layout flag
     * had been set before, else 0.
     */
    public static void resetRoomStateAndSend() {
        boolean oldLayout = isRoomLayoutFlag();
        setRoomLayoutFlag(false);
        setScrawlStartModel(null);
        setScrawlMode(1);
        setThemeType(2);
        MessageProxy.sendMessage(40120279, oldLayout ? 1 : 0);
    }


    /**
     * Shuts down a room session. The shutdown timer is reset and all handler messages removed
     * while the handler still exists; only then is the handler nulled. The nulled queues make the
     * process methods report nothing, while giftNotifyQueue is cleared rather than nulled, so
     * enqueueGiftNotify keeps working.
     */
    static synchronized void uninitialize() {
        ChatRoomManager.logRoom("========== RoomUIManager uninitialize =========");
        resetShutdownState();
        releaseRedPacketTimer();

        // Stops room audio, resets the audio route when an adapter exists, cancels the room
        // notification, releases the wake lock and resets the AudioManager, all before the fields
        // holding them are nulled.
        AudioSingletonProvider.getNormalRoomAudio().stop();

        if (AudioModeHelper.getAdapter() != null) {
            BaseAudioRouter.resetAudioRoute();
        }
        NotificationHelper.cancelChatRoomNotification();
        PowerHelper.releaseWakeLock(wakeLock);
        AudioHelper.resetAudioManagerState(audioManager);


        MessageProxy.sendEmptyMessage(40120058);
        redPacketInfo = null;
        readyToShow = false;
        thumbUpEnabled = false;
        selfJoinShown = false;
        pendingLike = false;

        releaseLikeTimer();
        removeAllMessages();
        currentRoom = null;
        audioManager = null;
        wakeLock = null;
        messageHandler = null;
        memberFeedQueue = null;
        liveVideoQueue = null;
        soloModeQueue = null;
        musicFeedQueue = null;
        thumbUpQueue = null;
        scrawlQueue = null;
        calteZaQueue = null;
        adminFeedQueue = null;
        redEnvelopeQueue = null;
        roomStateMap = null;
        if (null != pendingList) {
            pendingList.clear();
            pendingList = null;
        }
        praiseModel.setOpen(false);
        warnQueue = null;
        if (null != giftNotifyQueue)
            giftNotifyQueue.clear();
        monutsAnimQueue = null;
        giftSpreadQueue = null;
        // -1 means no speak limit is pending, so processLimitSpeak shows nothing until
        // setLimitSpeak runs again.
        limitSpeakSeconds = -1;
        dynamicMessage.setMemberMsgInfo(null);
        dynamicMessage.setMessageContent("");
        currentGiftNotify = null;
        lastRoomMsg = null;
        shutdownCountdown = 0;

        backgroundFlag.set(true);
        adminPresent = false;
        thumbUpSeconds = 0;
        shutdownType = -1;
        pausedFlag = false;
        scrawlActive = false;

        calteZaActive = false;

        setRoomLayoutFlag(false);
        setScrawlStartModel(null);
        vipEnterShown = false;
        roomLayoutFlag = false;
        liveVideoActive = false;
        readyFlag = false;
        scrawlMode = 1;
        themeType = 2;
        // Stops the delayed scrawl-start task and the scrawl countdown; releaseScrawlCountdown
        // also sends 40120408.
        cancelScrawlTimer();
        pendingCountdown = null;
        activeCountdown = null;

        releaseScrawlCountdown();

        warnText = "";
        warnTitle = "";
        countdownSeconds = 0;
        fanCount = 0;
        // Releases the skin before dropping it. themeLiveData keeps its last posted value until
        // the next initialize.
        if (roomTheme != null) {
            roomTheme.release();
        }
        roomTheme = null;
    }

    public static ChatRoomSkinManager getRoomTheme() {
        return roomTheme;
    }

    public static LiveData getThemeLiveData() {
        return themeLiveData;
    }

}
