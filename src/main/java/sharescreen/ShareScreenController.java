/*
 * Drives screen sharing in a chat room from Message objects passed to handleMessage, which routes
 * each registered code to invite, cancel, show/hide, start, stop, reset or error-toast handlers.
 * Starting a share takes three steps. First, startShare opens a 15-second transaction and sends
 * ChatRoomRequest.startScreenVideoCapture. Second, the transaction's completion stores captureInfo
 * and starts the video session. Third, onActivityResult runs a three-second countdown on the
 * handler and starts the capture service with that captureInfo. Shared state is the pending invite
 * dialog, the capture info and the countdown.
 */
package sharescreen;

import app.context.AppContext;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import toast.ToastUtils;

import app.roomrecord.RoomRecordManager;

import app.task.VideoSessionManager;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import app.request.ChatRoomRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import chatroom.elbelia.ForbiddenTipHelper;
import chatroom.core.model.MemberInfo;
import chatroom.video.model.VideoCaptureInfoNew;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;

import chatroom.sharescreen.service.CaptureScreenServiceCompat;

import common.widget.dialog.YWAlertDialog;

import java.lang.ref.WeakReference;

import screen.RoomScreenCallback;

public class ShareScreenController {

    /**
     * Invite dialog from showInviteDialog, kept so onInviteCanceled can dismiss it.
     */
    private AlertDialog shareDialog;
    /**
     * Set whenever the start-share transaction completes with a non-null value, even one that is
     * not available; startShareService does nothing while it is null.
     */
    private VideoCaptureInfoNew captureInfo;
    private Handler handler;
    private RoomScreenCallback screenView;
    /**
     * Seconds left before the capture service starts; onActivityResult sets it to 3 and
     * CountdownRunnable counts it down.
     */
    private int countdown;
    private Activity activity;
    /**
     * The twelve codes registered with screenView in the constructor; each one has a case in
     * handleMessage.
     */
    private int[] messageCodes = {
            40122022,
            40122027,
            40122028,
            40122024,
            40122025,
            40122020,
            40122021,
            40122023,
            40122026,
            40122029,
            40122030,
            40122037
    };

    /**
     * Registers the message codes at once, so a null screenView throws here.
     */
    public ShareScreenController(Activity activity, RoomScreenCallback screenView, Handler handler) {
        this.activity = activity;
        this.screenView = screenView;
        this.handler = handler;
        screenView.registerShareScreenMessages(messageCodes);
    }

    /**
     * Local teardown for code 40122026; unlike sendStopShare it sends no request.
     */
    private void resetShareState() {
        ScreenShareManager.setScreenShareOn(false);
        ChatRoomManager.setMicrophone(false);
        VideoSessionManager.getInstance().stopCapture();
        VideoManager.stopVideoSession();
        screenView.recoverScreenBg();
    }

