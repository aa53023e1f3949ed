/*
 * Keeps the client-side state of a one-to-one random voice match in static fields and drives it
 * from request through talk to cleanup. startMatch checks the network, the login and any ongoing
 * call or chat room before requestRandomEnter opens a server transaction. That transaction's
 * callback either resets the session and turns matching back on, or clears the flag and posts a
 * failure message. Call-layer callbacks such as onPreStartVoice, onTalkBegin, onCallExit and
 * onCallCleanUpDown set or read the shared state field and post UI messages. resetState clears the
 * per-session fields that both endMatchSession and the cleanup path rely on, while gifts,
 * impression tips and count tips live in static collections that callers fill and poll.
 */
package singlematch;

import app.context.FileUtils;

import app.call.CallLauncher;
import app.call.CallManager;
import app.call.CallPromptTonePlayer;

import toast.ToastUtils;

import gift2.GiftCache;

import app.config.RandomMatchImpressionTable;
import app.config.RandomMatchTipsTable;
import app.config.CharmLevelTable;

import android.content.res.AssetManager;

import call.singlematch.model.ImpressionModel;
import call.singlematch.model.MaskData;
import call.singlematch.model.MatchUserNumData;
import call.singlematch.model.SingleMatchGenderModel;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;
import com.obdefen.manger.CallUnit;

import common.configtable.model.CharmLevel;
import common.configtable.model.SingleMatchImpressionsModel;
import common.configtable.model.SingleMatchTipsModel;
import common.music.model.Music;

import common.audio.AudioSingletonProvider;
import common.audio.AudioHelper;

import call.singlematch.ui.SingleMatchAudioManager;

import app.prefs.UserSettings;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;

import app.chatroom.room.ChatRoomManager;

import app.request.RandomCallRequest;
import app.request.VoiceCallApi;

import app.context.AppContext;

import app.log.MatchGameManager;

import app.configtable.ConfigTableManager;

import app.comparator.PriorityComparator;
import app.comparator.ImpressionCountComparator;

import booter.AppBootstrap;

import config.ConfigManager2;

import scheduling.TaskScheduler;

import audio.Tracer;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import message.model.GiftNotifyData;

/**
 * Every member is static, so the class holds one process-wide match session. All callers read and
 * write the same flags without synchronization, except where a concurrent collection or a lock is
 * used.
 */
public abstract class SingleMatchManager {
    private static String logTag = "SingleMatchManager";
    public static int STATE_IDLE = 0;
    public static int STATE_WAITING = 1;
    public static int STATE_REPEAT = 2;
    public static int STATE_TALKING = 3;
    public static int STATE_CONTRACT = 4;
    private static boolean sessionStarted;
    private static int matchRound;
    private static boolean keepAliveA;
    private static boolean keepAliveB;
    private static boolean matching;
    private static boolean waitingVoice;
    private static boolean autoRedial;
    private static boolean connecting;
    /**
     * Starts at STATE_REPEAT, and startMatch puts it back there on every attempt. onTalkBegin sets
     * STATE_TALKING, and onCallCleanUpDown branches on the current value to decide which cleanup
     * message to post.
     */
    public static int state = STATE_REPEAT;
    private static boolean silence;
    private static boolean hungUp;
    private static boolean soundPlaying;
    private static MatchUserNumData matchUserNum;
    private static int ownerId;
    private static boolean canRetry = true;
    private static AtomicInteger startTime = new AtomicInteger(0);
    private static long talkStartTime = 0;
    private static int lastActiveTime = 0;
    private static Timer countdownTimer = null;
    private static TaskScheduler pendingTask = null;
    private static long matchTimeoutMs = 45000L;
    private static long waitTimeoutMs = 180000L;
    private static int maxWaitTime = 600;
    private static int defaultWaitTime = 180;
    private static List impressionModels = new ArrayList();
    private static String lastTip = "";
    private static List impressions = new ArrayList();
    private static List impressionTips = new ArrayList();
    private static List tipsModels = new ArrayList();
    private static List displayTips = new ArrayList();
    private static float genderRatio = 0.3f;
    private static int tipCount = 0;
    private static boolean talkingNow = false;
    private static boolean talkEnded = false;
    private static int minGiftCount = 3;
    private static int maxRetry = 3;
    /**
     * Evaluated once at class load from the master card. Gender type 2 maps to 1 and any other
     * type maps to 2, so a default opposite target exists before setMatchGender is called.
     */
    private static int matchGender = UserCardManager.getMasterCard().getGenderType() == 2 ? 1 : 2;
    private static SingleMatchGenderModel genderModel = new SingleMatchGenderModel();
    private static boolean readyToTalk = true;
    public static int matchMode = 0;
    private static MaskData mask;
    public static boolean debugMode = false;
    /**
     * A LinkedBlockingQueue together with a ConcurrentHashMap lets gift notifications be added and
     * polled from different threads. The map rejects null keys and null values with a
     * NullPointerException.
     */
    private static Queue giftQueue = new LinkedBlockingQueue();
    private static Map giftMap = new ConcurrentHashMap();
    private static boolean talkStarted = false;
    private static ArrayList matchingMusic = new ArrayList();
    private static String sessionTag;
    private static String[] charmColors = new String[]{"#75809b", "#f3d133", "#6a6fbe"};
    private static Random random = new Random();

