/*
 * Connects the seat panel of a two-seat video room to room messages, and runs the self-video
 * buttons and the seat tip bubble. collectSubPresenters maps each message id to a private handler.
 * Most handlers redraw part of the AccompanyVideoSeatView, refresh the room header through its
 * view models, or ask AccompanyInputController to refresh or expand its function bar. setupUi runs
 * in the constructor, so the view fields are set once the presenter exists. The seat tip layout's
 * tag is shared state: showSeatTips writes the user id there and onSeatOwnerChanged reads it.
 * onPause and clearMessageHandler release seat video and pause capture.
 */
package elbelia;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoManager;
import app.playlist.PlaylistManager;
import app.prefs.UserSettings;
import app.room.ui.CalteZaPresenter;
import app.skin.Skinnable;
import app.task.VideoSessionManager;

import beauty.manager.BeautyManager;

import chatroom.core.model.MemberInfo;
import chatroom.elbelia.ElbeLiaUI;
import chatroom.elbelia.widget.ElbeLiaHeartView;
import chatroom.elbelia.widget.AccompanyVideoSeatView;
import chatroom.core.model.MemberBean;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.viewmodels.RoomTitleViewModel;
import chatroom.core.widget.HintBubbleView;
import chatroom.core.widget.RoomMessageView;
import chatroom.header.RoomHeaderViewModel;
import chatroom.skin.model.SkinConfig;
import chatroom.video.widget.ChatRoomFullVideoView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import toast.ToastUtils;

import java.util.List;

