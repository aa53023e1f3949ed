/*
 * Holds the process-wide state of a multi-user random match game in static fields: the seat list,
 * the matched list, the active members published through LiveData, a 6x6 seat grid, the match
 * state and round, the mic and speaker choices, a gift queue and two timers. startIncallFlow
 * resets that state and sends a join request carrying the local user's honor values; startVoice,
 * on success, starts a 30-second voice countdown and a per-member countdown, and both report to
 * the UI each second through MessageProxy messages. Like and select results link two members and
 * either notify a visible UI or move the liker into the chosen user's grid column. Scene resources
 * are checked against a cached or fetched config, and missing ones are downloaded on a common
 * thread, with each outcome reported as a message. members, matchList, activeMembers and
 * matchedUserIds are each guarded by their own monitor, and matchState by stateLock.
 */
package app.log;

import app.call.CallPromptTonePlayer;

import app.config.MultiRandomMatchRegistry;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.web.CommonWebAPI;

import call.matchgame.MatchGameUI;
import call.matchgame.model.MatchCountDownInfo;
import call.matchgame.model.MatchGameMember;
import call.matchgame.model.MatchGameSceneBean;
import call.matchgame.model.MatchGameSelectInfo;
import call.model.DanmakuInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.function.Interval;
import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.audio.audioroute.BaseAudioRouter;
import common.audio.mode.AudioModeHelper;
import common.ui.UserDisplayUtils;

import config.ConfigManager2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import message.model.GiftNotifyData;

import app.request.AudioChannelJoiner;
import app.request.VoiceCallApi;
import app.request.ChatRoomRequest;
import app.request.MaskedBallRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.CachePaths;

import app.operation.OperationActivityManager;

import app.prefs.UserSettings;

import app.context.AppContext;

import audio.Tracer;

import scheduling.TaskScheduler;

import toast.ToastUtils;

import logging.Logger2;

/**
 * Abstract with only static members: no instance is needed, and every caller works through the
 * class itself.
 */
public abstract class MatchGameManager {

    private static final String TAG = "MatchGameManager";

    /**
     * Seat list of the current round. Lookups by user id, role id or seat scan a copyMembers
     * snapshot, so the lock is not held while they iterate.
     */
    private static final List<MatchGameMember> members = new ArrayList<>();//麦序信息
    /**
     * The wrapper synchronizes single calls only, so every loop over this list also locks on it,
     * as hasMatchedUser and findInMatchList do.
     */
    private static final List<MatchGameMember> matchList = Collections.synchronizedList(new ArrayList<MatchGameMember>());
    /**
     * Guards matchState only; the other fields are read and written without it.
     */
    private static final Object stateLock = new Object();
    //是否通知过外部已进入通话
    private static AtomicBoolean processing = new AtomicBoolean();
    /**
     * Insertion-ordered and free of duplicates; every change posts a fresh copy to matchLiveData,
     * so observers never hold the live set.
     */
    private static final Set<MatchGameMember> activeMembers = new LinkedHashSet<>();
    /**
     * Starts at 1, the value resetState restores; isRoundState treats 1 to 4 as round states and
     * isWaitingState treats 5 and 6 as waiting states.
     */
    private static int matchState = 1;
    private static int matchRound;
    /**
     * Speaker choice kept across resetState: captured when a match starts, and forced back to true
     * on reset only if no match had started.
     */
    private static boolean speakerOn = true;
    private static boolean micMuted;
    /**
     * Maps a file path to a SoftReference of its decoded Bitmap; it is created lazily, and an
     * entry the collector has cleared is decoded again.
     */
    private static HashMap bitmapCache;
    private static boolean voiceActive = false;
    /** Every scene resource of the match game is downloaded (the last check posted 40250034). */
    private static volatile boolean scenePrepared = false;
    /** Set before leaving a round to enter the scene again ("change room", or voted out as failed). */
    private static volatile boolean rematch = false;
    // 礼物通知队列
    private static Queue<GiftNotifyData> giftQueue = new LinkedBlockingQueue<GiftNotifyData>();
    /**
     * Per-member countdown ticker; startCountDown replaces it and stopCountDown shuts it down and
     * nulls it.
     */
    private static TaskScheduler countDownTimer;
    private static int matchType;
    private static int matchMode;
    /**
     * Ticker for the 30-second voice countdown; startVoice shuts down any previous one before
     * creating a new one.
     */
    private static TaskScheduler voiceTimer;
    private static AudioManager audioManager;
    /**
     * Seconds left in the voice countdown: set to 30 by startVoice and lowered by one each second
     * until it reaches 0.
     */
    private static int voiceCountDown;
    /**
     * Wall-clock millis when voice began; exitMultiMatch and stopVoiceMatch put it back to 0.
     */
    private static long voiceStartTime;
    /**
     * Count of live match screens as reported through updateUiCount; a value above 0 makes
     * isUiVisible true.
     */
    private static int uiCount = 0;
    /**
     * Posted from any thread with postValue, which delivers on the main thread; when several posts
     * come quickly, observers may get only the latest copy.
     */
    private static final MutableLiveData<List<MatchGameMember>> matchLiveData = new MutableLiveData<>();
    private static int matchCount = 1;
    private static AtomicBoolean matchStarted = new AtomicBoolean(false);
    /**
     * True after resetState; selectLikeUser sets it false once the local user sends a like.
     */
    private static boolean matchEnabled;
    /**
     * 30 * 1000 ms, that is 30 seconds.
     */
    private static Interval timeoutInterval = new Interval(30 * 1000);
    /**
     * Column index is the seat number minus 1 (seat 1 to 6 gives column 0 to 5); row 0 holds the
     * seat's owner and later rows hold users who chose that owner.
     */
    private static MatchGameMember[][] seatGrid = new MatchGameMember[6][6];
    /**
     * Scene ids still missing after the last checkMatchSceneResource; the same list object is sent
     * with 40250037.
     */
    private static ArrayList<Integer> sceneIds = new ArrayList<>();
    private static List selectedUsers = new ArrayList<>();
    /**
     * Guarded by its own monitor in isMatchedUserId and addMatchedUserId.
     */
    private static final List<Integer> matchedUserIds = new ArrayList<>();
    private static int sceneId;
    private static int phase = 0;