    public static void hangUp() {
        Logger2.info(logTag, "--------hangUp--------");
        // The flag is set before the hang-up request so that onCallExit, on exit reason 0, can
        // tell a self-initiated hang-up from one by the other side.
        hungUp = true;
        CallMgrInterfaceConvert.getInstance().callHangUp();
    }

    public static void setMaxRetry(int count) {
        maxRetry = count;
    }

    /**
     * Copies each bundled matching sound into the music cache directory only when the file is
     * missing. Both entries are appended on every call, yet getMatchingMusicPath only ever reads
     * index 0 or 1.
     */
    public static void copyMatchingSounds() {
        AssetManager am = AppContext.getApplication().getAssets();
        Music file = new Music();
        file.setPath(CachePaths.momentMusicDir() + "/matching3.mp3");
        if (!FileUtils.isFileExists(file.getPath())) {
            FileUtils.copyAssetFile(am, "single_matching_sound3.mp3", file.getPath());
        }
        Music file2 = new Music();
        file2.setPath(CachePaths.momentMusicDir() + "/matching4.mp3");
        if (!FileUtils.isFileExists(file2.getPath())) {
            FileUtils.copyAssetFile(am, "single_matching_sound4.mp3", file2.getPath());
        }
        matchingMusic.add(file);
        matchingMusic.add(file2);
    }

    public static void setSessionStarted(boolean started) {
        sessionStarted = started;
    }

    public static boolean isCalling() {
        // Returns false before the app has finished booting, so the call manager is not queried
        // too early.
        if (!AppBootstrap.isAppStarted()) {
            return false;
        }
        int curCallType = CallManager.getCallType();
        boolean isCalling = false;
        // A call counts only when the converter reports an active call and the call type is 3. An
        // active call of any other type returns false.
        if (CallMgrInterfaceConvert.getInstance().isCallActive() && curCallType == 3) {
            isCalling = true;
        }
        Logger2.info(logTag, "--------isCalling:" + isCalling + ", callType: " + curCallType);
        return isCalling;
    }

    public static void setSilence(boolean silence) {
        SingleMatchManager.silence = silence;
        Logger2.info(logTag, "================isSilence: " + SingleMatchManager.silence);
        // The stored flag and the mic pause state are updated together. toggleSilence relies on
        // the field matching what was last pushed to VoiceCallApi.
        VoiceCallApi.pauseMic(SingleMatchManager.silence);
    }

    public static boolean isCanRetry() {
        return canRetry;
    }