public class ElbeLiaSeatSubPresenter extends Presenter implements Skinnable {
    private AccompanyVideoSeatView videoSeatView;
    private ImageView videoPasterView;
    private ImageView reverseCameraIcon;
    private ImageView closeVideoIcon;
    private HintBubbleView pasterTipsBubble;
    private SVGAImageView heartShowView;
    private RelativeLayout heartAnimLayout;
    private ElbeLiaHeartView heartView;
    private RoomMessageView messageView;
    private RelativeLayout seatTipsLayout;
    private HintBubbleView seatTipsBubble;

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each bind ties one message id to one handler, and getBindings returns the collected
        // list. Some ids lead to the same effect: 40122016 and 40122011 both hide the self-video
        // buttons, and 40120022, 40120107 and 40120032 all redraw the forbid-speak state.
        return handlerList
                .bind(40120269, msg -> onVideoStateChanged(msg))
                .bind(40120270, msg -> onSeatVideoRefresh(msg))
                .bind(40120005, msg -> onSeatLockError(msg))
                .bind(40120006, msg -> onKickOutResult(msg))
                .bind(40120007, msg -> onMemberLeave(msg))
                .bind(40120008, msg -> onSeatClosed(msg))
                .bind(40120009, msg -> onSeatOwnerChanged(msg))
                .bind(40120010, msg -> onRoomExit(msg))
                .bind(40120062, msg -> onSeatExit(msg))
                .bind(40120108, msg -> onSeatReset(msg))
                .bind(40120109, msg -> onMasterLeaveSeat(msg))
                .bind(40120011, msg -> onSeatStateUpdate(msg))
                .bind(40120207, msg -> onVoteResult(msg))
                .bind(40120208, msg -> onVoteUpdated(msg))
                .bind(40120239, msg -> onRoomReset(msg))
                .bind(40120021, msg -> onForbidResult(msg))
                .bind(40120022, msg -> onSeatRefresh(msg))
                .bind(40120014, msg -> onMicStateChanged(msg))
                .bind(40120266, msg -> onSeatLayoutChanged(msg))
                .bind(40120107, msg -> onAudienceRefresh(msg))
                .bind(40120032, msg -> onSeatRefreshRequest(msg))
                .bind(40120092, msg -> onMasterVideoRelease(msg))
                .bind(40120304, msg -> onSeatButtonsShow(msg))
                .bind(40122016, msg -> onSeatButtonsHide(msg))
                .bind(40122011, msg -> onSeatButtonsHidden(msg))
                .bind(40720003, msg -> onMessageRefresh(msg))
                .bind(40120420, msg -> onSeatInfoRefresh(msg))
                .bind(40120405, msg -> onHeartMessage(msg))
                .bind(40120359, msg -> onSeatTipsShow(msg))
                .bind(40120375, msg -> onBestFriendUpdate(msg))
                .bind(40120386, msg -> refreshSeatLayouts(msg))
                .bind(40120387, msg -> onSeatStatusChanged(msg))
                .bind(40320026, msg -> onSeatDisplayReset(msg))
                .bind(40120391, msg -> onVideoRefresh(msg))
                .getBindings();
    }

    public ElbeLiaSeatSubPresenter(ElbeLiaUI container) {
        super(container);
        // The views are looked up here, so the handlers and public methods below can use the
        // fields directly.
        setupUi();
    }

    private void setupUi() {
        videoSeatView = (AccompanyVideoSeatView) findViewById(R.id.accompany_video_seat_view);
        videoPasterView = (ImageView) findViewById(R.id.accompany_video_paster);
        reverseCameraIcon = (ImageView) findViewById(R.id.chat_room_icon_video_reverse);
        closeVideoIcon = (ImageView) findViewById(R.id.chat_room_icon_video_close);
        pasterTipsBubble = (HintBubbleView) findViewById(R.id.accompany_video_paster_tips);
        heartShowView = (SVGAImageView) findViewById(R.id.accompany_show_view_heart);
        heartAnimLayout = (RelativeLayout) findViewById(R.id.accompany_heart_anim_layout);
        heartView = (ElbeLiaHeartView) findViewById(R.id.chat_room_accompany_room_heart);
        messageView = (RoomMessageView) findViewById(R.id.chat_room_message_view);
        seatTipsLayout = (RelativeLayout) findViewById(R.id.layout_chat_room_seat_tips);
        seatTipsBubble = (HintBubbleView) findViewById(R.id.chat_room_seat_tips);

        // The seat view gets the full-screen video container and both heart views before auditor
        // videos are shown, so it holds every view it draws into.
        videoSeatView.setFullVideoView((ChatRoomFullVideoView) findViewById(R.id.full_video_container));
        videoSeatView.setElbeLiaHeartView(heartView);
        videoSeatView.setHeartViews(heartShowView, heartAnimLayout);
        videoSeatView.showAuditorVideos();
        // A tap on the sticker button first hides the sticker tip bubble, then opens the beauty
        // dialog with the source key "liveBeautyFrom".
        videoPasterView.setOnClickListener(new OnSingleClickListener(500) {
            @Override
            public void onSingleClick(View view) {
                pasterTipsBubble.hide();
                BeautyManager.showBeautyDialog("liveBeautyFrom");
            }
        });
        reverseCameraIcon.setOnClickListener(new OnSingleClickListener(500) {
            @Override
            public void onSingleClick(View view) {
                ChatRoomVideoHelper.stopPreview();
            }
        });
        closeVideoIcon.setOnClickListener(new OnSingleClickListener(500) {
            @Override
            public void onSingleClick(View view) {
                ChatRoomVideoHelper.stopSelfVideo();
            }
        });

    }

    /**
     * Acts only while the current user holds a seat. The seat member's video state is cleared
     * first, and the user's video is closed only if capture is still active.
     */
    private void releaseMasterVideo() {
        // The check and the lookup both use the current user's id from MasterManager.
        if (RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
            MemberInfo master = RoomManagerHub.getZenlaRioManager().getMember(MasterManager.getMasterId());
            // A missing member record only skips the flag reset. The capture check below still
            // runs.
            if (master != null) {
                master.setSharingVideo(false);
            }
            if (VideoManager.isCaptureActive()) {
                ChatRoomVideoHelper.closeVideo(MasterManager.getMasterId());
            }
        }
    }

    private void onVideoStateChanged(Message msg) {
        // arg1 is a user id. The room owner's id redraws the owner seat, and any other id redraws
        // the audience seat.
        if (msg.arg1 == ChatRoomManager.getRoom().getOwnerId()) {
            videoSeatView.updateOwnerSeatState(msg.arg1);
        } else {
            videoSeatView.updateAudienceSeatState(msg.arg1);
        }
    }

    /**
     * Only the owner and the member at seat index 2 are checked. Each is redrawn only if the
     * user's remote video is displayed (VideoManager).
     */
    private void onSeatVideoRefresh(Message msg) {
        if (VideoManager.isUserDisplaying(ChatRoomManager.getRoom().getOwnerId())) {
            videoSeatView.updateOwnerSeatState(ChatRoomManager.getRoom().getOwnerId());
        }
        // getSeatMember(2) can return null. In that case only the owner seat is considered.
        MemberBean member = RoomManagerHub.getZenlaRioManager().getSeatMember(2);
        if (member != null && VideoManager.isUserDisplaying(member.getUserId())) {
            videoSeatView.updateAudienceSeatState(member.getUserId());
        }
    }

    private void onMasterLeaveSeat(Message msg) {
        // The header refresh and the function bar expansion happen for every leave, whoever
        // leaves.
        refreshRoomHeader();
        ((AccompanyInputController) getSubPresenter(AccompanyInputController.class)).expandFunctionBar();
        // Only when the current user is the one who left do they get the role-change dialog and
        // have their play list cleared. msg.obj must then hold an Integer owner id, because
        // unboxing a null obj throws NullPointerException.
        if (msg.arg1 == MasterManager.getMasterId()) {
            showMemberToAudienceTip((int) msg.obj);
            PlaylistManager.clearPlayMusicList();
        }
        // The audience seat and the function bar are refreshed after the per-user steps, for every
        // leave.
        videoSeatView.refreshAudienceSeat();
        ((AccompanyInputController) getSubPresenter(AccompanyInputController.class)).refreshFunctionBar();
    }

    private void onSeatStateUpdate(Message msg) {
        // Voice updates are dropped while the container reports the message stash open, and also
        // while the seat view is null.
        if (!((ElbeLiaUI) getContainer()).isMessageStashOpen() && videoSeatView != null) {
            videoSeatView.updateVoice(msg.arg1);
        }
    }

    private void onVoteResult(Message msg) {
        // Any nonzero arg1 counts as a failed vote and shows a toast. The vote display is redrawn
        // in both cases.
        if (msg.arg1 != 0) {
            showToast(R.string.chat_room_vote_fail);
        }
        videoSeatView.updateVote();
    }

    private void onVoteUpdated(Message msg) {
        videoSeatView.updateVote();
    }

    private void onRoomReset(Message msg) {
        ((CalteZaPresenter) getSubPresenter(CalteZaPresenter.class)).detachBulletinLayout();
        // The seat view's message registrations are removed before they are registered again, so
        // re-registration starts from a cleared state.
        videoSeatView.unregisterMessages();
        videoSeatView.registerSeatMessages();
    }

    private void onForbidResult(Message msg) {
        // arg1 is a result code. 0 redraws the forbid-speak state, 1020005 shows the solo-mode
        // toast, and 24 shows nothing. Any other code shows the failure text with the code
        // appended, so code 7 shows "...(7)".
        if (msg.arg1 == 0) {
            videoSeatView.updateForbidSpeak();
        } else if (msg.arg1 == 1020005) {
            ToastUtils.showResourceDefault(R.string.vst_string_open_solo_mode_only_share_screener);
        } else if (msg.arg1 != 24) {
            showToast(((ElbeLiaUI) getContainer()).getStringEx(R.string.chat_room_forbid_failed) + "(" + msg.arg1 + ")");
        }
    }

    private void onSeatRefresh(Message msg) {
        videoSeatView.updateForbidSpeak();
    }

    private void onMicStateChanged(Message msg) {
        videoSeatView.clearOwnerSeat();
    }

    private void onSeatLayoutChanged(Message msg) {
        videoSeatView.refreshAudienceLock();
        ((AccompanyInputController) getSubPresenter(AccompanyInputController.class)).refreshFunctionBar();
    }

    private void onAudienceRefresh(Message msg) {
        videoSeatView.updateForbidSpeak();
    }

    private void onSeatLockError(Message msg) {
        // Result 0 refreshes the header. 1100051 chooses a toast from the lock of seat arg2, and
        // every other code does nothing.
        if (msg.arg1 == 0) {
            refreshRoomHeader();
        } else if (msg.arg1 == 1100051) {
            ASeatLock seatLock = RoomManagerHub.getZenlaRioManager().getSeatLock(msg.arg2);
            if (seatLock != null) {
                // A password lock and a friends-only lock each get their own message. The CP,
                // best-friend and administrator locks share the generic limit message. Any other
                // lock state shows no toast.
                if (seatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                    showToast(R.string.vst_string_chat_room_chg_seat_passwd_error);
                } else if (seatLock.getLockState() == ASeatLock.LockState.ONLY_FRIEND) {
                    showToast(R.string.vst_string_chat_room_lock_not_friend);
                } else if (seatLock.getLockState() == ASeatLock.LockState.ONLY_CP) {
                    showToast(R.string.vst_string_chat_room_lock_limit);
                } else if (seatLock.getLockState() == ASeatLock.LockState.ONLY_BEST_FRIEND) {
                    showToast(R.string.vst_string_chat_room_lock_limit);
                } else if (seatLock.getLockState() == ASeatLock.LockState.ONLY_ADMINISTRATOR) {
                    showToast(R.string.vst_string_chat_room_lock_limit);
                }
            } else {
                // When no lock record exists for the seat, the generic limit message is shown.
                showToast(R.string.vst_string_chat_room_lock_limit);
            }
        }
    }

    private void onSeatRefreshRequest(Message msg) {
        videoSeatView.updateForbidSpeak();
    }

    private void onMasterVideoRelease(Message msg) {
        releaseMasterVideo();
    }

    private void onSeatButtonsShow(Message msg) {
        setSeatButtonsVisible(true);
    }

    private void onSeatButtonsHide(Message msg) {
        setSeatButtonsVisible(false);
    }

    private void onSeatButtonsHidden(Message msg) {
        setSeatButtonsVisible(false);
    }

    private void onMessageRefresh(Message msg) {
        // Only a positive count is posted. resetVideoDisplay posts 0 directly and bypasses this
        // guard.
        if (msg.arg1 > 0) {
            messageView.postRefresh(msg.arg1);
        }
    }

    private void onHeartMessage(Message msg) {
        videoSeatView.handleHeartMessage(msg);
    }

    private void onSeatInfoRefresh(Message msg) {
        videoSeatView.refreshSeatInfo();
    }

    private void onSeatTipsShow(Message msg) {
        showSeatTips(msg.arg1);
    }

    private void onBestFriendUpdate(Message msg) {
        videoSeatView.getOwnerSeatView().updateSeatBestFriend();
    }

    private void onKickOutResult(Message msg) {
        ((ElbeLiaUI) getContainer()).dismissWaitingDialog();
        // Result 0 and result 16 both refresh the header and differ only in their toast. Any other
        // code leaves the header alone and shows the failure text with the code appended. A toast
        // appears only while the container is visible.
        if (msg.arg1 == 0) {
            refreshRoomHeader();
            if (((ElbeLiaUI) getContainer()).isVisible()) {
                showToast(R.string.chat_room_kick_out_success);
            }
        } else if (msg.arg1 == 16) {
            refreshRoomHeader();
            if (((ElbeLiaUI) getContainer()).isVisible()) {
                showToast(R.string.chat_room_kick_out_not_in_room);
            }
        } else {
            if (((ElbeLiaUI) getContainer()).isVisible()) {
                showToast(((ElbeLiaUI) getContainer()).getString(R.string.chat_room_kick_out_failed) + "(" + msg.arg1 + ")");
            }
        }
    }

    private void refreshSeatLayouts(Message msg) {
        // Shows pet flirt on both seats, the same as the last two steps of onPause.
        videoSeatView.getOwnerSeatView().showPetFlirt();
        videoSeatView.getAudienceSeatView().showPetFlirt();
    }

    /**
     * arg1 is a user id (0 is ignored): the pet flirt shown on that user's seat is hidden.
     */
    private void onSeatStatusChanged(Message msg) {
        // A zero arg1 is ignored. Each seat hides its pet flirt only if the id matches that seat.
        if (msg.arg1 != 0) {
            videoSeatView.getOwnerSeatView().hidePetFlirtIfMatch(msg.arg1);
            videoSeatView.getAudienceSeatView().hidePetFlirtIfMatch(msg.arg1);
        }
    }

    private void onSeatDisplayReset(Message msg) {
        videoSeatView.getOwnerSeatView().hidePetFlirtView();
        videoSeatView.getAudienceSeatView().hidePetFlirtView();
    }

    private void onVideoRefresh(Message msg) {
        videoSeatView.releaseSeats();
    }

    private void onMemberLeave(Message msg) {
        refreshRoomHeader();
        videoSeatView.clearOwnerSeat();
    }

    private void onSeatClosed(Message msg) {
        refreshRoomHeader();
        videoSeatView.refreshAudienceSeat();
        // Besides the header and seat refresh that every close gets, arg1 == 2 also clears the
        // heart animation.
        if (msg.arg1 == 2) {
            videoSeatView.clearHeartAnim();
        }
    }

    private void onSeatOwnerChanged(Message msg) {
        ((AccompanyInputController) getSubPresenter(AccompanyInputController.class)).refreshFunctionBar();
        ((AccompanyInputController) getSubPresenter(AccompanyInputController.class)).expandFunctionBar();
        refreshRoomHeader();
        videoSeatView.refreshAudienceSeat();
        // msg.obj must be an Integer, otherwise the cast throws. The refreshes above run before
        // this cast.
        int memberId = (Integer) msg.obj;
        // The tip is hidden only if it is visible and its tag, written by showSeatTips, holds this
        // member id. A tip shown for another user stays up.
        if (seatTipsLayout.getVisibility() == View.VISIBLE) {
            Object tag = seatTipsLayout.getTag();
            if (tag instanceof Integer && (int) tag == memberId) {
                seatTipsBubble.hide();
                seatTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onRoomExit(Message msg) {
        refreshRoomHeader();
        videoSeatView.refreshAudienceSeat();
    }

    private void onSeatExit(Message msg) {
        refreshRoomHeader();
    }

    private void onSeatReset(Message msg) {
        refreshRoomHeader();
        videoSeatView.refreshAudienceSeat();
    }

    private void hideSeatTips() {
        seatTipsLayout.setVisibility(View.GONE);
    }

    public void resetVideoDisplay() {
        messageView.postRefresh(0);
    }

    private void showSeatTips(int userId) {
        View seatView = null;
        // The owner seat is chosen first, then the audience seat if the user is in the room. For
        // any other user no tip is shown.
        if (ChatRoomManager.isOwnerId(userId)) {
            seatView = videoSeatView.getOwnerSeatView();
        } else if (ChatRoomManager.isMemberInRoom(userId)) {
            seatView = videoSeatView.getAudienceSeatView();
        }
        if (seatView != null) {
            seatTipsLayout.setVisibility(View.VISIBLE);
            // The tag records whose seat the tip points at, so onSeatOwnerChanged can hide it for
            // that user only.
            seatTipsLayout.setTag(userId);
            int seatViewWidth = seatView.getWidth();
            // Half the width difference between seat and bubble gives the inset that centers the
            // bubble. For a 300px seat and a 200px bubble the inset is 50. If the bubble is wider
            // than the seat, the inset is negative and the bubble extends past both edges.
            int tipsMinusWidth = (seatViewWidth - seatTipsBubble.getWidth()) / 2;
            int[] seatLocation = new int[2];
            seatView.getLocationInWindow(seatLocation);
            // Place the bubble centered above the seat, 20dp higher than its top edge
            int l = seatLocation[0];
            int b = seatLocation[1] - ViewHelper.dp2px(20f);
            int t = b - seatTipsBubble.getHeight();
            // With the example above, the left edge is l + 50 and the right edge is l + 300 - 50 =
            // l + 250, which keeps the bubble at its own 200px width.
            int r = l + seatViewWidth - tipsMinusWidth;
            seatTipsBubble.layout(l + tipsMinusWidth, t, r, b);
            // The bubble shows for 3000 ms, and the enclosing layout is hidden after the same
            // delay.
            seatTipsBubble.showForDuration(3000);
            seatTipsLayout.postDelayed(() -> hideSeatTips(), 3000);
        }
    }

    private void showMemberToAudienceTip(int ownerId) {
        // The dialog is built on the container's base activity. Its message puts the owner's role
        // text into the member-to-audience string.
        AlertDialogEx.Builder builer = new AlertDialogEx.Builder(((ElbeLiaUI) getContainer()).getBaseActivity());
        builer.setMessage(RoomUIManager.formatRoomRoleText(ownerId, R.string.chat_room_member_to_audience_tip));
        builer.setPositiveButton(R.string.vst_string_common_new_i_known, null);
        builer.create().show();
    }

    /**
     * Refreshes the coin display and the status bar from the current room. Most seat-change
     * handlers above call this first.
     */
    public void refreshRoomHeader() {
        ((ElbeLiaUI) getContainer()).getViewModel(RoomHeaderViewModel.class).refreshCoins();
        ((ElbeLiaUI) getContainer()).getViewModel(RoomTitleViewModel.class)
                .updateStatusBar(((ElbeLiaUI) getContainer()).getActivity(), ChatRoomManager.getRoom());
    }

    public void setSeatButtonsVisible(boolean visible) {
        // Showing the buttons works only while capture is active. Otherwise a show request leaves
        // every button as it was.
        if (visible) {
            if (VideoManager.isCaptureActive()) {
                reverseCameraIcon.setVisibility(View.VISIBLE);
                closeVideoIcon.setVisibility(View.VISIBLE);
                videoPasterView.setVisibility(View.VISIBLE);
                // The sticker tip shows only once: the setting is cleared before show, so later
                // calls skip it.
                if (UserSettings.isShowVideoStickersBubbleView()) {
                    UserSettings.setIsShowVideoStickersBubbleView(false);
                    pasterTipsBubble.show();
                }
            }
        } else {
            // Hiding does not check capture. The three buttons and the sticker tip are always
            // removed.
            videoPasterView.setVisibility(View.GONE);
            reverseCameraIcon.setVisibility(View.GONE);
            closeVideoIcon.setVisibility(View.GONE);
            pasterTipsBubble.hide();
        }
    }

    /**
     * Returns the same view as getSeatPanel.
     */
    public AccompanyVideoSeatView getVideoSeatView() {
        return videoSeatView;
    }

    /**
     * The seat panel of the room: the owner's and the audience seat, with their video rows.
     */
    public AccompanyVideoSeatView getSeatPanel() {
        return videoSeatView;
    }

    /**
     * Binds both seats to the members (or locks) the seat manager holds now.
     */
    public void loadSeats() {
        // Seat contents are rebound before the video layout is updated.
        videoSeatView.refreshSeats();
        videoSeatView.updateVideoLayout();
    }

    /**
     * Whether the two seats take taps (sit down, open a member's menu).
     */
    public void setSeatsEnabled(boolean enabled) {
        videoSeatView.getOwnerSeatView().setEnabled(enabled);
        videoSeatView.getAudienceSeatView().setEnabled(enabled);
    }

    /** Redraws the gift marks of both seats. */
    public void updateGift() {
        videoSeatView.getOwnerSeatView().updateGift();
        videoSeatView.getAudienceSeatView().updateGift();
    }

    /** Redraws the magic effects of both seats. */
    public void updateMagic() {
        videoSeatView.getOwnerSeatView().updateMagic();
        videoSeatView.getAudienceSeatView().updateMagic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Seat info is refreshed, seat video released, and the message view posted a 0 refresh.
        // Pet flirt is then shown again on both seats.
        videoSeatView.refreshSeatInfo();
        videoSeatView.releaseSeats();
        resetVideoDisplay();
        videoSeatView.getOwnerSeatView().showPetFlirt();
        videoSeatView.getAudienceSeatView().showPetFlirt();
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        videoSeatView.applySkin(skinConfig);
    }

    @Override
    protected void clearMessageHandler() {
        // After the base handlers are cleared, the seat view drops its own registrations. If
        // capture is still active, it is paused through the session manager and the pause is
        // logged.
        super.clearMessageHandler();
        videoSeatView.unregisterMessages();
        if (VideoManager.isCaptureActive()) {
            VideoManager.log("ElbeLiaSeatSubPresenter removeCaptureVideoView");
            VideoSessionManager.getInstance().pauseCapture();
        }
    }
}
