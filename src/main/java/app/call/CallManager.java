/*
 * Runs the app's call lifecycle from one lazily created singleton. It starts outgoing calls
 * through CallMgrInterfaceConvert and reacts to call-layer callbacks (onRingBack, onPreStartVoice,
 * onTalking, onCallFault). It reports progress to the UI only as MessageProxy message codes in the
 * 8001–8014 range. It keeps per-call state in instance fields: member list, stopwatches, timers,
 * UI state, mute flag and locks. Teardown goes through delayClose or close, which run
 * cleanupAndClose on the single-thread pool. resetCall then drops the singleton, so the next
 * getInstance starts from default fields; static fields such as inCall, callType and lastCallTime
 * carry over.
 */
package app.call;

import app.analytics.NotificationHelper;
import app.chatroom.room.ChatRoomManager;
import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.prefs.PrefsStore;
import app.request.AudioChannelJoiner;
import app.request.ChatRoomRequest;
import app.request.UserProfileRequest;
import app.request.VoiceCallApi;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import audio.Tracer;

import beauty.manager.BeautyManager;

import booter.AppBootstrap;

import call.CallUI;
import call.model.CallMemberInfo;
import call.model.StopWatch;

import callback.BeautyCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.lmkit.device.PowerHelper;
import cn.velmeria.pengpeng.R;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;
import com.obdefen.manger.CallUnit;

import common.audio.AudioSingletonProvider;

import kotlin.Unit;

import logging.Logger2;

import moment.MomentRecordUI;

import scheduling.TaskScheduler;

import singlematch.SingleMatchManager;

import toast.ToastUtils;