    public static void setMicMuted(boolean mute) {
        // The same boolean is both persisted as the speaker preference and applied to the
        // random-call audio. onTalkBegin later reads the preference back to restore it for a new
        // talk.
        UserSettings.setRandomMatchSingleSpeaker(mute);
        AudioSingletonProvider.getRandomCallAudio().setEnabled(mute);
    }

    public static boolean isMatching() {
        return matching;
    }

    public static void setTalkStartTime(long time) {
        talkStartTime = time;
    }

    public static void setMatchGender(int gender) {
        matchGender = gender;
    }

    public static boolean isKeepAliveA() {
        return keepAliveA;
    }

    public static void setMatchRound(int round) {
        matchRound = round;
    }

    public static boolean isKeepAliveB() {
        return keepAliveB;
    }

    public static boolean isSilence() {
        return silence;
    }

    public static void startMatch() {
        // Clears the hang-up flag, the tip count and the state even when a match is already
        // running. Only the network check and the request itself are skipped in that case.
        hungUp = false;
        setTipCount(0);
        setState(STATE_REPEAT);
        if (!isMatching()) {
            Logger2.info(logTag, "========startMatch===========" + isMatching());
            // With no network, a toast is shown and nothing else happens. When the user is
            // offline, the method returns silently without a toast.
            if (!NetworkHelper.isConnected(AppContext.getApplication())) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                return;
            }
            if (MasterManager.isUserOnline()) {
                // On the common thread, an active call blocks the request. Message 40260008 is
                // posted only when that call is not a type-3 call, so an ongoing match call posts
                // nothing. An active chat room posts 40260009 instead, and only otherwise is the
                // enter request sent.
                Dispatcher.runOnCommonThread(() -> {
                    if (CallManager.isCallActive2()) {
                        if (!isCalling()) {
                            MessageProxy.sendEmptyMessage(40260008);
                        }
                    } else if (ChatRoomManager.isInRoomActive()) {
                        MessageProxy.sendMessage(40260009, 0);
                    } else {
                        requestRandomEnter();
                    }
                });
            }
        }
    }

    public static boolean isTalkingNow() {
        return talkingNow;
    }

    public static void clearMatchViews() {
        // Stops the matching audio first and then marks it paused, so a later resume starts from a
        // stopped player.
        SingleMatchAudioManager.getInstance().stop();
        SingleMatchAudioManager.getInstance().setPaused();
    }

    public static boolean isTalkEnded() {
        return talkEnded;
    }

    public static void toggleSilence() {
        setSilence(!silence);
    }

    public static boolean isAutoRedial() {
        return autoRedial;
    }

    public static void toggleMic() {
        setMicMuted(!isMicMuted());
    }

    public static boolean isSessionStarted() {
        return sessionStarted;
    }

    public static boolean isSilenced() {
        return silence;
    }

    public static boolean isMicMuted() {
        // Reports the random-call audio's active state rather than a stored flag. toggleMic
        // therefore flips whatever the audio layer currently reports.
        return AudioSingletonProvider.getRandomCallAudio().isActive();
    }

    public static boolean isTalkStarted() {
        return talkStarted;
    }

    public static void reportStatus(int action) {
        int to = 3;
        // Sends a call-out to target type 3 with the given action code. No state in this class is
        // changed.
        CallManager.getInstance().callOut2(to, 0, false, action);
    }

    public static void onCallCleanUpDown() {
        // Clears the selected gift series and the talk-started flag, and restores the audio mode
        // if a sound was playing. It then resets the session. resetState leaves the state field
        // itself untouched, so the branches below still see the state from before cleanup.
        GiftCache.clearSelectedSeries();
        talkStarted = false;
        if (soundPlaying) {
            AudioHelper.resetAudioMode(AppContext.getApplication());
            soundPlaying = false;
        }
        resetState();
        // WAITING and TALKING both restore audio defaults. REPEAT turns off auto-redial only while
        // a connection was in progress and clears silence. IDLE, CONTRACT and any other value fall
        // into the last branch, which posts 40260002.
        if (state == STATE_WAITING) {
            resetAudio();
            setAutoRedial(false);
            MessageProxy.sendEmptyMessage(40260006);
        } else if (state == STATE_TALKING) {
            resetAudio();
            MessageProxy.sendEmptyMessage(40260053);
        } else if (state == STATE_REPEAT) {
            if (connecting) {
                setAutoRedial(false);
            }
            setSilence(false);
            Logger2.info("SingleMatch onCallCleanUpDown   ", "Matching RANDOM_REPEAT");
            matching = false;
            MessageProxy.sendEmptyMessage(40260007);
        } else {
            matching = false;
            Logger2.info("SingleMatch onCallCleanUpDown   ", "Failding~~~~ RANDOM_REPEAT");
            MessageProxy.sendEmptyMessage(40260002);
        }
    }

    public static void onCallEnd(int reason) {
        Logger2.info(logTag, "onCallEnd reason : " + reason);
        // Audio focus is released before the converter's cleanup request, so cleanup does not run
        // while this call still holds focus.
        AudioSingletonProvider.getRandomCallAudio().abandonFocus();
        CallMgrInterfaceConvert.getInstance().callCleanUp();
    }

    public static void onCallStart() {
    }

    public static void onMatchRoundEnd() {
        notifyMatchRound();
    }

    public static void onMatchRoundEndFinal() {
        // Clearing canRetry before notifying makes a later endMatchSession hang up the call
        // instead of leaving it open.
        canRetry = false;
        notifyMatchRound();
    }

    public static void onCallExit(final CallUnit callUnit) {
        // Exit reason 0 picks the toast from the hungUp flag set by hangUp. Reason 10 always shows
        // the other-side toast, and every other reason shows nothing. Both toasts are posted to
        // the UI thread.
        if (callUnit.getExitReason() == 0) {
            Dispatcher.runOnUiThread(() -> {
                if (isHungUp()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_self_hung_up_call);
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_other_side_hung_up_call);
                }
            });
        } else if (callUnit.getExitReason() == 10) {
            Dispatcher.runOnUiThread(() -> ToastUtils.showResourceDefault(R.string.vst_string_other_side_hung_up_call));
        }
    }

    public static void onLogout() {

    }

    public static void onLogin() {
        Logger2.debug(logTag, "onLoginJudge");
        // While still matching, the session is ended and message 40260051 is posted. A live type-3
        // call is hung up only when its ownerId, recorded in onPreStartVoice, differs from the
        // newly logged-in master id.
        if (isMatching()) {
            setState(STATE_WAITING);
            endMatchSession();
            MessageProxy.sendEmptyMessage(40260051);
        } else if (isCalling()) {
            if (ownerId != MasterManager.getMasterId()) {
                setState(STATE_WAITING);
                hangUp();
                SingleMatchVideoManager.reset();
                MessageProxy.sendEmptyMessage(40260051);
            }
        }
    }

    public static void onPreStartVoice() {
        Logger2.info(logTag, "SingleMatchManager.onPreStartVoice()");
        // Records which account started the voice session. onLogin compares this id to decide
        // whether a running call belongs to another account.
        setOwnerId(MasterManager.getMasterId());
        Tracer.trace("processIncall");
    }

    public static void onTalkBegin() {
        setSessionTag(null);
        Logger2.info(logTag, "----onTalkBegin----");
        // Disabling retry here means endMatchSession will hang up a connected call. The talk start
        // time feeds getTalkStartTime for the running talk.
        canRetry = false;
        MessageProxy.sendEmptyMessage(40260005);
        setTalkStartTime(System.currentTimeMillis());
        talkingNow = false;
        talkEnded = false;
        readyToTalk = true;
        state = STATE_TALKING;
        Tracer.trace("afterVoice");
        // Re-applies the saved speaker preference and pushes the current silence flag to the mic
        // again, so settings from a previous talk carry over to the new one.
        AudioSingletonProvider.getRandomCallAudio().setEnabled(UserSettings.isRandomMatchSingleSpeaker());
        setSilence(silence);
        // The prompt tone 16, the vibration and the audio focus request all run on the UI thread.
        // The rest of this method does not wait for them.
        Dispatcher.runOnUiThread(() -> {
            CallPromptTonePlayer.getInstance().play(16, false);
            CallPromptTonePlayer.getInstance().vibrate();
            AudioSingletonProvider.getRandomCallAudio().acquireFocus();
        });
        MessageProxy.sendEmptyMessage(40120058);
        // Set last, so isTalkStarted only turns true after state, flags and the message 40120058
        // have been handled.
        talkStarted = true;
    }

    public static void onWaitToTalk() {
        Logger2.info(logTag, "----onWaitToTalk----");
    }

    public static GiftNotifyData pollGiftNotify() {
        if (giftQueue != null) {
            // Returns null when the queue is empty, because Queue.poll returns null rather than
            // blocking.
            return (GiftNotifyData) giftQueue.poll();
        }
        return null;
    }

    public static void putGift(String receiverId, GiftNotifyData gift) {
        giftMap.put(receiverId, gift);
    }

    // Server-side tuning values and the configured tip list
    static {
        // The configured wait time is in seconds. The default of 180 gives 180000 ms, overriding
        // the field initializer, because static initializers run in textual order after the fields
        // above.
        waitTimeoutMs = (ConfigManager2.getInt(ConfigManager2.RANDOM_MATCH_WAITING_TIME, 180) * 1000L);
        // The percentage is divided by 100 as an int before adding 1. The default 100 gives 1 and
        // a ratio of 1/(1+1) = 0.5, while 250 truncates to 2 and gives 1/3, about 0.333.
        genderRatio = 1.0f / ((ConfigManager2.getInt(ConfigManager2.MATCHING_COUNT_MULTIPLE, 100) / 100) + 1.0f);
        RandomMatchTipsTable configTxt = ConfigTableManager.INSTANCE.getTable(RandomMatchTipsTable.class);
        if (configTxt != null) {
            // tipsModels is replaced by the table's item list, and displayTips starts as a copy of
            // it. Without a table, both stay empty lists.
            tipsModels = configTxt.getItems();
            displayTips.addAll(tipsModels);
        }
        SingleMatchVideoManager.initVideo(AppContext.getApplication());
    }

    public static void notifyMatchRound() {
        RandomCallRequest.queryUserRandomCallLabel(getMatchRound());
    }

    static void setMatching(boolean matching) {
        SingleMatchManager.matching = matching;
    }

    public static void tryAutoRandom() {
        // The speed-up count is queried only when the user's own gender type is 1 and the match
        // target is not type 1.
        boolean self = UserCardManager.getMasterCard().getGenderType() == 1;
        boolean sex = getMatchGender() != 1;
        if (self && sex) {
            RandomCallRequest.queryRandomSpeedUpCount();
        }
    }

    public static void addGift(GiftNotifyData giftNotifyData) {
        giftQueue.add(giftNotifyData);
    }

    public static void requestRandomEnter() {
        // The flag is set before the request goes out, so a second startMatch call during the
        // transaction skips the whole enter path.
        matching = true;
        setTipCount(0);
        String tag = String.format(Locale.ENGLISH, "%d_randomEnter", MasterManager.getMasterId());
        // The transaction is keyed by "<masterId>_randomEnter" with a 15 s timeout. The completed
        // result must be an Integer, because the cast and unboxing fail on any other value.
        ClientTransaction transaction = TransactionManager.newTransaction(tag, Integer.valueOf(MasterManager.getMasterId()), 15000L, new ClientTransaction.TransactionListener() {
            public void onTransactionCreated(Object key, boolean repeat) {
            }

            public void onTransactionCompleted(Object key, Object result) {
                if (key.equals(key)) {
                    int randomCallResult = (Integer) result;
                    if (randomCallResult == 0) {
                        // resetState clears matching, so setMatching(true) must come after it, or
                        // the session would look idle right after a successful enter.
                        RandomCallRequest.queryRandomMatchCount();
                        SingleMatchManager.resetState();
                        SingleMatchManager.setMatching(true);
                        SingleMatchManager.tryAutoRandom();
                    } else if (randomCallResult == 1050012) {
                        SingleMatchManager.setMatchingFlag(false);
                        SingleMatchManager.cancelTask();
                        MessageProxy.sendEmptyMessage(40260002);
                    } else {
                        SingleMatchManager.setMatchingFlag(false);
                        SingleMatchManager.cancelTask();
                        MessageProxy.sendMessage(40260002, randomCallResult);
                    }
                }
            }

            // A timeout is handled like a failure with no code: the flag is cleared, the task is
            // cancelled and 40260002 is posted.
            public void onTransactionTimeout(Object key) {
                SingleMatchManager.setMatchingFlag(false);
                SingleMatchManager.cancelTask();
                MessageProxy.sendEmptyMessage(40260002);
            }
        });
        // The request is only sent for a new transaction. A repeated one waits on the existing
        // transaction's callback instead of sending again.
        if (!transaction.isRepeated()) {
            RandomCallRequest.randomEnter(matchGender, UserCardManager.getMasterCard().getGenderType(), 1);
        }
    }

    public static void updateCountTips(int count) {
        String genderInfo = "";
        String formatString = AppContext.getApplication().getString(R.string.single_match_count_tips);
        // Gender type 1 shows the genderRatio share of the count, and any other type shows the
        // complementary share, truncated to an int. With count 90 and ratio 1/3, type 1 shows 30
        // and other types show 60.
        if (UserCardManager.getMasterCard().getGenderType() == 1) {
            int femaleCount = (int) (((float) count) * genderRatio);
            genderInfo = String.format(Locale.ENGLISH, formatString, femaleCount, "女生");
        } else {
            int maleCount = (int) (((float) count) * (1.0f - genderRatio));
            genderInfo = String.format(Locale.ENGLISH, formatString, maleCount, "男生");
        }
        SingleMatchTipsModel models = new SingleMatchTipsModel();
        // The display list is rebuilt under the tipsModels lock: the configured tips come first,
        // then one generated tip. With 5 configured tips the generated tip gets id 6, and repeated
        // calls replace it rather than adding more.
        synchronized (tipsModels) {
            displayTips.clear();
            displayTips.addAll(tipsModels);
            models.setId(displayTips.size() + 1);
            models.setTipsName(genderInfo);
            displayTips.add(models);
        }
    }

    public static void requestSpeedUp() {
        String tag = String.format(Locale.ENGLISH, "%d_randomSpeedUp", MasterManager.getMasterId());
        // Uses a 40 s transaction keyed by "<masterId>_randomSpeedUp". Only a nonzero result posts
        // 40260035 with that code, while success and timeout post nothing.
        ClientTransaction transaction = TransactionManager.newTransaction(tag, Integer.valueOf(MasterManager.getMasterId()), 40000L, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCreated(Object object, boolean repeated) {
            }

            @Override
            public void onTransactionCompleted(Object key, Object result) {
                if (key.equals(key) && (int) result != 0) {
                    MessageProxy.sendMessage(40260035, (int) result);
                }
            }

            @Override
            public void onTransactionTimeout(Object object) {
            }
        });
        if (!transaction.isRepeated()) {
            RandomCallRequest.randomSpeedUp();
        }
    }

    public static void cancelTask() {
        // Shuts down the scheduler's executor and drops the reference, so a second call does
        // nothing.
        if (pendingTask != null) {
            pendingTask.shutdownExecutor();
            pendingTask = null;
        }
    }

    public static void sendRandomReport(String picturePath, int reasonType, String content) {
        RandomCallRequest.callReport(getMatchRound(), picturePath, reasonType, content);
    }

    public static void cancelTimerIfReady() {
        // The countdown is cancelled only once both keep-alive flags are set. The timer reference
        // is kept here and only nulled in resetState.
        if (isKeepAliveA() && isKeepAliveB()) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
        }
    }

    public static void resetAudio() {
        // Clears silence and calls setMicMuted(true), which both stores true as the speaker
        // preference and enables the random-call audio.
        setSilence(false);
        setMicMuted(true);
    }

    public static void clearGifts() {
        if (giftQueue != null) {
            giftQueue.clear();
        }
    }

    public static void resetState() {
        // Auto-redial is cleared only in the WAITING state. The state field itself, the silence
        // and the tip count are left as they are.
        if (getState() == STATE_WAITING) {
            setAutoRedial(false);
        }
        sessionStarted = false;
        keepAliveA = false;
        matchRound = 0;
        ownerId = 0;
        canRetry = true;
        keepAliveB = false;
        waitingVoice = false;
        matching = false;
        talkStartTime = 0;
        lastActiveTime = 0;
        giftQueue.clear();
        giftMap.clear();
        // The timer is cancelled and nulled here, so cancelTimerIfReady and setKeepAliveA/B do
        // nothing until a new timer is assigned.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        lastTip = "";
        impressions.clear();
        impressionTips.clear();
        talkingNow = false;
        talkEnded = false;
        // The minimum gift count goes back to 3 for each new session, whatever setMinGiftCount set
        // before.
        minGiftCount = 3;
        ChatMessageManager.clear();
        SingleMatchVideoManager.reset();
    }

    public static void endMatchSession() {
        // Exit is sent only while matching is still true, so it must run before resetState clears
        // that flag.
        if (isMatching()) {
            RandomCallRequest.randomExit();
        }
        // A call is hung up only after retry was disabled by onTalkBegin or onMatchRoundEndFinal.
        // During plain matching no hang-up is sent.
        if (!isCanRetry()) {
            hangUp();
        }
        clearMatchViews();
        resetState();
        resetAudio();
        matching = false;
        // Set after resetState, which had restored it to true. After an ended session isCanRetry
        // stays false until the next reset.
        canRetry = false;
    }

    public static void updateStartTime() {
        // Stores the current epoch time in seconds as an int in an AtomicInteger, so reads from
        // other threads see a whole value.
        startTime.set((int) (System.currentTimeMillis() / 1000));
    }

    public static int getStartTime() {
        return startTime.get();
    }

    public static void setOwnerId(int id) {
        ownerId = id;
    }

    public static MaskData getMaskData() {
        return mask;
    }

    public static void setSessionTag(String tag) {
        sessionTag = tag;
    }

    public static GiftNotifyData getGift(String tag) {
        return (GiftNotifyData) giftMap.get(tag);
    }

    public static void setMinGiftCount(int count) {
        minGiftCount = count;
    }

    public static String getSessionTag() {
        return sessionTag;
    }

    public static void setImpressions(List impressionStatus) {
        // Collections.sort reorders the caller's own list in place before it is copied, so the
        // argument is changed too.
        Collections.sort(impressionStatus, new ImpressionCountComparator());
        impressions.clear();
        impressions.addAll(impressionStatus);
        updateTipsList();
    }

    public static List getImpressionConfigs() {
        // The config table is loaded lazily on the first call. If the table has no items, the load
        // is tried again on every call.
        if (impressionModels.size() == 0) {
            RandomMatchImpressionTable configTxt = ConfigTableManager.INSTANCE.getTable(RandomMatchImpressionTable.class);
            impressionModels.addAll(configTxt.getItems());
        }
        return impressionModels;
    }

    public static void setMatchingFlag(boolean flag) {
        matching = flag;
    }

    public static boolean isHungUp() {
        return hungUp;
    }

    public static void setKeepAliveA(boolean keepAlive) {
        keepAliveA = keepAlive;
        // The timestamp and cancel check depend only on B already being set, so they run for
        // either value passed. The timer itself is cancelled only when the new value is also true.
        if (isKeepAliveB()) {
            lastActiveTime = (int) (System.currentTimeMillis() / 1000);
            cancelTimerIfReady();
        }
    }

    public static int getTipCount() {
        return tipCount;
    }

    public static void setKeepAliveB(boolean keepAlive) {
        keepAliveB = keepAlive;
        // Mirrors setKeepAliveA: lastActiveTime records epoch seconds whenever A is set, and
        // cancelTimerIfReady still requires both flags.
        if (isKeepAliveA()) {
            lastActiveTime = (int) (System.currentTimeMillis() / 1000);
            cancelTimerIfReady();
        }
    }

    public static MatchUserNumData getMatchUserNum() {
        return matchUserNum;
    }

    public static void setConnecting(boolean isConnecting) {
        connecting = isConnecting;
    }

    public static String getMatchingMusicPath() {
        // Picks index 0 or 1 at random. It returns an empty string when fewer entries exist or the
        // chosen entry is null, for example before copyMatchingSounds has run.
        Random rand = new Random();
        int num = rand.nextInt(2);
        String musicPath = "";
        if (matchingMusic != null && matchingMusic.size() > num && matchingMusic.get(num) != null) {
            musicPath = ((Music) matchingMusic.get(num)).getPath();
        }
        return musicPath;
    }

    public static void setTalkingNow(boolean talkingVoice) {
        talkingNow = talkingVoice;
    }

    public static String getCharmColor(UserHonor honor) {
        // A null honor and any level outside 0–38 both fall through to "#e2e2e2". For example,
        // level 15 lies in 13–18 and returns "#ff9ed9".
        if (honor != null) {
            CharmLevelTable charmLevelTable = ConfigTableManager.INSTANCE.getTable(CharmLevelTable.class);
            CharmLevel charmLevel = charmLevelTable.getLevelFor(honor.getCharm());
            if (charmLevel.getLevel() >= 0 && charmLevel.getLevel() <= 6) {
                return "#e2e2e2";
            }
            if (charmLevel.getLevel() >= 7 && charmLevel.getLevel() <= 12) {
                return "#eee92d";
            }
            if (charmLevel.getLevel() >= 13 && charmLevel.getLevel() <= 18) {
                return "#ff9ed9";
            }
            if (charmLevel.getLevel() >= 19 && charmLevel.getLevel() <= 24) {
                return "#fc6577";
            }
            if (charmLevel.getLevel() >= 25 && charmLevel.getLevel() <= 38) {
                return "#b389ff";
            }
        }
        return "#e2e2e2";
    }

    public static void setTalkEnded(boolean ended) {
        talkEnded = ended;
    }

    public static int getState() {
        return state;
    }

    public static void setAutoRedial(boolean autoRedial) {
        SingleMatchManager.autoRedial = autoRedial;
    }

    public static long getTalkStartTime() {
        return talkStartTime;
    }

    public static void updateTipsList() {
        List impressionList = new ArrayList();
        // Checks each impression against every config entry, and a config is kept when the ids
        // match and the count reaches its display threshold. An impression with id 4 and count 3
        // keeps a config with threshold 2 but not one with threshold 5.
        for (ImpressionModel status : (List<ImpressionModel>) impressions) {
            for (SingleMatchImpressionsModel config : (List<SingleMatchImpressionsModel>) getImpressionConfigs()) {
                if (status.getId() == config.getId() && status.getCount() >= config.getDisplayThreshold()) {
                    impressionList.add(config);
                }
            }
        }
        impressionTips.clear();
        // The matches are sorted by priority before replacing impressionTips. The list is cleared
        // first, so an empty result leaves no stale tips.
        Collections.sort(impressionList, new PriorityComparator());
        impressionTips.addAll(impressionList);
    }

    public static int getMatchGender() {
        return matchGender;
    }

    public static void setTipCount(int count) {
        tipCount = count;
    }

    public static int getMatchRound() {
        return matchRound;
    }

    public static void setMatchUserNum(MatchUserNumData data) {
        matchUserNum = data;
    }

    public static String getLastTip() {
        return lastTip;
    }

    public static void setState(int currentState) {
        state = currentState;
    }
}
