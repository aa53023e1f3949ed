/*
 * Receives call-engine callbacks and routes each one by call type: type 3 goes to
 * SingleMatchManager and type 5 to CallSwitch, while other types drive CallManager, the call
 * screen, audio, the member list and call-log writing. Three atomic fields carry state between
 * callbacks of one call. onCallFault stores the exit reason, onWriteCallLog stores the built
 * CallLog, and onCallOut or onPreCallIn store the video flag. onCallEnd reads them to write the
 * record, and onCallCleanUpDone resets them. A partial wake lock taken in onPreCallIn is released
 * by a 30-second timer, by onCallIn, or at cleanup for types other than 3 and 5.
 */
package app.call;

import android.widget.Toast;
import app.context.AppContext;

import scheduling.TaskScheduler;

import toast.ToastUtils;

import app.log.CallSwitch;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.PowerManager;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.permission.PermissionSettingsHelper;

import app.request.VoiceCallApi;

import singlematch.SingleMatchManager;

import app.room2.RoomForegroundController;
import app.room2.RoomType;

import common.audio.AudioSingletonProvider;

import call.model.CallLog;
import call.model.CallMemberInfo;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.PowerHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;
import com.ixtetor.callconvert.CallbackInterface;
import com.obdefen.manger.CallUnit;

import family.FamilyActivity;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import logging.Logger2;

public class CallListener implements CallbackInterface {

    /**
     * Partial wake lock taken when onPreCallIn accepts an incoming call; null while none is held.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Timer that releases wakeLock after 30 s; it is shut down and cleared by
     * ensurePartialWakeLockReleased before any new lock is taken.
     */
    private TaskScheduler wakeLockTimer = null;

    /**
     * Exit reason from the latest onCallFault, with 0 meaning none; onCallEnd passes it to the
     * call-record write and the hang-up tip.
     */
    private AtomicInteger exitReason = new AtomicInteger(0);
    /**
     * CallLog built in onWriteCallLog and read by onCallEnd; cleared in onCallCleanUpDone.
     */
    private AtomicReference<CallLog> callLog = new AtomicReference<>();
    /**
     * Set from the audio mode in onCallOut or onPreCallIn, so onCallEnd can mark the written
     * record as video or voice.
     */
    private AtomicBoolean videoCall = new AtomicBoolean(false);

    /**
     * Stops the pending timer before releasing the lock, then drops both references, so a later
     * timer run cannot act on a lock taken afterwards.
     */
    private void ensurePartialWakeLockReleased() {
        CallManager.log("CallListener.ensurePartialWakeLockReleased()");
        if (wakeLockTimer != null) {
            wakeLockTimer.shutdownExecutor();
            wakeLockTimer = null;
        }
        PowerHelper.releaseWakeLock(wakeLock);
        wakeLock = null;
    }

    @Override
    public boolean onBackgroundMode(CallUnit callUnit) {
        CallManager.log("----------onBackgroundMode(), CallUnit:" + callUnit.toString());
        return false;
    }

    @Override
    public void onCallAccept() {
        CallManager.log("----------onCallAccept()");
    }

    @Override
    public void onCallAudioDeviceError(int error) {
        Logger2.log("onCallAudioDeviceError " + error);
        if (error == 114) {//语音录制冲突
            ToastUtils.showTextWithDuration(AppContext.getApplication().getString(R.string.vst_string_audio_record_occupy_error), Toast.LENGTH_LONG);
        } else if (error == 113) {
            Dispatcher.delayRunOnUiThread(() -> {
                PermissionSettingsHelper.getInstance().showPermissionDialog(AppContext.getTopActivity(), cn.velmeria.lmkit.R.string.go_settings_open_record_permission, (v, callBack) -> {
                    CallManager.getInstance().hangup();
                    MessageProxy.sendEmptyMessage(40260006);
                    //点击立即开启
                    try {
                        FragmentActivity activity = AppContext.getTopActivity();
                        // With no top activity, the clicked view's context is used when it is a
                        // FamilyActivity; otherwise null is passed to openPermissionSettings.
                        if (activity == null && v != null && v.getContext() instanceof FamilyActivity) {
                            activity = ((FamilyActivity) v.getContext());
                        }
                        PermissionSettingsHelper.getInstance().openPermissionSettings(activity);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no activity can handle the settings intent.
                        ToastUtils.showTextWithDuration(AppContext.getApplication().getString(R.string.can_not_open_settings), Toast.LENGTH_LONG);
                    }
                }, (v, callBack) -> {
                    CallManager.getInstance().hangup();
                    MessageProxy.sendEmptyMessage(40260006);
                });
            }, 1000);
        }
    }