    /**
     * Acts only when action equals the master id. The stored invite dialog is dismissed, and a
     * prompt built by RoomUIManager.formatRoomRoleText for userId follows unless userId is 0 or
     * the master.
     */
    private void onInviteCanceled(Context context, int action, int userId) {
        if (action == MasterManager.getMasterId()) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            if (userId != 0 && !MasterManager.isMaster(userId)) {
                String msgText = RoomUIManager.formatRoomRoleText(userId, R.string.chat_room_share_screen_invated_canceled);
                String okText = context.getString(R.string.vst_string_chat_room_share_screen_invated_canceled_ok);
                DialogUtil.showPromptDialog(context, context.getString(R.string.vst_string_alert_title), msgText, okText);
            }
        }
    }

    /**
     * userId is the room owner id from handleMessage. If action is the master id, the invite
     * dialog opens. Otherwise the invite is sent only when the master is the owner, and anyone
     * else gets a toast.
     */
    private void handleShareRequest(Context context, int action, int userId) {
        if (action == MasterManager.getMasterId()) {
            showInviteDialog(context, action, userId);
        } else {
            if (MasterManager.getMasterId() == userId) {
                requestShare(action);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_invite_toast);
            }
        }
    }

    /**
     * Picks one of four outcomes for the video of user action, with userId as the room owner. The
     * master's own video asks to confirm stopping it. A displayed video asks to confirm a remote
     * stop when the master owns the room, or manages it and action is not the owner. Any other
     * displayed video is hidden locally and the share flag cleared, and a hidden one is shown and
     * the flag set. Example: a manager acting on the displayed owner gets the local hide, not the
     * dialog.
     */
    private void handleVideoShowHide(Context context, int action, int userId) {
        if (action == MasterManager.getMasterId()) {
            showConfirmDialog(context, action, context.getString(R.string.vst_chat_room_share_screen_stop_self_dialog));
        } else if (VideoManager.isUserDisplaying(action)
                && (ChatRoomManager.isOwnerId(MasterManager.getMasterId())
                || (ChatRoomManager.isRoomManager(MasterManager.getMasterId()) && action != userId))) {
            showConfirmDialog(context, action, context.getString(R.string.chat_room_share_screen_stop_user_dialog));
        } else if (VideoManager.isUserDisplaying(action)) {
            VideoManager.stopVideoDisplayForUser(action);
            ScreenShareManager.setScreenShareOn(false);
            MemberInfo theMember = ChatRoomManager.findMemberInfo(action);
            if (theMember != null) {
                theMember.setIsVideoHidden(true);
            }
        } else {
            ScreenShareManager.setScreenShareOn(true);
            screenView.showVideoByUserId(action);
            MemberInfo theMember = ChatRoomManager.findMemberInfo(action);
            if (theMember != null) {
                theMember.setIsVideoHidden(false);
            }
        }
    }

    /**
     * Restores the background first. It then shows the notice only on a FragmentActivity that is
     * neither finishing nor destroyed, since the dialog is shown through that activity; the know
     * button's listener is empty.
     */
    private void showShareInterruptedDialog() {
        screenView.recoverScreenBg();
        if (activity instanceof FragmentActivity
                && !activity.isFinishing() && !activity.isDestroyed()) {
            new YWAlertDialog.Builder()
                    .setTitleRes(R.string.vst_string_alert_title)
                    .setMessageRes(R.string.vst_string_room_screen_live_close_tips)
                    .setKnowButton(R.string.chat_room_i_see, (v, button) -> {
                    })
                    .create(false)
                    .show((FragmentActivity) activity, "share_screen_interrupted");
        }
    }

    /**
     * Refuses while video is on and no screen share runs. Otherwise it sends an invite for action
     * with type 2 when that member is waiting to agree, and type 1 otherwise. Nothing is sent if
     * the member is not found.
     */
    private void requestShare(int action) {

        if (!ScreenShareManager.isScreenSharing() && VideoManager.isVideoActive()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_is_refuse_when_start_viedo);

        } else {
            MemberInfo theMember = ChatRoomManager.findMemberInfo(action);
            if (theMember != null) {
                int type = theMember.isWaitingAgreeShareScreen() ? 2 : 1;
                ChatRoomRequest.inviteScreenVideo(action, type);
            }
        }
    }

    /**
     * The dialog and which arguments are ignored, as in onStopConfirmed.
     */
    private void onInviteConfirmed(int action, DialogInterface dialog, int which) {
        requestShare(action);
    }

    private void onStopConfirmed(int action, DialogInterface dialog, int which) {
        sendStopShare(action);
    }

    /**
     * Checks in order: recording state other than 0, video on without a share, then a share
     * already running. Only after that is a transaction keyed key_start_share_screen opened with a
     * 15 000 ms timeout. The start request goes out only when isRepeated() returns false.
     */
    private void startShare(Activity context) {
        if (RoomRecordManager.getInstance().getState() != 0) {
            ToastUtils.showResourceDefault(R.string.vst_chat_room_share_screen_is_refuse_when_recording);

        } else if (!ScreenShareManager.isScreenSharing() && VideoManager.isVideoActive()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_is_refuse_when_start_viedo);

        } else if (ScreenShareManager.isScreenSharing()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_num_limit);

        } else if (!TransactionManager.newTransaction("key_start_share_screen", null,
                15 * 1000L, new ClientTransaction.SimpleTransactionListener() {

                    @Override
                    public void onTransactionCompleted(Object key, Object value) {
                        // A null value leaves everything untouched. captureInfo is stored before
                        // the availability check, so startShareService later sees it either way.
                        if (value != null) {
                            captureInfo = (VideoCaptureInfoNew) value;
                            if (captureInfo.isAvailable()) {
                                ScreenShareManager.setScreenShareOn(true);
                                VideoManager.startVideoSession(captureInfo);
                                MemberInfo theMember = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
                                if (theMember != null) {
                                    theMember.setIsVideoHidden(false);
                                }
                                // Receives the activity passed to startShare, which handleMessage
                                // supplies as the stored activity.
                                VideoSessionManager.getInstance().startShareScreen(context, VideoManager.getVideoListener());
                            }
                        }

                    }

                    @Override
                    public void onTransactionTimeout(Object key) {
                        // On timeout the share is stopped for the master id through sendStopShare.
                        sendStopShare(MasterManager.getMasterId());
                    }
                }).isRepeated()) {
            ChatRoomRequest.startScreenVideoCapture();
        }
    }

    /**
     * Single path for stop requests. It is used by the transaction timeout, a cancelled activity
     * result, the confirm dialog and codes 40122023 and 40122025.
     */
    private void sendStopShare(int action) {
        ChatRoomRequest.stopScreenVideoCapture(action);
    }

    /**
     * Opens only for the master id, and the dialog is stored in shareDialog. The first listener
     * shows the network prompt; the second reaches requestShare through onInviteConfirmed.
     */
    private void showInviteDialog(final Context context, final int action, final int userId) {
        if (action == MasterManager.getMasterId()) {
            shareDialog = DialogUtil.showShareTextDialog(context,
                    "",
                    context.getString(R.string.vst_string_chat_room_share_screen_invate_message),
                    context.getString(R.string.vst_string_chat_room_share_screen_start_at_once),
                    context.getString(R.string.common_cancel),
                    (dialog, which) -> {
                        ChatRoomVideoHelper.showScreenShareNetworkPrompt();
                    },
                    (dialog, which) -> onInviteConfirmed(action, dialog, which));

        }
    }

    /**
     * OK sends a stop request for action; cancel has no listener.
     */
    private void showConfirmDialog(final Context context, final int action, final String msgText) {


        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);

        builder.setTitle(R.string.common_prompt);
        builder.setMessage(msgText);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> onStopConfirmed(action, dialog, which));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }


    /**
     * Only RESULT_OK and RESULT_CANCELED are handled. On OK the countdown starts only while the
     * master is still listed as sharing, and otherwise a cancel toast shows. On cancel a stop
     * request is sent. requestCode and data pass unchanged to the capture service.
     */
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {
                    countdown = 3;
                    handler.post(new CountdownRunnable(context, requestCode, resultCode, data));
                } else {
                    ToastUtils.showResourceDefault(R.string.chat_room_share_screen_is_cancel);
                }
                break;
            case Activity.RESULT_CANCELED:
                sendStopShare(MasterManager.getMasterId());
                break;
            default:
                break;
        }

    }

    /**
     * Runs on the handler once per second. With countdown 3 it shows 3, 2 and 1 at about 0, 1 and
     * 2 seconds, setting the room muted each time. At 3 seconds it hides the view, switches the
     * background, unmutes and starts the service. The activity is held weakly, so
     * startShareService gets null and does nothing if it was collected.
     */
    private class CountdownRunnable implements Runnable {

        private WeakReference activityRef;
        private Intent data;
        private int requestCode;
        private int resultCode;

        CountdownRunnable(Activity context, int requestCode, int resultCode, Intent data) {
            activityRef = new WeakReference(context);
            this.data = data;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }

        @Override
        public void run() {
            if (countdown > 0) {
                ChatRoomManager.setMuted(true);
                screenView.showCountdownView(String.valueOf(countdown));
                countdown--;
                handler.postDelayed(this, 1000);
            } else {
                screenView.dismissCountdownView();
                screenView.changeScreenBgToSharing();
                ChatRoomManager.setMuted(false);

                startShareService((Activity) activityRef.get(), requestCode, resultCode, data);
            }
        }
    }

    /**
     * Needs a live activity and stored captureInfo, and rechecks that the master is still sharing,
     * since the state can change during the countdown. Only then does it begin the audio
     * interruption, turn the microphone on and start the capture service.
     */
    private void startShareService(Activity context, int requestCode, int resultCode, Intent data) {
        if (context != null && captureInfo != null) {
            if (ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {
                AudioSingletonProvider.getNormalRoomAudio().beginInterruption();
                ChatRoomManager.setMicrophone(true);
                CaptureScreenServiceCompat.startCaptureCompat(context, requestCode, resultCode, data, captureInfo);
            } else {
                ToastUtils.showResourceDefault(R.string.chat_room_share_screen_is_cancel);
            }
        }
    }

    /**
     * Dispatches on msg.what, with arg1 carrying a user id or an error code. Codes 40122021 and
     * 40122020 use the room owner id as userId; the others read arg2 or msg.obj as each case
     * shows.
     */
    public void handleMessage(Message msg) {
        int action = msg.what;
        int userId;
        int duration;

        switch (action) {
            case 40122022:
                requestShare(msg.arg1);
                break;
            case 40122027:
                showInviteDialog(activity, msg.arg1, msg.arg2);
                break;
            case 40122028:
                onInviteCanceled(activity, msg.arg1, msg.arg2);
                break;
            case 40122021:
                handleShareRequest(activity, msg.arg1, ChatRoomManager.getRoom().getOwnerId());
                break;
            case 40122020:
                handleVideoShowHide(activity, msg.arg1, ChatRoomManager.getRoom().getOwnerId());
                break;
            case 40122024:
                startShare(activity);
                break;
            case 40122025:
                sendStopShare(msg.arg1);
                break;
            case 40122023:
                sendStopShare(msg.arg1);
                break;
            case 40122026:
                resetShareState();
                break;
            case 40122029:
                // Invite failure: arg1 is an error code, 0 shows nothing, and an unlisted code
                // gets the generic invite-failed toast.
                userId = msg.arg1;
                if (userId != 0) {
                    switch (userId) {
                        case 1020058:
                            ToastUtils.showResourceDefault(R.string.vst_string_room_invite_video_fun_tips);
                            break;
                        case 1020030:
                            ChatRoomVideoHelper.showVideoRequirementDialog(activity);
                            break;
                        case 1020063:
                            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_num_limit);
                            break;
                        case 1020056:
                            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_num_limit);
                            break;
                        case 1020052: //版本太低
                            ToastUtils.showResourceDefault(R.string.chat_room_share_screen_version_too_low);
                            break;
                        case 29: //禁用原因
                            // arg2 is a duration. 0 shows the permanent message, and a negative
                            // value shows the limit message. A positive value is split by 60, so
                            // 125 gives the arguments 2 and 5.
                            duration = msg.arg2;
                            if (duration == 0) {
                                ToastUtils.showResourceDefault(R.string.vst_string_video_forbidden_forever);
                            } else if (duration > 0) {
                                ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_video_forbidden_time,
                                        String.valueOf(duration / 60),
                                        String.valueOf(duration % 60)));
                            } else {
                                ToastUtils.showResourceDefault(R.string.video_has_been_limit);
                            }
                            break;
                        default:
                            ToastUtils.showResourceDefault(R.string.chat_room_share_screen_invite_failed);
                            break;
                    }
                }
                break;
            case 40122030:
                // Start-capture failure: handled like the invite case, but durations come from a
                // VideoCaptureInfoNew in msg.obj, and unlisted codes get the start-failed toast.
                userId = msg.arg1;
                if (userId != 0) {
                    switch (userId) {
                        case 10:
                            ChatRoomVideoHelper.createVideoErrorDialog(activity, userId);
                            break;
                        case 1020030:
                            ChatRoomVideoHelper.showVideoRequirementDialog(activity);
                            break;
                        case 1020063:
                            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_num_limit);
                            break;
                        case 1020056:
                            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_share_screen_num_limit);
                            break;
                        case 1020008:
                            Object cObj = msg.obj;
                            if (cObj instanceof VideoCaptureInfoNew) {
                                duration = ((VideoCaptureInfoNew) cObj).getDuration();
                                ForbiddenTipHelper.showStartVideoForbiddenToast(duration);
                            }
                            break;
                        case 29: //禁用原因
                            Object obj = msg.obj;
                            int timeDuration;
                            if (obj instanceof VideoCaptureInfoNew) {
                                // Same split by 60 as the invite case, so 61 gives 1 and 1.
                                // Nothing shows when msg.obj is not a VideoCaptureInfoNew.
                                timeDuration = ((VideoCaptureInfoNew) obj).getDuration();
                                if (timeDuration == 0) {
                                    ToastUtils.showResourceDefault(R.string.vst_string_video_forbidden_forever);
                                } else if (timeDuration > 0) {
                                    ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_video_forbidden_time,
                                            String.valueOf(timeDuration / 60),
                                            String.valueOf(timeDuration % 60)));
                                } else {
                                    ToastUtils.showResourceDefault(R.string.video_has_been_limit);
                                }
                            }
                            break;
                        default:
                            if (userId != 0) {
                                ToastUtils.showResourceDefault(R.string.chat_room_share_screen_start_failed);
                            }
                            break;
                    }

                }
                break;

            case 40122037:
                showShareInterruptedDialog();
                break;
            default:
                break;
        }
    }
}
