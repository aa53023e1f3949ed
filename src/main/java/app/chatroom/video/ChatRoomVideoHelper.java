/*
 * Static helpers for chat-room video. They start, stop and reattach camera and remote streams
 * through VideoManager, map orientation enums to integer codes, and build the dialogs around
 * video. startVideoView sends the own user to permission-checked capture and everyone else to
 * remote display. Remote display and the live-video and screen-share prompts first pass a network
 * check that may show a confirm dialog. The confirm helpers return true when they showed the
 * dialog, and the action then runs only from its positive button; false means the caller runs it
 * at once.
 */
package app.chatroom.video;

import app.task.VideoSessionManager;

import network.NetworkType;

import app.configtable.ConfigTableManager;

import app.config.GradeLevelTable;
import app.config.WealthLevelTable;
import config.ConfigManager2;

import android.app.AlertDialog;
import android.content.Context;

import chatroom.core.model.MemberInfo;
import chatroom.core.widget.LiveVideoSwitchDialog;
import chatroom.video.widget.ChatRoomLittleVideoView;
import chatroom.video.widget.ChatRoomVideoContainerView;
import chatroom.video.widget.ChatRoomVideoView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;

import app.context.AppContext;

import java.util.List;

import app.request.ChatRoomRequest;

import shop.BuyCoinActUI;

import app.prefs.UserSettings;

import app.chatroom.presenter.VideoView4GPresenter;

import logging.Logger2;

public abstract class ChatRoomVideoHelper {

    public static void closeVideo(int userId) {
        VideoManager.stopVideo(userId);
    }

    public static void bindVideoView(int userId, ChatRoomVideoView view) {
        VideoManager.switchVideoView(userId, view);
    }

    /**
     * Fills the full-size view only when it is empty. It scans seats 1 to 8 in order and moves the
     * first member who shares video, is not hidden and is pending in VideoManager. That member's
     * status 1 is posted and their old view is reset before the switch, and the break moves at
     * most one member per call. A null container does nothing.
     */
    public static void reorderVideoViews(ChatRoomVideoContainerView ChatRoomVideoContainerView) {
        if (ChatRoomVideoContainerView == null) {
            return;
        }
        ChatRoomVideoView assignView = ChatRoomVideoContainerView.getRealFullVideoView();
        if (assignView.isEmpty()) {
            for (int i = 1; i < 9; i++) {
                MemberInfo memberInfo = RoomManagerHub.getZenlaRioManager().getSeatMember(i);
                if (memberInfo != null) {
                    Logger2.log("test", "updateAllViewOrder i = " + i + " userId = " + memberInfo.getUserId());
                }
                if (memberInfo != null && memberInfo.isSharingVideo()
                        && !memberInfo.isVideoHidden() && VideoManager.hasPendingUser(memberInfo.getUserId())) {
                    sendVideoStatus(memberInfo.getUserId(), 1);
                    ChatRoomVideoView oldVideoView = ChatRoomVideoContainerView.getVideoViewForUser(memberInfo.getUserId());
                    if (oldVideoView != null) {
                        oldVideoView.resetView();
                    }
                    VideoManager.switchVideoView(memberInfo.getUserId(), assignView);
                    break;
                }
            }
        }
    }

    public static void stopSelfVideo() {
        closeVideo(MasterManager.getMasterId());
        MessageProxy.sendEmptyMessage(40122006);
    }

    /**
     * isPreviewLocked always returns false, so the camera is always toggled. The follow-up message
     * is posted only when the own member is not sharing video.
     */
    public static void stopPreview() {
        boolean micOpen = ChatRoomManager.isMemberSharingVideo(MasterManager.getMasterId());
        if (!isPreviewLocked()) {
            VideoSessionManager.getInstance().toggleCamera();
            if (!micOpen) {
                MessageProxy.sendEmptyMessage(40122007);
            }
        }
    }