import video.screenrecord.EffectRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class CallManager {
    /**
     * Static, so it survives resetCall's clearInstance; written only by setCallType2.
     */
    private static int callType = 0;

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile CallManager instance;

    /**
     * Acquired lazily in wakeUpScreen and handed back to PowerHelper in sleepScreen.
     */
    private PowerManager.WakeLock wakeLock;

    private WifiManager.WifiLock wifiLock;

    private TaskScheduler delayCloseTimer;

    /**
     * Created in onRingBack, and shut down by sendRingTimeOut, onPreStartVoice or
     * resetStopWatches.
     */
    private TaskScheduler ringTimeoutTimer;

    private TaskScheduler netMonitorTimer;

    private String timeText;

    /**
     * Last talk-clock value; formatDuration divides it by 10 to get seconds, so it is in tenths of
     * a second.
     */
    private int timeValue;

    private StopWatch ringWatch;

    private StopWatch talkWatch;

    private boolean inCallUi, restoreUI, hasStartedUiOnce;

    /**
     * Values set here: 1 after ring-back, 2 once accept answers, 3 while talking; accept and
     * sendHangupTip branch on them.
     */
    private int currentUiState;

    /**
     * Talk-clock value at the last notification refresh, used by sendTalkTick to throttle updates.
     */
    private int lastTickSecond;

    private int lastCode;

    private int lastStatus;

    /**
     * UI type of the last launched call screen, reused by restoreActivity and shown in the
     * notification.
     */
    private int callModule;

    private String callId;

    private int sessionTag;

    /**
     * Static flag set in onTalking and cleared in resetCall; onPreStartVoice skips the tone stop
     * and vibration while it is true.
     */
    private static boolean inCall;

    /**
     * Time of the last accepted callOutDirect, used for its 1200 ms throttle.
     */
    private static long lastCallTime;

    private NotificationManager notificationManager;

    private CallManager() {
        // Creates both stopwatches with their tick listeners on first use, so ring and talk ticks
        // are wired before any call event arrives.
        resetStopWatches();
        notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is null, and the second
     * check stops two racing threads from each building one.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    log("CallManager.getInstance(), singleton new instance");
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nulls the shared singleton only; callers still holding the old object keep using it, while
     * the next getInstance builds a fresh one with default fields.
     */
    public void clearInstance() {
        if (instance != null) {
            synchronized (CallManager.class) {
                if (instance != null) {
                    log("CallManager.clear(), singleton assign null");
                    instance = null;
                }
            }
        }
    }

    public void startActivity2(int uiType) {
        boolean isOpenCamera = isVideoCall();
        log("CallManager.startActivity(), isVideo: " + isOpenCamera);
        startCallActivity(uiType, 0, isOpenCamera);
    }

    /**
     * Records uiType as callModule before launching, so restoreActivity can relaunch the same
     * screen later.
     */
    public void startCallActivity(int uiType, int startType, boolean isOpenCamera) {
        callModule = uiType;
        AppContext.getApplication().startActivity(createCallIntent(uiType, startType, isOpenCamera));
    }

    private Intent createCallIntent(int uiType, int startType, boolean isOpenCamera) {
        Intent intent = new Intent(AppContext.getApplication(), CallUI.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity; CLEAR_TOP reuses an existing CallUI instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PPCallUI.UIType", uiType);
        // The start type is 0 for a fresh launch from startActivity2 and 1 for a relaunch from
        // restoreActivity.
        intent.putExtra("PPCallUI.StartType", startType);
        return intent;
    }

    /**
     * Reapplies the stored mute flag to the mic; called when voice starts and when talking begins,
     * so a mute toggled earlier takes effect on the live channel.
     */
    public void ensureSilence() {
        log("CallManager.ensureSilence()" + silence);
        VoiceCallApi.pauseMic(silence);
    }

    public void ensureSpeakerOn() {
        log("CallManager.ensureSpeakerOn()");
        // Writes the speaker's current state back to it, re-asserting the route after audio focus
        // is restored in onTalking.
        setSpeakerOn(isSpeakerOn());
    }

    public void setCalleeUserId(int uid) {
        log("CallManager.setCalleeUserID():" + uid);
        this.calleeUserId = uid;
    }

    public int getCalleeUserId() {
        log("CallManager.getCalleeUserID():" + calleeUserId);
        return calleeUserId;
    }

    public void setTimeInfo(String timeText, int timeValue) {
        this.timeText = timeText;
        this.timeValue = timeValue;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCloseDelay(int delayTime) {
        log("CallManager.setCloseDelay():" + delayTime);
        closeDelay = delayTime;
    }

    public void setVideoCall(boolean videoCall) {
        // Held in an AtomicBoolean because it is read and written from the UI, timer and
        // single-thread pool paths.
        this.videoCall.set(videoCall);
    }

    public boolean isVideoCall() {
        return videoCall.get();
    }

    /**
     * For a video call the floating window is detached first, then CallUI is relaunched with the
     * stored callModule and start type 1.
     */
    public void restoreActivity() {
        boolean isOpenCamera = isVideoCall();
        log("CallManager.restoreActivity(), isVideo: " + isOpenCamera);
        if (isOpenCamera) {
            FloatCallWindowManager.getInstance().setAttached(false);
        }
        AppContext.getApplication().startActivity(createCallIntent(callModule, 1, isOpenCamera));
    }

    /**
     * Only what, arg1, arg2 and obj are forwarded, so any other Message field is not delivered.
     */
    public void sendMessage(Message msg) {
        MessageProxy.sendMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
    }

    /**
     * The first call creates each stopwatch; later calls stop and zero them so the next call
     * starts at 0. The ring-timeout scheduler is shut down but its reference is kept.
     */
    private void resetStopWatches() {
        log("CallManager.resetStopWatch()");
        if (ringWatch == null) {
            ringWatch = new StopWatch();
            ringWatch.setOnTickListener((timeText, timeValue) -> CallManager.this.sendRingTick(timeText, timeValue));
        } else {
            ringWatch.stop();
            ringWatch.reset();
        }
        if (talkWatch == null) {
            talkWatch = new StopWatch();
            talkWatch.setOnTickListener((timeText, timeValue) -> CallManager.this.sendTalkTick(timeText, timeValue));
        } else {
            talkWatch.stop();
            talkWatch.reset();
        }
        if (ringTimeoutTimer != null) {
            ringTimeoutTimer.shutdownExecutor();
        }
    }

    private void sendRingTick(String timeText, int timeValue) {
        Message ringTickMsg = Message.obtain();
        ringTickMsg.what = 8003;
        ringTickMsg.obj = timeText;
        sendMessage(ringTickMsg);
    }

    /**
     * Stores the value for getTimeText and the notification, refreshes the notification only when
     * the clock has moved more than 10 since the last refresh, then posts 8004 with the text and
     * the raw value in arg1.
     */
    private void sendTalkTick(String timeText, int timeValue) {
        Message talkTickMsg = Message.obtain();
        talkTickMsg.what = 8004;
        talkTickMsg.obj = timeText;
        talkTickMsg.arg1 = timeValue;
        setTimeInfo(timeText, timeValue);
        // Example: with lastTickSecond 0, a tick at 11 gives 11 - 0 = 11 > 10, so the notification
        // updates and lastTickSecond becomes 11; ticks up to 21 then skip it.
        if (timeValue - lastTickSecond > 10) {
            NotificationHelper.updateCallNotification(formatDuration(this.timeValue));
            lastTickSecond = timeValue;
        }
        sendMessage(talkTickMsg);
    }

    /**
     * Converts tenths of a second to a minute-second string. Example: 754 → 75 s → mins 1, secs 15
     * → 1'15"; 620 → 1'02" (seconds padded to two digits); 95 → mins 0 → 9".
     */
    private static String formatDuration(int timeValue) {
        int mins = timeValue / 10 / 60;
        int secs = timeValue / 10 % 60;
        return mins > 0 ? mins + "'" + (secs < 10 ? "0" + secs : secs) + "\"" : timeValue / 10 + "\"";
    }

    /**
     * Posts 8013 and then shuts the scheduler down and drops it, so a periodic schedule delivers
     * the timeout once.
     */
    private void sendRingTimeOut() {
        sendEmptyMessageCode(8013);
        if (ringTimeoutTimer != null) {
            ringTimeoutTimer.shutdownExecutor();
            ringTimeoutTimer = null;
        }
    }

    /**
     * Does nothing without members, because the notification is built around the first member's
     * user id.
     */
    public void sendNotification(boolean isOpenCamera) {
        if (members.size() <= 0) {
            return;
        }
        log("CallManager.sendNotification()");
        String disturb = AppContext.getApplication().getString(R.string.call_restore);
        NotificationHelper.showCallNotification(callModule, ((CallMemberInfo) members.get(0)).getUserID(), disturb, formatDuration(timeValue), isOpenCamera);
    }

    public static void removeNotification() {
        log("CallManager.removeNotification()");
        NotificationHelper.cancelIncomingCall();
    }

    private static void clearAudioState(){
        AudioChannelJoiner.joinAudioChannel();
    }

    /**
     * Hops to the UI thread because the beauty callbacks that lead here may arrive on another
     * thread.
     */
    private void callOutOnUi(int callType, int module, int userId) {
        Dispatcher.runOnUiThread(()->callOutDirect(callType,module,userId));
    }

    /**
     * Returns Unit so it can serve as the Kotlin lambda body in callOut2. When
     * isOpenBeautyDisabled is false the call goes ahead at once. Otherwise
     * BeautyManager.initBeautyFrom is started, and every outcome (success, failure after a toast,
     * or download in background) still places the call.
     */
    private Unit runWithBeautyCheck(Runnable runnable, List infos) {
        if (!PrefsStore.isOpenBeautyDisabled()) {
            runnable.run();
            return Unit.INSTANCE;
        }
        BeautyManager.initBeautyFrom(new BeautyCallback() {
            @Override
            public void onInitSuccess() {
                runnable.run();
            }

            @Override
            public void onInitFailed() {
                ToastUtils.showResourceDefault(R.string.vst_string_beauty_invalid);
                runnable.run();
            }

            @Override
            public void onDownloadInBackground() {
                runnable.run();
            }
        }, AppContext.getString2(R.string.vst_string_video_call_out_without_beauty), "chatBeautyFrom");
        return Unit.INSTANCE;
    }

    /**
     * Drops any attempt made within 1200 ms of the last accepted one. Example: calls at t=0 and
     * t=900 ms place one call, and a third at t=1300 ms goes through. preCleanup is cleared before
     * dialing so a previous delayClose flag does not leak into the new call.
     */
    private void callOutDirect(int callType, int callModule, int userId) {
        if(System.currentTimeMillis()-lastCallTime>1200){
            lastCallTime=System.currentTimeMillis();
            log("callType::" + callType + "       callModule::" + callModule + "    userId::" + userId);
            List<CallUnit> callUnits = new ArrayList<>();
            CallUnit calleeUserId = new CallUnit();
            calleeUserId.setUserID(userId);
            callUnits.add(calleeUserId);
            VoiceCallApi.setCallInfo(callModule);
            setCallType2(callType);
            preCleanup = false;
            // The final argument is 1 here; this path is reached only from the camera branch of
            // callOut2.
            CallMgrInterfaceConvert.getInstance().callOut(callType, callUnits, 1);
        }

    }

    /**
     * The camera branch fetches beauty data first, unless BeautyManager reports a forced refresh,
     * and then dials through the throttled callOutDirect. The voice branch dials at once with no
     * throttle and passes 0 as the final argument.
     */
    public void callOut2(int callType, int callModule, boolean isOpenCamera, int userId) {
        if (isOpenCamera) {
            Runnable runnable = () -> callOutOnUi(callType, callModule, userId);
            if (BeautyManager.getForceRefresh()) {
                runnable.run();
            } else {
                BeautyManager.getBeautyList(false, "chatBeautyFrom", beautyInfos -> runWithBeautyCheck(runnable, (List) beautyInfos));
            }
        } else {
            log("callType::" + callType + "       callModule::" + callModule + "    userId::" + userId);
            List<CallUnit> callUnits = new ArrayList<>();
            CallUnit calleeUserId = new CallUnit();
            calleeUserId.setUserID(userId);
            callUnits.add(calleeUserId);
            VoiceCallApi.setCallInfo(callModule);
            setCallType2(callType);
            preCleanup = false;
            CallMgrInterfaceConvert.getInstance().callOut(callType, callUnits, isOpenCamera ? 1 : 0);
        }

    }

    /**
     * Audio call to a list of Integer user ids; callType 0 is passed through to setCallType2 and
     * the call layer.
     */
    public void callOutAudio(List uids) {
        callOutWithTypes(0, uids);
    }

    private void callOutWithTypes(int callType, List calleeUserIDs) {
        // A null list is ignored silently; an empty list is passed on as an empty unit list.
        if (calleeUserIDs == null) {
            return;
        }
        log("CallManager.callOut(), callType:" + callType + " uids:" + calleeUserIDs.toString());
        preCleanup = false;
        setCallType2(callType);
        CallMgrInterfaceConvert.getInstance().callOut(callType, toCallUnits(calleeUserIDs), 0);
    }

    /**
     * Setting voiceStarted before anything else makes a later onRingBack a no-op. The ring timeout
     * is cancelled so it cannot fire once voice is flowing.
     */
    public void onPreStartVoice() {
        log("CallManager.onPreStartVoice()");
        voiceStarted = true;
        if (ringTimeoutTimer != null) {
            ringTimeoutTimer.shutdownExecutor();
            ringTimeoutTimer = null;
        }
        if (!inCall) {
            CallPromptTonePlayer.getInstance().stopOnUiThread();
            CallPromptTonePlayer.getInstance().vibrate();
        }
        Tracer.trace("processIncall");
        getInstance().ensureSilence();
    }

    /**
     * Runs once per instance, guarded by voiceStarted. It arms the ring timeout, routes audio to
     * the speaker only for video calls, plays the ring-back tone, posts 8005, starts the ring
     * clock and sets UI state 1.
     */
    public void onRingBack() {
        log("CallManager.onRingBack()");
        if (!voiceStarted) {
            voiceStarted = true;
            ringTimeoutTimer = new TaskScheduler();
            // Scheduled with the arguments 20000 and 1; sendRingTimeOut shuts the scheduler down
            // after posting 8013, and onPreStartVoice cancels it if voice starts first.
            ringTimeoutTimer.schedulePeriodic(this::sendRingTimeOut, 20000, 1);
            setSpeakerOn(isVideoCall());
            CallPromptTonePlayer.getInstance().playOnUiThread(BEEP_RING_BACK);
            sendEmptyMessageCode(8005);
            ringWatch.start();
            currentUiState = 1;
        }
    }

    /**
     * Order matters: focus is restored before mute and speaker state are reapplied, and the ring
     * clock is stopped and reset before the talk clock starts, so UI state 3 and message 8006 go
     * out with the clocks already swapped.
     */
    public void onTalking() {
        log("CallManager.onTalking()");

        talking = true;
        AudioSingletonProvider.getCallAudio().restoreFocus();
        Tracer.trace("afterVoice");
        ensureSilence();
        ensureSpeakerOn();
        startNetMonitor();
        sendNotification(false);

        ringWatch.stop();
        ringWatch.reset();
        talkWatch.start();

        currentUiState = 3;

        sendEmptyMessageCode(8006);
        inCall = true;
    }

    /**
     * Each lock is acquired only if this instance does not hold one yet. For incoming calls the
     * incoming-call notification is shown around the lock acquisition and cancelled at the end.
     */
    public void wakeUpScreen(boolean inComing) {
        log("CallManager.wakeUpScreen(), isCallIn:" + inComing);
        if (inComing) {
            NotificationHelper.showIncomingCallNotification();
        }

        if (wakeLock == null) {
            wakeLock = PowerHelper.screenOn(AppContext.getApplication(), "CallManager.WakeLock");
        }

        if (wifiLock == null) {
            wifiLock = NetworkHelper.acquireWifiLock(AppContext.getApplication(), "CallManager.WifiLock");
        }

        if (inComing) {
            NotificationHelper.cancelIncomingCall();
        }
    }

    public void sleepScreen() {
        log("CallManager.sleepScreen()");
        NetworkHelper.releaseWifiLock(wifiLock);
        PowerHelper.screenOff(wakeLock);
    }

    /**
     * Runs on the single-thread pool via close. It cancels a pending delayed close, removes the
     * call notification, shuts every member-removal timer, resets the clocks, ends an active
     * floating video session, and finally asks the call layer to clean up.
     */
    private void cleanupAndClose() {
        if (delayCloseTimer != null) {
            delayCloseTimer.shutdownExecutor();
            delayCloseTimer = null;
        }
        removeNotification();
        cancelDelayRemoveTimers();
        resetStopWatches();
        if(FloatCallWindowManager.getInstance().isActive()){
            VideoCallManager.INSTANCE.stopVideoSession();
            // The floating window is closed on the UI thread because this method runs on a
            // single-thread pool thread.
            Dispatcher.runOnUiThread(()->FloatCallWindowManager.getInstance().close());
        }
        log("CallManager.close() cleanup");
        CallMgrInterfaceConvert.getInstance().callCleanUp();
    }

    /**
     * Marks preCleanup for isPreCleanup readers and freezes the clocks at once, then closes after
     * closeDelay seconds. Example: setCloseDelay(3) → 3000 ms; with the default 0 the close is
     * scheduled with no delay.
     */
    public void delayClose() {
        log("CallManager.delayClose(), delay:" + closeDelay);
        preCleanup = true;
        resetStopWatches();
        delayCloseTimer = new TaskScheduler();
        delayCloseTimer.scheduleDelayed(new TimerTask() {
                                                   @Override
                                                   public void run() {
                                                       log("CallManager.delayClose run()");
                                                       // The field is cleared before close, so
                                                       // cleanupAndClose does not shut down the scheduler
                                                       // that is running this task.
                                                       delayCloseTimer = null;
                                                       close();
                                                   }
                                               }, closeDelay * 1000
        );
    }

    /**
     * Cleanup runs on the single-thread pool, never on the caller's thread.
     */
    public void close() {
        log("CallManager.close()");
        Dispatcher.runOnSingleThread(() -> cleanupAndClose());
    }

    public static void log(String msg) {
        Logger2.log("CallModule", msg, false);
    }

    public static void sendEmptyMessageCode(int msgCode) {
        MessageProxy.sendEmptyMessage(msgCode);
    }

    public void setSpeakerOn(boolean isOpenSpeaker) {
        log("CallManager.setSpeakerOn: " + isOpenSpeaker);
        AudioSingletonProvider.getCallAudio().setEnabled(isOpenSpeaker);
    }

    /**
     * Returns false before app boot, so the call layer is not queried before the app has started.
     */
    public static boolean isCallActive2() {
        if (!AppBootstrap.isAppStarted()) {
            return false;
        }
        return CallMgrInterfaceConvert.getInstance().isCallActive();
    }

    /**
     * Static teardown after a call ends: clears inCall, broadcasts ACTION_CALL with reason
     * app_idle, stops call audio, releases the wake and Wi-Fi locks, and clears callId and the
     * video flag.
     */
    public static void resetCall() {
        inCall = false;
        Intent intent = new Intent("ACTION_CALL");
        intent.putExtra("call_reason", "app_idle");
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
        AudioSingletonProvider.getCallAudio().stop();
        getInstance().sleepScreen();
        getInstance().setCallId(null);
        getInstance().setVideoCall(false);
        // Must run before clearInstance, because getCalleeUserId reads from the current instance;
        // afterwards getInstance would return a fresh one holding 0.
        UserProfileRequest.queryUserChatSetting(MasterManager.getMasterId(), getInstance().getCalleeUserId());
        getInstance().clearInstance();
        // Message 8014 goes out only after the singleton is dropped, so handlers that call
        // getInstance get the new, empty one.
        MessageProxy.sendEmptyMessage(8014);
    }

    /**
     * The active check and the hangup both run on the single-thread pool. Nothing is hung up if no call is
     * active or the app has not started.
     */
    public static void securelyHangup() {
        log("CallManager.securelyHangup()");
        Dispatcher.runOnSingleThread(()->{
            log("CallManager.securelyHangup() task run");
            if (isCallActive2()) {
                getInstance().hangup();
            }
        });
    }

    public void hangup() {
        log("CallManager.hangup()");
        CallMgrInterfaceConvert.getInstance().callHangUp();
    }

    public static boolean isInCall(){
        return inCall;
    }

    /**
     * A call may come in only when there is no system phone call, voice state is idle, and the app
     * is not in chat-room scene four, single-match calling or matching, moment recording, a video
     * session, or effect video recording.
     */
    public static boolean canCallIn() {
        boolean inChat = PhoneHelper.isSystemCalling(AppContext.getApplication());
        boolean isVoiceIdle = ChatRoomRequest.isVoiceStateIdle();
        boolean isJoiningChatRoom = ChatRoomManager.isSceneFour();
        boolean isCallLiving = SingleMatchManager.isCalling();
        boolean isMatching = SingleMatchManager.isMatching();
        boolean isRecording = MomentRecordUI.open;
        boolean videoSession = VideoCallManager.INSTANCE.isSessionActive();
        boolean isRecordVideoStarted = EffectRenderer.getInstance().isRecordVideoStarted();
        boolean canCall = !inChat && isVoiceIdle && !isJoiningChatRoom && !isCallLiving && !isRecording && !isMatching && !videoSession&&!isRecordVideoStarted;
        log("CallManager.canCallIn():" + canCall
                + ", isVoiceStateIdle:" + isVoiceIdle
                + ", isJoiningChatRoom:" + isJoiningChatRoom
                + ", isRecording:" + isRecording
                +", isVideoSessionStarted: "+videoSession
                +", isRecordVideoStarted: "+isRecordVideoStarted
        );
        return canCall;
    }

    /**
     * Shuts down every removal timer but leaves the map entries in place.
     */
    private void cancelDelayRemoveTimers() {
        log("CallManager.cancelDelayRemoveTimer()");
        for (Map.Entry<Integer, TaskScheduler> entry : (Set<Map.Entry<Integer, TaskScheduler>>) removeTimers.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().shutdownExecutor();
            }
        }
    }

    public void setForceClose(boolean isForceClose) {
        forceClose = isForceClose;
    }

    /**
     * Every type change also runs AudioChannelJoiner.joinAudioChannel, so each outgoing dial path
     * calls it before dialing.
     */
    public static void setCallType2(int callType) {
        log("setCallType()--------callType::" + callType);
        CallManager.callType = callType;
        clearAudioState();
    }

    public static int getCallType(){
        return callType;
    }

    public boolean isPreCleanup() {
        log("CallManager.isPreCleanup():" + preCleanup);
        return preCleanup;
    }

    /**
     * The flag is flipped first and the same value is sent to the mic, so isSilence and the mic
     * agree; ensureSilence reapplies it later.
     */
    public void toggleSilence() {
        boolean nextState = !this.silence;
        log("CallManager.toggleSilence()");
        this.silence = nextState;
        VoiceCallApi.pauseMic(nextState);
    }

    public boolean isSilence() {
        log("CallManager.isSilence():" + silence);
        return silence;
    }

    /**
     * Keeps no own field: the new state is the inverse of what the call audio currently reports.
     */
    public void toggleSpeakerOn() {
        log("CallManager.toggleSpeakerOn()");
        boolean isEnabler = AudioSingletonProvider.getCallAudio().isActive();
        AudioSingletonProvider.getCallAudio().setEnabled(!isEnabler);
    }

    public boolean isSpeakerOn() {
        return AudioSingletonProvider.getCallAudio().isActive();
    }

    /**
     * Updates only the first member with this uid and posts 8002 only when one is found; an
     * unknown uid is ignored.
     */
    public void updateMemberState(int userId, int state) {
        log("CallManager.updateMemberState(), uid:" + userId + " state:" + state);
        for (CallMemberInfo member : (List<CallMemberInfo>) members) {
            if (member.getUserID() == userId) {
                member.setState(state);
                sendEmptyMessageCode(8002);
                break;
            }
        }
    }

    public void setSessionTag(int sessionTag) {
        this.sessionTag = sessionTag;
    }

    /**
     * Each element must be an Integer; the cast fails for any other type.
     */
    private List toCallUnits(List calleeUserIDs) {
        List callUnits = new ArrayList();
        for (Iterator iter = calleeUserIDs.iterator(); iter.hasNext(); ) {
            int userID = ((Integer) iter.next()).intValue();
            CallUnit calleeUserId = new CallUnit();
            calleeUserId.setUserID(userID);
            callUnits.add(calleeUserId);
        }
        return callUnits;
    }

    public void setLastCode(int code){
        lastCode=code;
    }

    public void setLastStatus(int status){
        lastStatus=status;
    }

    /**
     * Reason 11 gives the timeout tip, and it is checked first. Reason 10 or state 11 gives the
     * other-side-hung-up tip. Reasons 6, 5, 16 and 4 give busy, refused (video or voice wording),
     * version limit and offline. Anything else gives the cancel tip only when state is 1, the UI
     * never reached state 3 and callModule is 2; otherwise the tip is empty. Example: reason 5 on
     * an audio call gives the voice refusal text.
     */
    public void sendHangupTip(int callTerminalReason, int state) {
        String tips;
        if (callTerminalReason == 11) {
            tips = AppContext.getString2(R.string.vst_string_call_tips_call_timeout);
        } else if (callTerminalReason != 10 && state != 11) {
            if (callTerminalReason == 6) {
                tips = AppContext.getString2(R.string.vst_string_call_tips_call_busy);
            } else if (callTerminalReason == 5) {
                if (isVideoCall()) {
                    tips = AppContext.getString2(R.string.vst_string_call_tips_call_refuse);
                } else {
                    tips = AppContext.getString2(R.string.vst_string_call_tips_call_refuse_voice);
                }
            } else if (callTerminalReason == 16) {
                tips = AppContext.getString2(R.string.vst_string_call_tips_call_version_limit);
            } else if (callTerminalReason == 4) {
                tips = AppContext.getString2(R.string.vst_string_call_cell_other_offline);
            } else {
                tips = (state == 1 && currentUiState != 3 && callModule == 2) ? AppContext.getString2(R.string.vst_string_call_tips_call_cancel) : "";
            }
        } else {
            tips = AppContext.getString2(R.string.vst_string_call_tips_other_hang_up);
        }

        MessageProxy.sendMessage(8007, tips);
    }

    /**
     * Stores the text before posting 8010, so the UI can read it with getFaultString when handling
     * that message.
     */
    public void onCallFault(int callFaultCode) {
        log("CallManager.onCallFault");
        faultString = CallExitReasons.getExitReasonText(callFaultCode);
        sendEmptyMessageCode(8010);
    }

    public String getFaultString() {
        log("CallManager.getFaultString():" + faultString);
        return faultString;
    }

    public void setHasStartedUiOnce(boolean hasStarted) {
        log("CallManager.setHasStartedUIOnce():" + hasStarted);
        this.hasStartedUiOnce = hasStarted;
    }

    public void setInCallUi(boolean finish) {
        inCallUi = finish;
    }

    public void setCurrentUiState(int currentUiState) {
        log("CallManager.setCurrentUIState():" + currentUiState);
        this.currentUiState = currentUiState;
    }

    public boolean getInCallUi() {
        return inCallUi;
    }

    public int getCurrentUiState() {
        log("CallManager.getCurrentUIState():" + currentUiState);
        return currentUiState;
    }

    /**
     * Posts the current network state as 8009 in arg1, starting at once and then every 5000 ms
     * until stopNetMonitor.
     */
    public void startNetMonitor() {
        log("CallManager.startNetMonitor()");
        netMonitorTimer = new TaskScheduler();
        netMonitorTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                Message netMsg = Message.obtain();
                netMsg.what = 8009;
                netMsg.arg1 = VoiceCallApi.getNetState();
                sendMessage(netMsg);
            }
        }, 0, 5000);
    }

    public void stopNetMonitor() {
        log("CallManager.stopNetMonitor()");
        if (netMonitorTimer != null) {
            netMonitorTimer.shutdownExecutor();
            netMonitorTimer = null;
        }
    }

    public void setTaInterrupt(boolean taInterrupt) {
        log("CallManager.setTaInterrupt():" + taInterrupt);
        this.taInterrupt = taInterrupt;
    }

    public boolean isTaInterrupt() {
        log("CallManager.isTaInterrupt():" + taInterrupt);
        return taInterrupt;
    }

    public void setIsRestoreUI(boolean restoreUI) {
        log("CallManager.setIsRestoreUI():" + restoreUI);
        this.restoreUI = restoreUI;
    }

    public void refuse() {
        log("CallManager.refuse()");
        CallMgrInterfaceConvert.getInstance().callHangUp();
    }

    /**
     * Answers only from states other than 2 and 3, so a repeated tap or an answer during an active
     * talk does not call callAnswer twice; state 2 is set before answering.
     */
    public void accept() {
        log("CallManager.accept() " + this.currentUiState);
        if (currentUiState != 2 && currentUiState != 3) {
            this.currentUiState = 2;
            CallMgrInterfaceConvert.getInstance().callAnswer();
        }
    }

    /**
     * With no members it returns true; otherwise the result comes from
     * FriendManager.isSecondaryFriend for the first member.
     */
    public boolean isBlacklist() {
        log("CallManager.isBlacklist()");
        CallMemberInfo member = getFirstMember();
        if (member == null) {
            return true;
        }
        return FriendManager.isSecondaryFriend(member.getUserID());
    }

    /**
     * If this uid has a pending removal timer, the timer is stopped and the old entry removed
     * first, so a member who rejoins within the grace period replaces its entry rather than being
     * listed twice. The nested removeMember lock is reentrant on the same monitor.
     */
    public void addMember(CallMemberInfo member) {
        log("CallManager.addMember(), member:" + member.toString());
        synchronized (memberLock) {
            if (removeTimers.containsKey(member.getUserID())) {
                ((TaskScheduler) removeTimers.get(member.getUserID())).shutdownExecutor();
                removeMember(member.getUserID());
            }
            members.add(member);
        }
        sendEmptyMessageCode(8001);
    }

    /**
     * Removes only the first match and its timer entry; the break right after removal avoids
     * continuing the for-each over a list that has just changed.
     */
    public void removeMember(int uid) {
        log("CallManager.remove(), uid:" + uid);
        for (CallMemberInfo member : (List<CallMemberInfo>) members) {
            if (member.getUserID() == uid) {
                synchronized (memberLock) {
                    members.remove(member);
                    removeTimers.remove(uid);
                    break;
                }
            }
        }
    }

    /**
     * Keeps the member for a 5000 ms grace period. The timer removes it and posts 8001 unless
     * addMember for the same uid stops the timer first. The member is also added to
     * pendingMembers, and its new state is copied onto the listed entry.
     */
    public void addMemberWithTimer(CallMemberInfo member) {
        log("CallManager.removeMember(), uid:" + member.getUserID() + " add remove timer");
        TaskScheduler removeTimer = new TaskScheduler();
        removeTimer.scheduleDelayed(new TimerTask() {
            @Override
            public void run() {
                log("CallManager.removeMember(), 5s delay run()");
                removeMember(member.getUserID());
                sendEmptyMessageCode(8001);
            }
        }, 5000);
        synchronized (memberLock) {
            removeTimers.put(member.getUserID(), removeTimer);
            pendingMembers.add(member);
        }
        updateMemberState(member.getUserID(), member.getState());
    }

    public List getPendingMembers() {
        return pendingMembers;
    }

    public List getMembers() {
        log("CallManager.getMembers()");
        return members;
    }

    /**
     * Returns null when there are no members; the read is under memberLock, so it cannot race
     * addMember or removeMember.
     */
    public CallMemberInfo getFirstMember() {
        log("CallManager.getFirstMember()");
        CallMemberInfo member = null;
        synchronized (memberLock) {
            if (members != null && members.size() > 0) {
                member = (CallMemberInfo) members.get(0);
            }
        }
        return member;
    }


    /**
     * Backs isVideoCall; reset to false by resetCall.
     */
    private AtomicBoolean videoCall = new AtomicBoolean(false);

    private List pendingMembers = new ArrayList();

    /**
     * Desired mic mute state, applied by ensureSilence and toggleSilence.
     */
    private boolean silence = false;
    /**
     * True from delayClose until the next dial, which sets it false.
     */
    private boolean preCleanup = false;
    private boolean forceClose = false;
    /**
     * Tone id passed to CallPromptTonePlayer for the ring-back sound.
     */
    private static final int BEEP_RING_BACK = 3;
    /**
     * Once true (ring-back or pre-start voice), onRingBack does nothing more for this instance.
     */
    private boolean voiceStarted = false;
    private boolean talking = false;
    private boolean taInterrupt = false;
    private String faultString;
    /**
     * Delay in seconds before delayClose runs close.
     */
    private int closeDelay = 0;
    /**
     * Guards changes to members, removeTimers and pendingMembers from the addMember, removeMember
     * and addMemberWithTimer paths.
     */
    private Object memberLock = new Object();
    private List members = new ArrayList();
    /**
     * User id to pending removal scheduler, filled by addMemberWithTimer and emptied per uid by
     * removeMember.
     */
    private Map removeTimers = new HashMap();
    private int calleeUserId;
}