    /**
     * Throttles the local user's danmaku to one per 2000 ms: blank text, or a call 2000 ms or less
     * after the last accepted one, returns false. Text must be non-null, since trim is called on
     * it. An accepted text is sent to the server and also posted locally as type 1 with arg 1,
     * while received danmaku go out with arg 0 through sendDanmakuSeat.
     */
    public static boolean sendDanmaku(String text) {
        long interval = 2000;
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(text.trim()) || now - lastDanmakuTime <= interval) {
            return false;
        }
        // The time is recorded only for accepted messages, so rejected calls don't extend the
        // wait; starting from 0, the first call always passes.
        lastDanmakuTime = now;
        MaskedBallRequests.sendMaskedBallSms(text);
        DanmakuInfo danmakuInfo = new DanmakuInfo();
        danmakuInfo.setUserID(MasterManager.getMasterId());
        danmakuInfo.setContent(text);
        danmakuInfo.setType(1);
        MessageProxy.sendMessage(40250025, 1, danmakuInfo);
        return true;
    }

    /**
     * Clears processing first, so a later startIncallFlow may run whatever the outcome. On success
     * it records the start time, stops the game sound and takes audio focus, then starts both
     * countdowns and posts 40250026 at once, so the UI shows 30 before the first tick. On failure
     * it only resets the audio route.
     */
    public static void startVoice(boolean success) {
        processing.set(false);
        if (success) {
            voiceStartTime = System.currentTimeMillis();
            voiceActive = true;
            audioManager = (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
            Tracer.trace("afterVoice");
            AudioSingletonProvider.getMatchGameAudio().stopGame();
            AudioSingletonProvider.getMatchGameAudio().startFocus();
            voiceCountDown = 30;
            // Without this an earlier ticker would keep decrementing the same counter, and the
            // count would fall two per second.
            if (voiceTimer != null) {
                voiceTimer.shutdownExecutor();
            }
            voiceTimer = new TaskScheduler();
            // 每秒递减语音倒计时，归零后停止计时器
            voiceTimer.schedulePeriodic(new TimerTask() {
                @Override
                public void run() {
                    if (peekVoiceCountDown() > 0) {
                        setVoiceCountDown(peekVoiceCountDown() - 1);
                        if (peekVoiceCountDown() == 0) {
                            getVoiceTimer().shutdownExecutor();
                        }
                        MessageProxy.sendEmptyMessage(40250026);
                    }
                }
            }, 1000, 1000);
            // The member countdown starts only after the voice timer, and it reports on the same
            // one-second beat.
            startCountDown();
            MessageProxy.sendEmptyMessage(40250026);
            OperationActivityManager.fetchActivity();
            MatchGameTopicManager.INSTANCE.setSpeaking(false);
        } else {
            BaseAudioRouter.resetAudioRoute();
        }
    }

    /**
     * Package-private setter, called from the voice ticker's anonymous class.
     */
    static void setVoiceCountDown(int voiceCountDown) {
        MatchGameManager.voiceCountDown = voiceCountDown;
    }

    /**
     * Time of the last accepted danmaku; it starts at 0, so the first send always passes the 2000
     * ms check.
     */
    private static long lastDanmakuTime;

    static TaskScheduler getVoiceTimer() {
        return voiceTimer;
    }

    /**
     * audioManager is set only by a successful startVoice and nulled by resetState, so outside
     * voice this only logs and returns. Otherwise it reapplies the remembered speaker and mic
     * choices, posts 40250027 and takes audio focus again.
     */
    public static void resumeAudio() {
        if (audioManager == null) {
            logDebug("sAudioManager == null");
            return;
        }
        AudioSingletonProvider.getMatchGameAudio().setEnabled(speakerOn);
        setMicMuted(micMuted);
        MessageProxy.sendEmptyMessage(40250027);
        AudioSingletonProvider.getMatchGameAudio().startFocus();
    }

    /**
     * States 5 and 6 count as waiting; every other value gives false.
     */
    public static boolean isWaitingState(int matchState) {
        return matchState == 5 || matchState == 6;
    }

    /**
     * States 1 to 4 count as a round; 5, 6 and any other value give false.
     */
    public static boolean isRoundState(int matchState) {
        return matchState == 1 || matchState == 2 || matchState == 3 || matchState == 4;
    }

    /**
     * Tags a received danmaku with the sender's seat; one from a user not in the seat list is
     * dropped without a message.
     */
    public static void sendDanmakuSeat(DanmakuInfo danmakuInfo) {
        MatchGameMember member = findActiveMemberById(danmakuInfo.getUserID());
        if (member == null) {
            return;
        }
        danmakuInfo.setSeatID(member.getUserSeat());
        MessageProxy.sendMessage(40250025, 0, danmakuInfo);
    }

    public static boolean isNoActiveMember() {
        synchronized (activeMembers) {
            return activeMembers.isEmpty();
        }
    }

    /**
     * Replaces any running ticker. Every second, starting at once, each member whose countdown is
     * 0 or more is reported with its grid position and value and then decremented. For example, 3
     * is reported as 3, 2, 1, 0 over four ticks, after which -1 is no longer reported. The list is
     * posted even when it is empty.
     */
    public static void startCountDown() {
        logDebug("启动倒计时计时器 MatchState : " + matchState);
        stopCountDown();
        countDownTimer = new TaskScheduler();
        countDownTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                if (copyMembers() != null) {
                    List<MatchCountDownInfo> list = new ArrayList<>();
                    for (MatchGameMember member : copyMembers()) {
                        if (member.getMatchCountDownTime() >= 0) {
                            list.add(new MatchCountDownInfo(member.getUIx(), member.getUIy(), member.getMatchCountDownTime()));
                            // The snapshot copies only references, so this decrement changes the
                            // shared member object that other readers see.
                            member.setMatchCountDownTime(member.getMatchCountDownTime() - 1);
                        }
                    }
                    MessageProxy.sendMessage(40250021, list);
                }
            }
        }, 0, 1000);
    }

    /**
     * Nulling the field makes a second call a no-op, and lets startCountDown call this without
     * checking first.
     */
    public static void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.shutdownExecutor();
            countDownTimer = null;
        }
    }

    public static void setSceneId(int sceneId) {
        MatchGameManager.sceneId = sceneId;
    }

    /**
     * Posts only when the member was in the set, so removing an absent member triggers no redraw.
     */
    public static void removeActiveMember(MatchGameMember member) {
        synchronized (activeMembers) {
            if (activeMembers.remove(member)) {
                matchLiveData.postValue(new ArrayList<>(activeMembers));
            }
        }
    }

    public static int getMatchCount() {
        return matchCount;
    }

    public static void logDebug(String log) {
        Logger2.log(TAG, log, false);
    }

    public static void setMatchCount(int matchCount) {
        MatchGameManager.matchCount = matchCount;
    }

    /**
     * Always returns false.
     */
    public static boolean isMatchBlocked() {
        return false;
    }

    public static void setMatchMode(int mode) {
        MatchGameManager.matchMode = mode;
    }

    public static int getMatchMode() {
        return MatchGameManager.matchMode;
    }


    /**
     * Posts even when the member was already present and the set did not change.
     */
    public static void addActiveMember(MatchGameMember member) {
        synchronized (activeMembers) {
            activeMembers.add(member);
            matchLiveData.postValue(new ArrayList<>(activeMembers));
        }
    }

    /**
     * Re-posts the active members, so the seats redraw with the avatars queried since.
     */
    public static void refreshAvatar() {
        synchronized (activeMembers) {
            matchLiveData.postValue(new ArrayList<>(activeMembers));
        }
    }

    public static int getMatchState() {
        synchronized (stateLock) {
            return matchState;
        }
    }

    /**
     * On start it records the speaker state that resetState will later reapply; a false value
     * leaves speakerOn as it is.
     */
    public static void setMatchStarted(boolean started) {
        matchStarted.set(started);
        if (started) {
            speakerOn = isSpeakerOn();
        }
    }

    public static boolean isMatchStarted() {
        return matchStarted.get();
    }

    public static boolean isMicMuted() {
        return micMuted;
    }

    /**
     * Stores the choice so resumeAudio and onRematch can reapply it, pauses or resumes the mic,
     * and passes the inverse to ChatRoomRequest.setSpeaker.
     */
    public static void setMicMuted(boolean mute) {
        micMuted = mute;
        VoiceCallApi.pauseMic(mute);
        ChatRoomRequest.setSpeaker(!mute);
    }

    public static void toggleMicMuted() {
        setMicMuted(!micMuted);
    }

    /**
     * Reads the match game audio object, not the speakerOn field, which can therefore differ from
     * this value.
     */
    public static boolean isSpeakerOn() {
        return AudioSingletonProvider.getMatchGameAudio().isActive();
    }

    public static void toggleSpeaker() {
        setSpeakerOn(!isSpeakerOn());
    }

    public static void setSpeakerOn(boolean on) {
        AudioSingletonProvider.getMatchGameAudio().setEnabled(on);
    }

    public static void setRematch(boolean rematch) {
        MatchGameManager.rematch = rematch;
    }

    /**
     * Read by the exit result (40250003): true when the scene is to be entered again. The flag is
     * used up, so a later exit closes the screen.
     */
    public static boolean shouldRejoin() {
        // Read and cleared in two steps, so a single set gives one true result and every later
        // call gives false until setRematch runs again.
        boolean rejoin = rematch;
        rematch = false;
        return rejoin;
    }

    /**
     * The local user was voted out as failed (kick reason 5): the state of a removed user (3),
     * as MatchGameCallback sets it when the user leaves the round.
     */
    public static void markFailed() {
        setMatchState(3);
    }

    /**
     * Each state change is logged under the lock.
     */
    public static void setMatchState(int state) {
        synchronized (stateLock) {
            logDebug("设置状态为:" + state);
            matchState = state;
        }
    }

    public static int getMatchRound() {
        return matchRound;
    }

    public static void setMatchRound(int round) {
        matchRound = round;
    }

    /**
     * Both coordinates must lie in 0 to 5, and only an empty cell is filled: (2, -1) or an
     * occupied (2, 0) returns false and leaves the grid unchanged.
     */
    public static boolean placeInSeat(int uix, int uiy, MatchGameMember member) {
        if (uix < 0 || uix > 5)
            return false;
        if (uiy < 0 || uiy > 5)
            return false;
        if (seatGrid[uix][uiy] == null) {
            seatGrid[uix][uiy] = member;
            return true;
        }
        return false;
    }

    /**
     * Returns the first empty row in column uix, or -1 when all 6 rows are taken; uix outside 0 to
     * 5 throws ArrayIndexOutOfBoundsException.
     */
    public static int findEmptySeatIndex(int uix) {
        for (int y = 0; y < seatGrid[uix].length; y++) {
            if (seatGrid[uix][y] == null) {
                return y;
            }
        }
        return -1;
    }

    /**
     * Posts an empty list rather than a copy, so observers clear their seats as well.
     */
    public static void clearActive() {
        synchronized (activeMembers) {
            activeMembers.clear();
            matchLiveData.postValue(new ArrayList<>());
        }
    }

    /**
     * Stores the mode exactly as setMatchMode does.
     */
    public static void resetMatchMode(int mode) {
        MatchGameManager.matchMode = mode;
    }

    public static void openMatchUi() {
        MatchGameUI.startActivity(AppContext.getApplication());
    }

    /**
     * Returns the cached bitmap while its soft reference still holds it; otherwise it decodes the
     * file and caches the result, a null result included. The key is the path alone and is shared
     * with loadSampledBitmap, so a bitmap cached by either method is returned by both.
     */
    public static Bitmap loadBitmap(String path) {
        if (bitmapCache == null) {
            bitmapCache = new HashMap();
        }
        if (bitmapCache.containsKey(path)) {
            Bitmap bitmap = ((SoftReference<Bitmap>) bitmapCache.get(path)).get();
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = BitmapGenerator.decodeFile(path);
        bitmapCache.put(path, new SoftReference<>(bitmap));

        return bitmap;

    }

    /**
     * Uses the same cache as loadBitmap: a hit returns whatever size was cached first, and only a
     * miss decodes at the requested width and height.
     */
    public static Bitmap loadSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (bitmapCache == null) {
            bitmapCache = new HashMap();
        }
        if (bitmapCache.containsKey(path)) {
            Bitmap bitmap = ((SoftReference<Bitmap>) bitmapCache.get(path)).get();
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = ImageUtil.decodeSampledFile(path, reqWidth, reqHeight, false);
        bitmapCache.put(path, new SoftReference<>(bitmap));
        return bitmap;

    }

    /**
     * new Handler() binds to the calling thread's Looper, so play must be called on a thread that
     * has one; the tone starts after 300 ms, and stop takes effect at once.
     */
    public static void playSound(boolean play) {
        logDebug("------------playSound-------------" + play);
        if (play) {
            new Handler().postDelayed(() -> CallPromptTonePlayer.getInstance().playOnUiThread(15), 300);
        } else {
            CallPromptTonePlayer.getInstance().stopOnUiThread();
        }
    }

    /**
     * Compares each entry's userId with the argument, under the list's lock and after logging its
     * contents.
     */
    public static boolean hasMatchedUser(int roleId) {
        synchronized (matchList) {
            logMatchList("isMatched");
            for (MatchGameMember member : matchList) {
                if (member != null && member.getUserId() == roleId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the round to its start: counters, lists, active set, state 1, gifts, matched ids,
     * the grid and audioManager. The speaker step must come before matchStarted is cleared; in the
     * other order a started match would always reset the speaker to on. processing, rematch and
     * scenePrepared are left as they are.
     */
    public static void resetState() {
        logDebug("恢复随机速配状态");
        matchRound = 0;
        voiceActive = false;
        synchronized (members) {
            members.clear();
        }
        // The contents are logged under the list's lock before it is cleared; clear is
        // synchronized by the wrapper itself.
        synchronized (matchList) {
            logMatchList("clearState");
        }
        matchList.clear();
        clearActive();
        setMatchState(1);
        stopCountDown();
        matchEnabled = true;
        giftQueue.clear();
        if (!matchStarted.get()) {
            speakerOn = true;
        }
        setSpeakerOn(speakerOn);
        matchedUserIds.clear();
        matchStarted.set(false);
        // A new array rather than a cleared one, so no cell from the last round remains.
        seatGrid = new MatchGameMember[6][6];
        audioManager = null;
    }

    public static boolean isMatchEnabled() {
        return matchEnabled;
    }

    public static void setMatchEnabled(boolean matchEnabled) {
        MatchGameManager.matchEnabled = matchEnabled;
    }


    /**
     * Ignores ids of 0 or below; otherwise it sends the dislike and flags that member locally.
     */
    public static void markDisliked(int userId) {
        if (userId > 0) {
            MaskedBallRequests.sendMaskedBallDislike(userId);
            markDislikedUser(userId);
        }
    }

    /**
     * Returns the first member in the snapshot with the given seat, or null.
     */
    public static MatchGameMember findBySeat(int seat) {
        for (MatchGameMember member : copyMembers()) {
            if (member != null && member.getUserSeat() == seat) {
                return member;
            }
        }
        return null;
    }

    /**
     * Keeps at most one member flagged: the match is set and every other member cleared. When no
     * member has the id, all are cleared and null is returned.
     */
    public static MatchGameMember markDislikedUser(int userId) {
        MatchGameMember dislikedUser = null;
        for (MatchGameMember member : copyMembers()) {
            if (member != null) {
                if (member.getUserId() == userId) {
                    member.setDisliked(true);
                    dislikedUser = member;
                } else {
                    member.setDisliked(false);
                }
            }
        }
        return dislikedUser;
    }

    /**
     * Both the local user and the target must be in the seat list. The like is refused with a
     * toast when the target already likes someone other than the local user: a likeUser of 0 or
     * the local id passes, and any other id is refused. On success it sends the like, turns
     * matching off and records the choice on the local member.
     */
    public static void selectLikeUser(final int likeMeRoleId) {
        if (likeMeRoleId == 0) {
            return;
        }
        MatchGameMember localMaskedBallUser = findActiveMemberById(MasterManager.getMasterId());
        MatchGameMember maskedBallExitUser = findActiveMemberById(likeMeRoleId);
        if (localMaskedBallUser == null || maskedBallExitUser == null) {
            return;
        }
        if (maskedBallExitUser.getLikeUser() != MasterManager.getMasterId() && maskedBallExitUser.getLikeUser() != 0) {
            ToastUtils.showResourceDefault(R.string.random_match_more_select_error_toast);
            return;
        }
        MaskedBallRequests.sendMaskedBallLike(likeMeRoleId);
        setMatchEnabled(false);
        localMaskedBallUser.setLikeUser(likeMeRoleId);
    }

    /**
     * Only a true result does anything: it reapplies the stored mic choice and posts 40250027.
     */
    public static void onRematch(boolean result, int likeMeRoleId) {
        if (result) {
            setMicMuted(micMuted);
            MessageProxy.sendEmptyMessage(40250027);
        }
    }

    /**
     * Skips each entry whose chooser or chosen user is not in the seat list; applyLikeResult then
     * looks up both again.
     */
    public static void applySelectInfos(List<MatchGameSelectInfo> list) {
        for (MatchGameSelectInfo maskedBallSelectInfo : list) {
            final MatchGameMember localMember = findActiveMemberById(maskedBallSelectInfo.getUserId());
            final MatchGameMember targetMember = findActiveMemberById(maskedBallSelectInfo.getChooseUserId());
            if (localMember == null || targetMember == null) {
                continue;
            }
            applyLikeResult(maskedBallSelectInfo.getUserId(), maskedBallSelectInfo.getChooseUserId(), maskedBallSelectInfo.getCountDown());
        }
    }

    /**
     * Records both ends of a like and gives the liker its countdown; when the local user is the
     * one chosen, and the state is not 2, the liker joins the active set. A visible UI gets
     * 40250014 with both ids and places the seat itself; otherwise the liker moves here into the
     * first empty row of the chosen user's column.
     */
    public static void applyLikeResult(int likeMeRoleId, int likedRoleId, int countDown) {
        final MatchGameMember selectedUser = findActiveMemberById(likedRoleId);
        final MatchGameMember likedMeUser = findActiveMemberById(likeMeRoleId);
        if (selectedUser == null || likedMeUser == null) {
            return;
        }
        selectedUser.addLikeMeUser(likeMeRoleId);
        likedMeUser.setLikeUser(likedRoleId);
        if (likedRoleId == MasterManager.getMasterId() && getMatchState() != 2) {
            addActiveMember(likedMeUser);
        }
        likedMeUser.setMatchCountDownTime(countDown);
        logDebug("sIsUIAlive = " + uiCount);
        if (isUiVisible()) {
            MessageProxy.sendMessage(40250014, likeMeRoleId, likedRoleId);
            return;
        }
        // 界面不可见时直接放到被选中者所在列的空位
        int oldX = likedMeUser.getUIx();
        int oldY = likedMeUser.getUIy();
        // The old cell is cleared only while it still holds this liker, so a cell already reused
        // by another member stays intact.
        if (oldX >= 0 && oldX < 6 && oldY >= 0 && oldY < 6 && seatGrid[oldX][oldY] == likedMeUser) {
            seatGrid[oldX][oldY] = null;
        }
        likedMeUser.setUIx(selectedUser.getUIx());
        likedMeUser.setUIy(findEmptySeatIndex(selectedUser.getUIx()));
        placeInSeat(likedMeUser.getUIx(), likedMeUser.getUIy(), likedMeUser);
    }

    /**
     * Returns the head without removing it, or null when the queue is empty; pollGift removes it.
     */
    public static GiftNotifyData peekGift() {
        if (giftQueue != null) {
            return giftQueue.peek();
        }
        return null;
    }

    public static GiftNotifyData pollGift() {
        if (giftQueue != null) {
            return giftQueue.poll();
        }
        return null;
    }

    /**
     * The mic choice goes back to unmuted only when no match has started; the voice flag is
     * cleared and the exit request is sent in every case.
     */
    public static void endCallState() {
        if (!isMatchStarted()) {
            micMuted = false;
        }
        voiceActive = false;
        MaskedBallRequests.sendExitMaskedBall();
    }

    /**
     * True between a successful startVoice and endCallState or resetState: the match game voice
     * is on.
     */
    public static boolean isVoiceActive() {
        return voiceActive;
    }

    public static boolean isAudioReady() {
        return UserSettings.isPlaySoundWhenEnterMatchGame();
    }

    /**
     * Ignores the call while a join is pending; processing stays true until startVoice or
     * setProcessing clears it. After resetting state and audio it queries the local user's honor,
     * and a null honor is replaced by a default UserHonor, so the join request is sent in either
     * case.
     */
    public static void startIncallFlow(final long matchId) {
        if (processing.get()) {
            return;
        }
        processing.set(true);
        resetState();
        stopAudio();
        AudioModeHelper.checkUpdate();
        Tracer.trace("processIncall");
        UserDisplayUtils.queryHonorOnly(MasterManager.getMasterId(), (card, honor) -> {
            if (honor == null) {
                honor = new UserHonor();
            }
            MaskedBallRequests.sendJoinMaskedBall(matchId, honor.getWealth(), honor.getOnlineMinutes(), honor.getCharm(), honor.getGender());
        }, false);
    }

    /**
     * Only applies the audio channel parameters.
     */
    public static void stopAudio() {
        AudioChannelJoiner.setAudioChannelParams();
    }


    public static boolean isUiVisible() {
        return uiCount > 0;
    }

    /**
     * Each true call must be matched by a false one, or isUiVisible stays true after the screen is
     * gone.
     */
    public static void updateUiCount(boolean isAlive) {
        if (isAlive) {
            uiCount += 1;
        } else {
            uiCount -= 1;
        }

        logDebug("randomMatch sUICount: " + uiCount);
    }

    /**
     * Linear scan under the list's monitor.
     */
    public static boolean isMatchedUserId(int matchedUserId) {
        synchronized (matchedUserIds) {
            for (int id : matchedUserIds) {
                if (id == matchedUserId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void addMatchedUserId(int matchedUserId) {
        synchronized (matchedUserIds) {
            matchedUserIds.add(matchedUserId);
        }
    }

    /**
     * Stops the voice ticker and resets the route, but releases match audio only when the local
     * user is not in the matched list, so a matched user keeps it. It then posts 40250003 with
     * state and type, and the exit handler reads shouldRejoin from there.
     */
    public static void exitMultiMatch(int state, int type) {
        if (voiceTimer != null) {
            voiceTimer.shutdownExecutor();
        }
        voiceStartTime = 0;
        BaseAudioRouter.resetAudioRoute();
        if (!hasMatchedUser(MasterManager.getMasterId())) {
            AudioSingletonProvider.getMatchGameAudio().resetState();
            AudioSingletonProvider.getMatchGameAudio().abandonFocus();
        }
        logDebug("退出多人随机速配    result : " + state);
        MessageProxy.sendMessage(40250003, state, type);
    }

    /**
     * Stops the voice ticker and resets match audio only: the route is not reset, focus is not
     * released and no message is posted.
     */
    public static void stopVoiceMatch(int state, int type) {
        if (voiceTimer != null) {
            voiceTimer.shutdownExecutor();
        }
        voiceStartTime = 0;
        AudioSingletonProvider.getMatchGameAudio().resetState();
    }

    public static long getVoiceStartTime() {
        return voiceStartTime;
    }

    /**
     * Always returns false.
     */
    public static boolean isRoundEnded() {
        return false;
    }

    /**
     * A null or empty list does nothing. The ids are copied on the worker thread and downloaded
     * one by one, each reporting its own result.
     */
    public static void downloadScenes(ArrayList<Integer> sceneIds) {
        if (sceneIds == null || sceneIds.size() <= 0) {
            return;
        }

        Dispatcher.runOnCommonThread(() -> {
            List<Integer> scenes = new ArrayList<>(sceneIds);
            for (Integer scene : scenes) {
                downloadScene(scene);
            }
        });
    }

    /**
     * On success it loads the scene's localized config, then checks the files on disk: present
     * posts 40250035 with the id, absent posts 40250036. A failed download also posts 40250036.
     */
    private static void downloadScene(int sceneId) {
        CommonWebAPI.downloadMatchGameScene(sceneId, result -> {
            if (result.isSuccess()) {
                MultiRandomMatchRegistry.loadScene(CachePaths.matchGameLocalizedConfigPath(sceneId));
                if (CachePaths.isMatchGameSceneReady(sceneId)) {
                    MessageProxy.sendMessage(40250035, sceneId);
                } else {
                    Logger2.info("MatchGameDownloadScene", "downloadError sceneId = " + sceneId + " isMatchGameSceneExists = false");
                    MessageProxy.sendEmptyMessage(40250036);
                }
            } else {
                MessageProxy.sendEmptyMessage(40250036);
            }
        });
    }

    public static void enqueueGift(GiftNotifyData data) {
        giftQueue.add(data);
    }

    public static LiveData getMatchLiveData() {
        return matchLiveData;
    }

    /**
     * Returns the live synchronized list, not a copy, so a caller that iterates it must lock on
     * it.
     */
    public static List getMatchList() {
        synchronized (matchList) {
            logMatchList("getMatchList");
            return matchList;
        }
    }

    /**
     * Logs the userID and roleID of each entry as a JSON array. The loop relies on the caller
     * holding the matchList lock, as every caller here does.
     */
    private static void logMatchList(String methodName) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (MatchGameMember member : matchList) {
                JSONObject memberJson = new JSONObject();
                memberJson.put("userID", member.getUserId());
                memberJson.put("roleID", member.getRoleId());
                jsonArray.put(memberJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.info(TAG, methodName + " MatchList = " + jsonArray.toString());
    }

    public static int getMatchType() {
        return matchType;
    }

    public static void setMatchType(int matchType) {
        MatchGameManager.matchType = matchType;
    }

    public static boolean isPrepared() {
        return scenePrepared;
    }

    /**
     * Shallow copy taken under the lock: callers may iterate it freely, but changes to its members
     * act on the shared objects.
     */
    public static List<MatchGameMember> copyMembers() {
        synchronized (members) {
            return new ArrayList<>(members);
        }
    }

    /**
     * Each user is placed at column seat minus 1, row 0, and then the seat list is replaced. The
     * grid is not cleared first, so an occupied or out-of-range cell is left as it was, while the
     * user's coordinates are still set.
     */
    public static void resetMembers(List currentUsers) {
        for (Object user : currentUsers) {
            ((MatchGameMember) user).setUIx(((MatchGameMember) user).getUserSeat() - 1);
            ((MatchGameMember) user).setUIy(0);
            placeInSeat(((MatchGameMember) user).getUserSeat() - 1, 0, ((MatchGameMember) user));
        }
        synchronized (members) {
            members.clear();
            members.addAll(currentUsers);
        }
    }

    /**
     * Config comes from the cache under the configured token (default 1), or else from the
     * network. Scenes already on disk are loaded and missing ones collected: any missing sets
     * scenePrepared false and posts 40250037 with the total count and the missing ids; none
     * missing sets it true and posts 40250034. For example, 5 scenes with 2 missing post 40250037
     * with arg 5 and a list of 2.
     */
    public static void checkMatchSceneResource(long sceneId) {
        // Stays true only once a check found every scene resource downloaded (40250034).
        setSceneId((int) sceneId);
        int token = ConfigManager2.getInt(ConfigManager2.MATCH_GAME_SCENE_TOKEN, 1);
        if (CachePaths.isMatchGameConfigCached(token)) {
            MultiRandomMatchRegistry.loadSceneIds(CachePaths.matchGameConfigFile(token));
            List<Integer> sceneIdsList = MultiRandomMatchRegistry.getSceneIds();
            sceneIds.clear();
            for (Integer sceneId1 : sceneIdsList) {
                if (CachePaths.isMatchGameSceneReady(sceneId1)) {
                    MultiRandomMatchRegistry.loadScene(CachePaths.matchGameLocalizedConfigPath(sceneId1));
                } else {
                    sceneIds.add(sceneId1);
                }
            }
            if (sceneIds.size() > 0) {
                scenePrepared = false;
                MessageProxy.sendMessage(40250037, sceneIdsList.size(), sceneIds);
            } else {
                scenePrepared = true;
                MessageProxy.sendMessage(40250034, (int) sceneId);
            }
        } else {

            // Runs in the callback; an empty list or a failed fetch posts 40250036 and leaves
            // scenePrepared as it was.
            CommonWebAPI.fetchMatchGameSceneConfig(token, result -> {
                if (result.isSuccess()) {
                    List<MatchGameSceneBean> matchGameSceneList = (List<MatchGameSceneBean>) result.getObject();
                    if (matchGameSceneList != null && matchGameSceneList.size() > 0) {
                        sceneIds.clear();

                        for (MatchGameSceneBean wanderingLocations : matchGameSceneList) {
                            if (CachePaths.isMatchGameSceneReady(wanderingLocations.getSceneId())) {
                                MultiRandomMatchRegistry.loadScene(CachePaths.matchGameLocalizedConfigPath(wanderingLocations.getSceneId()));
                            } else {
                                sceneIds.add(wanderingLocations.getSceneId());
                            }
                        }
                        if (sceneIds.size() > 0) {
                            scenePrepared = false;
                            MessageProxy.sendMessage(40250037, matchGameSceneList.size(), sceneIds);
                        } else {
                            scenePrepared = true;
                MessageProxy.sendMessage(40250034, (int) sceneId);
                        }
                    } else {
                        Logger2.info("MatchGameDownloadScene", "checkMatchGameSceneExist downloadEmpty 获取资源配置表------获取为空");
                        MessageProxy.sendEmptyMessage(40250036);
                    }
                } else {
                    Logger2.info("MatchGameDownloadScene", "checkMatchGameSceneExist downloadError 获取资源配置表------拉取失败");
                    MessageProxy.sendEmptyMessage(40250036);
                }
            });
        }
    }

    /**
     * First drops the id from every member's like-me list, then looks the member up by user id. A
     * member not found gives null, after the like lists have already been cleaned. While the state
     * is 4 or 2 the member stays in the active set, although it leaves the seat list and the grid.
     */
    public static MatchGameMember removeMatchedMember(final int roleId) {
        for (MatchGameMember member : copyMembers()) {
            if (member != null) {
                if (member.getLikeMeList().contains(roleId)) {
                    member.removeLikeMeUser(roleId);
                }
            }
        }
        MatchGameMember removeMember = findActiveMemberById(roleId);
        if (removeMember == null) {
            return null;
        }

        synchronized (members) {
            members.remove(removeMember);
        }

        seatGrid[removeMember.getUIx()][removeMember.getUIy()] = null;
        if (containsActive(removeMember)) {
            if (getMatchState() != 4 && getMatchState() != 2) {
                removeActiveMember(removeMember);
            }
        }

        return removeMember;
    }

    /**
     * Never returns null: an unknown id yields a new MatchGameMember for it. As in
     * removeMatchedMember, like-me links to the id are dropped; when the id is the local user's,
     * the audio route is reset and match audio is released.
     */
    public static MatchGameMember removeOrCreateMember(final int roleId) {
        for (MatchGameMember member : copyMembers()) {
            if (member.getLikeMeList().contains(roleId)) {
                member.removeLikeMeUser(roleId);
            }
        }
        MatchGameMember removeMember = findActiveMemberById(roleId);
        if (removeMember == null) {
            removeMember = new MatchGameMember(roleId);
        } else {
            synchronized (members) {
                members.remove(removeMember);
            }
        }

        seatGrid[removeMember.getUIx()][removeMember.getUIy()] = null;
        if (roleId == MasterManager.getMasterId()) {
            BaseAudioRouter.resetAudioRoute();
            AudioSingletonProvider.getMatchGameAudio().resetState();
            AudioSingletonProvider.getMatchGameAudio().abandonFocus();
        }
        return removeMember;
    }

    public static boolean containsActive(MatchGameMember removeMember) {
        synchronized (activeMembers) {
            return activeMembers.contains(removeMember);
        }
    }

    public static int getSceneId() {
        return sceneId;
    }

    /**
     * Matches on getRoleId, while the other lookups here match on getUserId.
     */
    public static MatchGameMember findByRoleId(int roleId) {
        for (MatchGameMember member : copyMembers()) {
            if (member != null && member.getRoleId() == roleId) {
                return member;
            }
        }
        return null;
    }

    public static int getPhase() {
        return phase;
    }

    public static void setPhase(int phase) {
        MatchGameManager.phase = phase;
    }

    /**
     * Seat must be 1 to 6, since the grid is written directly at column seat minus 1. Any member
     * already holding that seat in the list is replaced by the new one.
     */
    public static MatchGameMember placeMember(MatchGameMember ele) {
        ele.setUIx(ele.getUserSeat() - 1);
        ele.setUIy(0);
        seatGrid[ele.getUIx()][ele.getUIy()] = ele;
        placeInSeat(ele.getUIx(), ele.getUIy(), ele);
        MatchGameMember old = findBySeat(ele.getUserSeat());
        synchronized (members) {
            if (old != null) members.remove(old);
            members.add(ele);
        }
        return ele;
    }

    /**
     * Finds the local user in the matched list, then follows its likeUser to a second entry; null
     * when either is missing.
     */
    public static MatchGameMember getLikedPartner() {
        MatchGameMember matchedUser = findInMatchList(MasterManager.getMasterId());
        if (matchedUser == null) {
            return null;
        }

        return findInMatchList(matchedUser.getLikeUser());
    }

    /**
     * Returns the first matched entry whose userId equals the argument.
     */
    public static MatchGameMember findInMatchList(int roleId) {
        synchronized (matchList) {
            logMatchList("getMatchUser");
            for (MatchGameMember member : matchList) {
                if (member != null && member.getUserId() == roleId) {
                    return member;
                }
            }
        }

        return null;
    }

    /**
     * Appends to the matched list rather than replacing it, and writes each user into row 0 of
     * column seat minus 1, overwriting whatever was there.
     */
    public static void setMatchList(List<MatchGameMember> list) {
        matchList.addAll(list);
        synchronized (MatchGameManager.matchList) {
            logMatchList("setMatchList");
        }
        for (MatchGameMember user : list) {
            seatGrid[user.getUserSeat() - 1][0] = user;
        }
    }

    /**
     * Searches the seat list by user id, not the active set.
     */
    public static MatchGameMember findActiveMemberById(int id) {
        for (MatchGameMember entity : copyMembers()) {
            if (entity != null && entity.getUserId() == id) {
                return entity;
            }
        }
        return null;
    }

    public static int getVoiceCountDown() {
        return voiceCountDown;
    }

    /**
     * Returns the same field as getVoiceCountDown; package-private for the voice ticker.
     */
    static int peekVoiceCountDown() {
        return voiceCountDown;
    }

    public static void setProcessing(boolean processing) {
        MatchGameManager.processing.set(processing);
    }

    /**
     * Returns a copy, so callers can't change the stored list.
     */
    public static List getSelectedUsers() {
        return new ArrayList<>(selectedUsers);
    }
}