    @Override
    public void onCallCleanUpDone() {
        CallManager.log("----------onCallCleanUpDone(), callType::" + CallManager.getCallType());

        // Per-call state is reset first, so the next call does not inherit a stale exit reason or
        // log.
        exitReason.set(0);
        callLog.set(null);

        Dispatcher.runOnUiThread(() -> CallPromptTonePlayer.getInstance().stopOnUiThread());

        // The mic is unpaused and the speaker turned off for every call type.
        VoiceCallApi.pauseMic(false);
        VoiceCallApi.setSpeakerOn(false);

        MessageProxy.sendMessage(40110016);
        // Types 3 and 5 run their own cleanup; only other types release the wake lock and reset
        // CallManager.
        if (CallManager.getCallType() == 3) {
            SingleMatchManager.onCallCleanUpDown();
        } else if (CallManager.getCallType() == 5) {
            CallSwitch.cleanup();
        } else {
            ensurePartialWakeLockReleased();
            CallManager.resetCall();
        }
        // The video flag is cleared after the branch, so it resets for every call type.
        videoCall.set(false);
        CallManager.sendEmptyMessageCode(40120058);
    }

    @Override
    public void onCallEnd(int hangupReason) {
        CallManager.log("----------onCallEnd(), hangupReason:" + hangupReason);
        // The call foreground service is stopped for every type, before the type 3 and 5
        // delegation returns.
        RoomForegroundController.stopService(RoomType.Call.getCode());
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            SingleMatchManager.onCallEnd(hangupReason);
            return;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            CallSwitch.onCallEnd(hangupReason);
            return;
        }
        if (hangupReason != 1 && !CallManager.getInstance().getInCallUi()) {// 播放呼出失败提示音
            // The delay mapped from prompt code 10 becomes the close delay, which delayClose at
            // the end of this method applies.
            int realDelayTime = CallPromptTonePlayer.getInstance().mapErrorCode(10);
            CallManager.getInstance().setCloseDelay(realDelayTime);
        }
        // write call log.
        CallLog log = callLog.get();
        int reason = exitReason.get();