    /**
     * Inverse of toOrientation for codes 1 to 4; Unknown and any other value map to 0. For
     * example, Landscape gives 2, and toOrientation(2) gives Landscape back.
     */
    public static int toOrientationCode(VideoSessionManager.UiOrientation uiOrientation) {
        switch (uiOrientation) {
            case kUIOrientationPortrait:
                return 1;
            case kUIOrientationLandscape:
                return 2;
            case kUIOrientationReversePortrait:
                return 3;
            case kUIOrientationReverseLandscape:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Any code outside 1 to 4, including 0 and negatives, gives Unknown.
     */
    public static VideoSessionManager.UiOrientation toOrientation(int uiOrientation) {
        switch (uiOrientation) {
            case 1:
                return VideoSessionManager.UiOrientation.kUIOrientationPortrait;
            case 2:
                return VideoSessionManager.UiOrientation.kUIOrientationLandscape;
            case 3:
                return VideoSessionManager.UiOrientation.kUIOrientationReversePortrait;
            case 4:
                return VideoSessionManager.UiOrientation.kUIOrientationReverseLandscape;
            case 0:
            default:
                return VideoSessionManager.UiOrientation.kUIOrientationUnknown;
        }
    }

    private static boolean isPreviewLocked() {
        return false;
    }

    public static void resumeVideoViews(ChatRoomVideoContainerView ChatRoomVideoContainerView) {
        Logger2.log("resumeVideoView run");
        // When the network type is 2, the UserSettings warning is on and video isn't paused,
        // remote users go to the 4G presenter as waiting views instead of starting display.
        if (NetworkType.detectNetworkType() == 2
                && UserSettings.isShowWarningWhileOpenLiveVideoNotInWifi() && !VideoManager.isVideoPaused()) {
            resumeVideoViewsOn4G(ChatRoomVideoContainerView);
        } else {
            Logger2.log("resumeVideoView called");
            List<Integer> pendingUsers = VideoManager.getPendingUsers();
            for (Integer pendingUser : pendingUsers) {
                Logger2.log("resumeVideoView userId: " + pendingUser);
                // The comparison unboxes the Integer, so ids are compared by value. The own user
                // is reattached only while capture is active, and a message is posted when the
                // view is a ChatRoomLittleVideoView.
                if (pendingUser == MasterManager.getMasterId()) {
                    if (VideoManager.isCaptureActive()) {
                        ChatRoomVideoView videoView = ChatRoomVideoContainerView.getAvailableVideoView(pendingUser);
                        VideoManager.reapplyVideoView(pendingUser, videoView);
                        if (videoView != null && videoView instanceof ChatRoomLittleVideoView) {
                            MessageProxy.sendMessage(40122018, pendingUser.intValue());
                        }
                    }
                } else if (ChatRoomManager.getRoomSceneType() == 1) {
                    ChatRoomManager.addSpeakOrder(pendingUser);
                } else {
                    ChatRoomVideoView videoView = ChatRoomVideoContainerView.getAvailableVideoView(pendingUser);
                    // Users with no available view are skipped.
                    if (videoView != null) {
                        VideoManager.restoreVideoDisplay(pendingUser, videoView);
                    }
                }
            }
        }
    }

    /**
     * Same dispatch as the other branch of resumeVideoViews, except that other users' views are
     * handed to the container's VideoView4GPresenter as waiting views. A user is skipped when that
     * presenter or the view is null.
     */
    private static void resumeVideoViewsOn4G(ChatRoomVideoContainerView ChatRoomVideoContainerView) {
        Logger2.log("resumeVideoviewBy4G  run");
        List<Integer> pendingUsers = VideoManager.getPendingUsers();
        VideoView4GPresenter videoView4GPresenter = ChatRoomVideoContainerView.getVideoView4GPresenter();
        for (Integer pendingUser : pendingUsers) {
            if (pendingUser == MasterManager.getMasterId()) {
                if (VideoManager.isCaptureActive()) {
                    ChatRoomVideoView videoView = ChatRoomVideoContainerView.getAvailableVideoView(pendingUser);
                    VideoManager.reapplyVideoView(pendingUser, videoView);
                    if (videoView instanceof ChatRoomLittleVideoView) {
                        MessageProxy.sendMessage(40122018, pendingUser.intValue());
                    }
                }
            } else if (ChatRoomManager.getRoomSceneType() == 1) {
                ChatRoomManager.addSpeakOrder(pendingUser);
            } else {
                ChatRoomVideoView videoView = ChatRoomVideoContainerView.getAvailableVideoView(pendingUser);
                if (videoView4GPresenter != null && videoView != null) {
                    videoView4GPresenter.addWaitingView(pendingUser, videoView);
                }
            }
        }
    }

    /**
     * Invites the member to open video, or withdraws the invite when one is already out. The
     * server takes op 1 for an invite and 2 for its withdrawal, the same flags it reports back
     * through ChatRoomManager.setVideoInvited.
     */
    public static void inviteVideo(int userId, boolean alreadyInvited) {
        ChatRoomRequest.sendVideoInvite(userId, alreadyInvited ? 2 : 1);
    }

    public static void sendVideoStatus(int userId, int status) {
        MessageProxy.sendMessage(40122031, userId, status);
    }

    /**
     * User id 0 or a null view is ignored; the own id goes to startOwnVideo and any other id to
     * startRemoteVideo.
     */
    public static void startVideoView(int userId, ChatRoomVideoView chatRoomVideoView) {
        if (userId == 0 || chatRoomVideoView == null) return;
        if (userId == MasterManager.getMasterId()) {
            startOwnVideo(chatRoomVideoView);
        } else {
            startRemoteVideo(userId, chatRoomVideoView);
        }
    }

    /**
     * Cancelable variant with no cancel callback.
     */
    public static boolean confirm4GPlay(int resId, YWAlertDialog.OnDialogClickListener clickListener) {
        return confirm4GPlayWithCancel(resId, true, null, clickListener);
    }

    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Shows the prompt only when the network type is 2 and the UserSettings warning is on, then
     * returns true so the caller leaves the action to clickListener. The negative button calls
     * callback only when one is given. In every other case it shows nothing and returns false.
     */
    public static boolean confirm4GPlayWithCancel(int resId, boolean cancelable,
                                                  CancelCallback callback, YWAlertDialog.OnDialogClickListener clickListener) {
        if (NetworkType.detectNetworkType() == 2
                && UserSettings.isShowWarningWhileOpenLiveVideoNotInWifi()) {
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setTitleRes(R.string.common_prompt);
            builder.setOptionTextRes(R.string.vst_string_common_do_not_notify_again);
            builder.setMessageRes(resId);
            builder.setPositiveButton(R.string.vst_string_common_continue, clickListener);
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                if (callback != null) {
                    callback.onCancel();
                }
            });
            builder.create(cancelable).show(AppContext.getCurrentActivity(), "video_4g_prompt");
            return true;
        }
        return false;
    }

