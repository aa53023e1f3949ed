/*
 * Keeps a chat room's seat grid, its first music seat, the header coin display and the room name
 * in step with room events, and shows toasts for seat-change and kick-out results.
 * collectSubPresenters binds each message ID to one private handler, which reads arg1, arg2 or obj
 * from the Message and then refreshes the seat layout, the header view model or the function-bar
 * sub-presenter. All handlers share the seatLayout field and the room from ChatRoomManager.
 * initSeatLayout sizes and binds the grid from the room's maximum speaker count, and onStart
 * schedules a full refresh of the seats and the music seat.
 */
package chatroom.gift.anim;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import chatroom.core.model.PrisePowerInfo;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.header.RoomHeaderViewModel;
import chatroom.zenlario.ZenlaRioUI;
import chatroom.seatview.widget.SeatMusicView;
import chatroom.seatview.widget.SeatViewLinearLayout;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.room.SeatOrderManager;

import app.request.ChatRoomRequest;

import toast.ToastUtils;

import app.skin.Skinnable;

import java.util.List;

/**
 * Presenter for a ZenlaRioUI that also forwards skin changes to the seat grid.
 */
public class ZenlaRioSeatHandler extends Presenter<ZenlaRioUI> implements Skinnable {

    /**
     * Both view fields are looked up once in the constructor and read by every handler afterwards.
     */
    private SeatViewLinearLayout seatLayout;
    private TextView roomNameText;

    public ZenlaRioSeatHandler(ZenlaRioUI baseRoomUI) {
        super(baseRoomUI);
        seatLayout = findViewById(R.id.music_room_seat_layout);
        roomNameText = findViewById(R.id.tvRoomName);
    }

    private void onSeatsRefreshed(Message msg) {
        refreshSeatMusicView();
        seatLayout.refreshSeats();
    }

    private void onSeatStateChanged(Message msg) {
        // arg1 is passed to the manager's getUserSeat, and the returned value becomes the layout's
        // seat state.
        int state = RoomManagerHub.getZenlaRioManager().getUserSeat(msg.arg1);
        seatLayout.setSeatState(state);
    }

    private void onSeatMusicReset(Message msg) {
        refreshSeatMusicView();
    }

    // 座次发生变化
    private void onSeatsChanged(Message msg) {
        refreshHeader();
        // arg1 and arg2 are two seat numbers; the seat view at each one is removed.
        seatLayout.removeSeatView(msg.arg1);
        seatLayout.removeSeatView(msg.arg2);
        // After the seat views change, the function bar is refreshed and the layout recycles its
        // seats.
        getSubPresenter(ZenlaRioFunctionPresenter.class).refreshFunctionBarState();
        getSeatLayout().recycleSeats();
    }

    private void onSeatsCleared(Message msg) {
        seatLayout.refreshSeats();
    }

    private void onSeatStatusChanged(Message msg) {
        int userID = msg.arg1;
        // A user ID of 0 is ignored, so no seat is reset for it.
        if (userID != 0) {
            seatLayout.resetSeatByUserId(userID);
        }
    }

    private void onSeatsSuspended(Message msg) {
        seatLayout.showSeats();
    }