        // Only call type 0 with a log of type 2 (direction 2 in createCallLog) is written here,
        // since saveCallLog skips exactly that case; the exit and hang-up reasons are known only
        // at this point.
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 0 && log != null && log.getType() == 2) {
            CallLogHelper.writeNormalCall(log, reason, hangupReason, videoCall.get());
        }
        // 关闭音频资源
        AudioSingletonProvider.getCallAudio().stop();
        // The tip and network-monitor stop come before delayClose, which runs last.
        CallManager.getInstance().sendHangupTip(reason, hangupReason);
        CallManager.getInstance().stopNetMonitor();
        CallManager.getInstance().delayClose();
    }

    @Override
    public void onCallFault(CallUnit callUnit, int reason, boolean isNewProt) {
        CallManager.log("----------onCallFault(), CallUnit:" + callUnit.toString() + " memberCount:" + reason + " isMultiCall:" + isNewProt);
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            SingleMatchManager.onCallStart();
            return;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            CallSwitch.onCallFault();
            return;
        }
        // The reason is stored even when it is 0, so onCallEnd always sees the latest value; 0
        // then returns without hanging up.
        int exitReason = callUnit.getExitReason();
        this.exitReason.set(exitReason);
        if (exitReason == 0) {
            return;
        }

        // On the new protocol the call is never hung up here; the UI is only marked in-call when
        // the reason value is below 1.
        if (isNewProt) {
            if (reason < 1) {
                CallManager.getInstance().setInCallUi(true);
            }
        } else {
            // Exit reason 1050023 shows a notice dialog 1000 ms later, on the UI thread, only if
            // the top activity is still running; other reasons set UI state 5 and pass the reason
            // to CallManager.
            if (exitReason == 1050023) {
                new TaskScheduler().scheduleDelayed(new TimerTask() {
                    @Override
                    public void run() {
                        Dispatcher.runOnUiThread(() -> {
                            FragmentActivity activity = AppContext.getTopActivity();
                            if (ActivityHelper.isActivityRunning(activity)) {
                                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
                                builder.setTitle(R.string.common_prompt);
                                builder.setMessage(R.string.call_exit_reason_forbid_speak);
                                builder.setPositiveButton(R.string.vst_string_common_new_i_known, null);
                                AlertDialog dialogEx = builder.create();
                                dialogEx.show();
                            }
                        });
                    }
                }, 1000);
            } else {
                CallManager.getInstance().setCurrentUiState(5);
                CallManager.getInstance().onCallFault(exitReason);
            }
            // Both old-protocol branches end by hanging up.
            CallMgrInterfaceConvert.getInstance().callHangUp();
        }
        // Reached for every non-zero exit reason on either protocol.
        CallManager.getInstance().stopNetMonitor();
    }

    @Override
    public void onCallIn() {
        CallManager.log("----------onCallIn()");
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            // For type 3 the round is ended first, and isCanRetry then decides between answering
            // and hanging up.
            SingleMatchManager.onMatchRoundEnd();
            if (SingleMatchManager.isCanRetry()) {
                CallMgrInterfaceConvert.getInstance().callAnswer();
            } else {
                CallMgrInterfaceConvert.getInstance().callHangUp();
            }
            return;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            CallSwitch.onCallIn();
            return;
        }

        // This releases the lock taken in onPreCallIn, so it only covers the gap between
        // pre-call-in and call-in, at most 30 s.
        ensurePartialWakeLockReleased();

        // Blacklisted callers are hung up before any broadcast, screen wake or activity launch.
        if (CallManager.getInstance().isBlacklist()) {
            CallManager.log("caller is blacklisted");
            CallMgrInterfaceConvert.getInstance().callHangUp();
            return;
        }
        // A local broadcast tagged app_incoming is sent before the call screen opens in mode 3
        // with the screen woken.
        Intent intent = new Intent("ACTION_CALL");
        intent.putExtra("call_reason", "app_incoming");
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
        AudioSingletonProvider.getCallAudio().clearInterruption();
        CallManager.getInstance().wakeUpScreen(true);
        CallManager.getInstance().startActivity2(3);
    }

    @Override
    public void onCallMemberSpeaking(JSONArray speakingUsers) {
        MessageProxy.sendMessage(40260041, speakingUsers);
    }

    @Override
    public void onCallOut(int type, int audioMode, int result) {
        // Any non-zero audio mode counts as video; the flag is stored before the type check, so
        // types 3 and 5 record it too.
        boolean isVideo = audioMode != 0;
        CallManager.log("----------onCallOut(), callOutType:" + type + " isVideo: " + isVideo + " result:" + result);
        CallManager.getInstance().setVideoCall(isVideo);
        videoCall.set(isVideo);
        // The type here is the callback argument, not the value from CallMgrInterfaceConvert.
        if (type == 3) {
            SingleMatchManager.onMatchRoundEndFinal();
            return;
        } else if (type == 5) {

            return;
        }

        Intent intent = new Intent("ACTION_CALL");
        intent.putExtra("call_reason", "app_outgoing");
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);

        // Only types 0 and 1 open the call screen, in modes 2 and 1; other types get only the
        // app_outgoing broadcast.
        if (type == 0) {
            AudioSingletonProvider.getCallAudio().clearInterruption();
            CallManager.getInstance().wakeUpScreen(false);
            CallManager.getInstance().startActivity2(2);
        } else if (type == 1) {
            AudioSingletonProvider.getCallAudio().clearInterruption();
            CallManager.getInstance().wakeUpScreen(false);
            CallManager.getInstance().startActivity2(1);
        }
    }

    @Override
    public void onCallServiceFault() {
        CallManager.log("----------onCallServiceFault()");
    }

    @Override
    public void onCallUnitLeave(CallUnit callUnit) {
        CallManager.log("----------onCallUnitLeave(), CallUnit:" + callUnit);
        // Type 3 hands the leaving unit to SingleMatchManager; types 4 and 5 and a null unit are
        // ignored; other types re-add the member through the timed add.
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            SingleMatchManager.onCallExit(callUnit);
            return;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 4 || CallMgrInterfaceConvert.getInstance().getCallType() == 5 || callUnit == null) {
            return;
        }

        CallManager.getInstance().addMemberWithTimer(new CallMemberInfo(callUnit));
    }

    @Override
    public void onCallUnitStateChanged(CallUnit callUnit) {
        CallManager.log("----------onCallUnitStateChanged(), CallUnit:" + callUnit.toString());
        // Member state is tracked only for call types other than 3, 4 and 5.
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3
                || CallMgrInterfaceConvert.getInstance().getCallType() == 4
                || CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            return;
        }
        CallManager.getInstance().updateMemberState(callUnit.getUserID(), callUnit.getState());
    }

    @Override
    public void onInviteAnother() {
        CallManager.log("----------onInviteAnotherContact()");
    }

    @Override
    public void onNewCallUnit(CallUnit callUnit) {
        CallManager.log("----------onNewCallUnit(), CallUnit:" + callUnit);
        // CallManager gets the call type before any branch, so it is recorded for every new unit,
        // including a null one.
        CallManager.setCallType2(CallMgrInterfaceConvert.getInstance().getCallType());
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            // For type 3 the match round is set only from a positive user ID.
            if (callUnit != null && callUnit.getUserID() > 0) {
                SingleMatchManager.setMatchRound(callUnit.getUserID());
            }
            return;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 5 || callUnit == null) {
            return;
        }

        CallManager.getInstance().addMember(new CallMemberInfo(callUnit));
    }

    @Override
    public boolean onPreCallIn(int audioMode) {
        boolean isVideo = audioMode != 0;
        CallManager.log("----------onPreCallIn(), isVideo: " + isVideo);
        CallManager.getInstance().setVideoCall(isVideo);
        videoCall.set(isVideo);

        // Type 3 always accepts and type 5 defers to CallSwitch; for other types the returned
        // value is CallManager.canCallIn.
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            return true;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            return CallSwitch.canCallIn();
        }

        // Any earlier lock is released first, so accepting again replaces the lock and timer
        // instead of leaking them.
        ensurePartialWakeLockReleased();

        boolean ret = CallManager.canCallIn();
        if (ret) {
            // On accept, a partial wake lock is held for at most 30000 ms; the timer releases it
            // and clears both fields unless onCallIn releases it sooner.
            wakeLock = PowerHelper.acquirePartialWakeLock(AppContext.getApplication(), "CallManager.PartialWakeLock");
            wakeLockTimer = new TaskScheduler();
            wakeLockTimer.scheduleDelayed(new TimerTask() {
                @Override
                public void run() {
                    CallManager.log("CallListener, partial wake lock timer run()");
                    PowerHelper.releaseWakeLock(wakeLock);
                    wakeLock = null;
                    wakeLockTimer = null;
                }
            }, 30000L);
        }
        CallManager.log("----------canCallIn:" + ret);
        return ret;
    }

    @Override
    public void onPreStartVoice() {
        CallManager.log("----------onPreStartVoice()");
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            SingleMatchManager.onPreStartVoice();
            return;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            CallSwitch.onPreStartVoice();
            return;
        }
        CallManager.getInstance().onPreStartVoice();
    }

    @Override
    public void onRingback(CallUnit callUnit) {
        CallManager.log("----------onRingback()");
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3
                || CallMgrInterfaceConvert.getInstance().getCallType() == 4
                || CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            return;
        }
        CallManager.getInstance().onRingBack();
    }

    @Override
    public void onTalkBegin() {
        CallManager.log("----------onTalkBegin() callType::" + CallMgrInterfaceConvert.getInstance().getCallType());
        RoomForegroundController.startRoom(RoomType.Call.getCode());
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            SingleMatchManager.onTalkBegin();
            return;
        } else if (CallMgrInterfaceConvert.getInstance().getCallType() == 5) {
            CallSwitch.onTalkBegin();
            return;
        }

        CallManager.getInstance().onTalking();
    }

    @Override
    public void onUserInterrupted(int userId, int state) {
        CallManager.log("CallListener.onUserInterrupted(), userId:" + userId + ", interruptState:" + state);

        // For type 3 any interruption, whatever the user or state, ends in
        // SingleMatchManager.onLogout.
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            SingleMatchManager.onLogout();
            return;
        }

        int callType = CallMgrInterfaceConvert.getInstance().getCallType();
        if (callType == 5) {
            // Type 5 applies the flag only when CallSwitch allows it; state 1 sets it and any
            // other state clears it.
            if (CallSwitch.canInterrupt()) {
                CallSwitch.setTaInterrupt(state == 1);
                MessageProxy.sendEmptyMessage(40250029);
            }
        } else if (CallManager.isCallActive2() && userId == CallManager.getInstance().getFirstMember().getUserID()) {
            CallManager.getInstance().setTaInterrupt(state == 1);
            MessageProxy.sendEmptyMessage(8012);
        }
    }

    @Override
    public void onUserNetworkBad(int state) {
        CallManager.log("onUserNetworkBad");
        MessageProxy.sendMessage(40120352, state);
    }

    @Override
    public void onWaitToTalk() {
        CallManager.log("----------onWaitToTalk()");
        // Only type 3 acts on this callback.
        if (CallMgrInterfaceConvert.getInstance().getCallType() == 3) {
            SingleMatchManager.onWaitToTalk();
        }
    }

    @Override
    public void onWriteCallLog(List callUnits, int lastStatus, int lastCode, int duration) {
        CallManager.log("----------onWriteCallLog(), size:" + callUnits.size() + " callType:" + lastStatus + " dateTime:" + lastCode + " duration:" + duration + " member data:" + callUnits.toString());

        // write to call log.
        CallLog tempCallLog = CallLogHelper.createCallLog(callUnits, lastStatus, lastCode, duration);
        // The log is stored for every call type, even when it is not saved below, so onCallEnd can
        // write it; lastStatus serves as the direction and lastCode as the date-time.
        callLog.set(tempCallLog);

        // Saving happens only when the first unit's user ID is not 10000, type 3 only with random
        // match enabled, and never for type 5; an empty list throws at get(0).
        if (((CallUnit)callUnits.get(0)).getUserID() != 10000
                && (CallMgrInterfaceConvert.getInstance().getCallType() != 3 || RandomMatchConfig.isEnabled())
                && CallMgrInterfaceConvert.getInstance().getCallType() != 5) {
            CallLogHelper.saveCallLog(callUnits, lastStatus, lastCode, duration);
            CallManager.getInstance().setLastStatus(lastStatus);
            CallManager.getInstance().setLastCode(lastCode);
            CallManager.getInstance().setSessionTag(((CallUnit)callUnits.get(0)).getUserID());
        }
    }
}