    /**
     * Titles come from the level tables for the configured limits, which default to grade level 11
     * and wealth level 2 when the config holds no value. The positive button opens the coin
     * purchase screen.
     */
    public static void showVideoRequirementDialog(Context context) {
        ConfigTableManager configTableManager = ConfigTableManager.INSTANCE;
        GradeLevelTable gradeLevelTable = configTableManager.getTable(GradeLevelTable.class);
        WealthLevelTable wealthLevelTable = configTableManager.getTable(WealthLevelTable.class);
        int gradeConfLevel = ConfigManager2.getInt(ConfigManager2.DYNAMIC_BG_ONLINE_LIMIT, 11);
        String gradeTitle = gradeLevelTable.findByLevel(gradeConfLevel).getTitle();
        int wealthConfLevel = ConfigManager2.getInt(ConfigManager2.DYNAMIC_BG_WEALTH_LIMIT, 2);
        String wealthTitle = wealthLevelTable.findLevel(wealthConfLevel).getTitle();

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(context.getString(R.string.vst_string_start_video_without_wealth_or_grade, gradeTitle, wealthTitle));
        builder.setPositiveButton(context.getString(R.string.vst_string_up_grade_wealth_or_grade, wealthTitle), (dialog, which) -> BuyCoinActUI.startActivity(context));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }

    public static AlertDialog createVideoErrorDialog(Context context, int code) {
        // 10: no permission to start video
        if (code == 10) {
            return DialogUtil.showPromptDialog(context, context.getString(R.string.common_prompt), context.getString(R.string.vst_chat_room_live_video_error_start_failed_no_power), context.getString(R.string.vst_string_common_got_it));
        } else {
            // Any code other than 10 gets the generic start-failed message.
            return DialogUtil.showPromptDialog(context, context.getString(R.string.common_prompt), context.getString(R.string.chat_room_live_video_start_failed), context.getString(R.string.vst_string_common_got_it));
        }
    }

    public static void startOwnVideo(ChatRoomVideoView chatRoomVideoView) {
        VideoManager.startCaptureWithPermission(chatRoomVideoView);
    }

    /**
     * When video isn't paused and show4GConfirm shows its dialog, display waits for the positive
     * button. That button first marks video as paused, so later calls skip the prompt, then starts
     * display and turns the warning off when the listener's flag is true. Otherwise display starts
     * at once.
     */
    public static void startRemoteVideo(int userId, ChatRoomVideoView chatRoomVideoView) {
        if (!VideoManager.isVideoPaused() && show4GConfirm(userId,
                R.string.vst_string_room_video4g_alert_type_new_play,
                (dialog, which) -> {
                    VideoManager.setVideoPaused(true);
                    VideoManager.startVideoDisplay(userId, chatRoomVideoView);
                    if (which) {
                        UserSettings.setShowWarningWhileOpenLiveVideoNotInWifi(false);
                    }
                })) {
            return;
        }
        VideoManager.startVideoDisplay(userId, chatRoomVideoView);
    }

    /**
     * Same check as confirm4GPlayWithCancel, but the dialog is built with create(false), and its
     * cancel button sends ChatRoomRequest.stopVideoDisplay for the user. Returns true when the
     * dialog was shown.
     */
    public static boolean show4GConfirm(int userId, int resId, YWAlertDialog.OnDialogClickListener clickListener) {
        if (NetworkType.detectNetworkType() == 2
                && UserSettings.isShowWarningWhileOpenLiveVideoNotInWifi()) {
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setTitleRes(R.string.common_prompt);
            builder.setOptionTextRes(R.string.vst_string_common_do_not_notify_again);
            builder.setMessageRes(resId);
            builder.setPositiveButton(R.string.vst_string_common_continue, clickListener);
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> ChatRoomRequest.stopVideoDisplay(userId));
            builder.create(false).show(AppContext.getCurrentActivity(), "video_4g_prompt");
            return true;
        }
        return false;
    }

    /**
     * The message depends on whether ownerId is the room owner; the dialog is already shown when
     * it is returned.
     */
    public static AlertDialog createInviteDialog(Context context, int ownerId) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt);
        if (ChatRoomManager.isOwnerId(ownerId)) {
            builder.setMessage(R.string.room_video_owner_invite);
        } else {
            builder.setMessage(R.string.room_video_manager_invite);
        }
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static void showLiveVideoSwitch(Context context) {
        showLiveVideoSwitchWith(context, true, false, null);
    }

    /**
     * The same message is posted either directly or from the positive button; cancelling the
     * prompt posts nothing.
     */
    public static void showScreenShareNetworkPrompt() {
        if (!confirm4GPlay(R.string.chat_room_share_screen_network_new_prompt, (dialog, which) -> {
            MessageProxy.sendEmptyMessage(40122024);
            if (which) {
                UserSettings.setShowWarningWhileOpenLiveVideoNotInWifi(false);
            }
        })) {
            MessageProxy.sendEmptyMessage(40122024);
        }
    }

    /**
     * No prompt while capture is already active. Otherwise the switch dialog opens only after the
     * network prompt is confirmed, or at once when no prompt is needed.
     */
    public static void showLiveVideoSwitchWith(Context context, boolean cancelable,
                                               boolean fromInvite, CancelCallback callback) {
        if (!VideoManager.isCaptureActive() && confirm4GPlayWithCancel(R.string.vst_string_chat_room_live_video_network_new_prompt, cancelable, callback, (dialog, which) -> {
            LiveVideoSwitchDialog.showDialog(context, fromInvite);
            if (which) {
                UserSettings.setShowWarningWhileOpenLiveVideoNotInWifi(false);
            }
        })) {
            return;
        }
        LiveVideoSwitchDialog.showDialog(context, fromInvite);
    }
}