    // 换座结果
    private void onChangeSeatResult(Message msg) {
        int resultCode = msg.arg1;
        // The header is refreshed for every result code, including success, before any toast is
        // chosen.
        refreshHeader();
        if (resultCode == 0) {
            // 换座成功
        } else if (resultCode == 45) {
            // For this code, the speaker-order state is set to true and an exit order is sent
            // before the success toast is shown.
            ChatRoomRequest.setSubsSpeakerOrderState(true);
            SeatOrderManager.sendExitOrder();
            showToast(R.string.vst_string_chat_room_speak_order_member_toast_success);
        } else if (resultCode == 46) {
            showToast(R.string.vst_string_chat_room_speak_order_toast_failed);
        } else if (resultCode == 48) {
            showToast(R.string.vst_string_chat_room_can_not_change_seat_now);
        } else if (resultCode == 49) {
            showToast(R.string.vst_string_chat_room_speak_order_member_toast_failed_1);
        } else if (resultCode == 50) { // 换座满员
            showToast(R.string.vst_string_room_invite_speaker_is_full);
        } else if (resultCode == 53) {
            showToast(R.string.chat_room_challenge_change_seat_fail_self_in_challenge);
        } else if (resultCode == 58) { // 直播中不允许换座
            showToast(R.string.vst_string_chat_room_live_video_change_seat_failed);
        } else if (resultCode == 1100051) {
            // 锁座
            ASeatLock aSeatLock = RoomManagerHub.getZenlaRioManager().getSeatLock(msg.arg2);
            // A missing lock falls back to the generic lock-limit toast, which the CP, best-friend
            // and administrator states also use; any other lock state shows no toast.
            if (aSeatLock == null) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                showToast(R.string.vst_string_chat_room_chg_seat_passwd_error);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_FRIEND) {
                showToast(R.string.vst_string_chat_room_lock_not_friend);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_CP) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_BEST_FRIEND) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_ADMINISTRATOR) {
                showToast(R.string.vst_string_chat_room_lock_limit);
            }
        } else {
            // Unlisted codes show the generic failure text with the code appended, for example
            // code 7 gives the text followed by "(7)".
            ToastUtils.showTextDefault(getContainer().getStringEx(R.string.chat_room_change_seat_failed) + "(" + resultCode + ")");
        }
    }

    private void onMemberToAudience(Message msg) {
        int userId = msg.arg1;
        // The role toast appears only while the container is visible and only when the affected
        // user is the current master user; obj carries the role type as an Integer.
        if (getContainer().isVisible() && userId == MasterManager.getMasterId()) {
            Integer type = (Integer) msg.obj;
            showToast(RoomUIManager.formatRoomRoleText(type, R.string.chat_room_member_to_audience_tip));
        }
        // arg2 is the seat number to clear, whoever the user was.
        seatLayout.removeSeatView(msg.arg2);
        refreshHeader();
        getSubPresenter(ZenlaRioFunctionPresenter.class).refreshFunctionBarState();
        getSeatLayout().recycleSeats();
    }

    private void onMemberSeatChanged(Message msg) {
        refreshHeader();
        seatLayout.removeSeatView(msg.arg1);
        getSubPresenter(ZenlaRioFunctionPresenter.class).refreshFunctionBarState();
    }

    private void onSeatVacated(Message msg) {
        // Only arg2 is read here; arg1 is not used.
        int seatNum = msg.arg2;
        seatLayout.removeSeatView(seatNum);
    }

    private void onSeatRemoved(Message msg) {
        refreshHeader();
        seatLayout.removeSeatView(msg.arg1);
    }

    // 投票更新
    private void onVoteUpdated(Message msg) {
        seatLayout.updateVote();
    }

    // 房间名称发生变化
    private void onRoomNameChanged(Message msg) {
        updateRoomName();
    }

    private void updateMaxSeats() {
        // A maximum of 12 or fewer speakers gives 12 seats in 2 rows; anything above, for example
        // 13, gives 18 seats in 3 rows.
        if (ChatRoomManager.getRoom().getMaxSpeakerNum() <= 12) {
            seatLayout.setmMaxSeat(12);// 最大座次
            seatLayout.setmNumRows(2);// 座次显示行数
        } else {
            seatLayout.setmMaxSeat(18);// 最大座次
            seatLayout.setmNumRows(3);// 座次显示行数
        }
    }

    private void refreshSeatViews() {
        seatLayout.refreshSeats();
        refreshSeatMusicView();
    }

    private void onBestFriendUpdated(Message msg) {
        seatLayout.updateSeatBestFriend();
    }

    private void onPriseThresholdReached(Message msg) {
        // The seat grid grows only when the power info found for 10 exists and its count has
        // reached its threshold.
        PrisePowerInfo prisePowerInfo = ChatRoomManager.findPrisePower(10);
        if (prisePowerInfo != null && prisePowerInfo.getPriseCount() >= prisePowerInfo.getThreshold()) {
            // Setting the room's maximum to 18 makes updateMaxSeats, inside initSeatLayout, choose
            // the 18-seat, 3-row layout.
            ChatRoomManager.getRoom().setMaxSpeakerNum(18);
            initSeatLayout();
        }
    }

    private void onVoteChanged(Message msg) {
        seatLayout.updateVote();
    }

    /**
     * 礼物值等数据更新
     */
    private void onGiftUpdated(Message msg) {
        seatLayout.updateGift();
    }

    private void onKickOutResult(Message msg) {
        // The waiting dialog is dismissed first, whatever the result code.
        getContainer().dismissWaitingDialog();
        int code = msg.arg1;
        // Codes 0 and 16 both refresh the header and differ only in their toast; any other code
        // shows the failure text with the code appended and leaves the header as it is.
        if (code == 0) {
            refreshHeader();
            // Toasts are shown only while the container is visible.
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_success);
            }
        } else if (code == 16) {
            refreshHeader();
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_not_in_room);
            }
        } else {
            if (getContainer().isVisible()) {
                showToast(getContainer().getString(R.string.chat_room_kick_out_failed) + "(" + code + ")");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting defers the refresh to the seat layout's message queue, so it runs after onStart
        // has returned.
        seatLayout.post(this::refreshSeatViews);
    }

    private void onRoomSeatReset(Message msg) {
        refreshHeader();
        refreshSeatMusicView();
    }

    private void onHeaderRefreshed(Message msg) {
        refreshHeader();
    }

    private void onSeatsAndHeaderRefreshed(Message msg) {
        seatLayout.refreshSeats();
        refreshHeader();
    }

    private void onSeatMusicUpdated(Message msg) {
        refreshSeatMusicView();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Some IDs lead to the same layout call, such as the two vote handlers that both call
        // updateVote.
        return handlerList
                .bind(40120375, msg -> onBestFriendUpdated(msg))
                .bind(40120374, msg -> onPriseThresholdReached(msg))
                .bind(40120009, msg -> onSeatsChanged(msg))
                .bind(40120005, msg -> onChangeSeatResult(msg))
                .bind(40120109, msg -> onMemberToAudience(msg))
                .bind(40120010, msg -> onMemberSeatChanged(msg))
                .bind(40120266, msg -> onSeatVacated(msg))
                .bind(40120008, msg -> onSeatRemoved(msg))
                .bind(40120208, msg -> onVoteUpdated(msg))
                .bind(40120225, msg -> onRoomNameChanged(msg))
                .bind(40120207, msg -> onVoteChanged(msg))
                .bind(40120229, msg -> onGiftUpdated(msg))
                .bind(40120006, msg -> onKickOutResult(msg))// 踢出结果
                .bind(40120007, msg -> onRoomSeatReset(msg))
                .bind(40120062, msg -> onHeaderRefreshed(msg))
                .bind(40120108, msg -> onSeatsAndHeaderRefreshed(msg))
                .bind(40120014, msg -> onSeatMusicUpdated(msg))
                .bind(40120242, msg -> onSeatsRefreshed(msg))
                .bind(40120269, msg -> onSeatStateChanged(msg))
                .bind(40300005, msg -> onSeatMusicReset(msg))
                .bind(40120386, msg -> onSeatsCleared(msg))
                .bind(40120387, msg -> onSeatStatusChanged(msg))
                .bind(40320026, msg -> onSeatsSuspended(msg))
                .getBindings();
    }

    @Override
    public void applySkin(SkinConfig skin) {
        seatLayout.applySkin(skin);
    }

    public SeatViewLinearLayout getSeatLayout() {
        return seatLayout;
    }

    /**
     * The room name is turned into a spannable with small emoji images before it is set on the
     * name view.
     */
    public void updateRoomName() {
        SpannableStringBuilder ssb = ParseIOSEmoji.getContainFaceString(getContainer().getActivity(),
                ChatRoomManager.getRoom().getName(), ParseIOSEmoji.EmojiType.SMALL);
        roomNameText.setText(ssb);
    }

    /**
     * 刷新头部用户自身信息
     */
    public void refreshHeader() {
        // The header is refreshed by having the container's RoomHeaderViewModel reload its coins.
        RoomHeaderViewModel roomHeaderViewModel = getContainer().getViewModel(RoomHeaderViewModel.class);
        roomHeaderViewModel.refreshCoins();
    }

    public void refreshSeatMusicView() {
        // Seat view 1 is cast to SeatMusicView, so the layout must hold that type at seat 1, or
        // the cast throws ClassCastException; initSeatLayout binds SeatMusicView as the seat
        // class.
        SeatMusicView seatMusicView = (SeatMusicView) seatLayout.getSeatView(1);
        seatMusicView.setupOwnerSeat();
    }

    public void initSeatLayout() {
        // The seat count and row count are set first, so the refresh below runs with the current
        // capacity.
        updateMaxSeats();

        // 禁用座次头像模糊处理
        seatLayout.setDisplayOptions(getContainer().mNoBlurAvatarOpts);
        // The seat views are bound to SeatMusicView, which refreshSeatMusicView relies on when it
        // casts seat 1.
        seatLayout.bindSeatClass(SeatMusicView.class);
        // 初始化座次
        seatLayout.refreshSeats();
        // Best-friend marks are applied after the seats are refreshed.
        seatLayout.updateSeatBestFriend();
    }
}
