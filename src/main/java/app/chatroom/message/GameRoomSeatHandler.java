/*
 * Presenter for the game-room fragment that turns room messages into seat-area updates.
 * collectSubPresenters maps each message id to a private handler. The handlers read seat indices
 * and result codes from the message's arg1 and arg2. They then refresh single seats or the owner
 * seat view, refresh the header coins, and collapse or update the chat presenter's function bar.
 * Result messages for seat changes, kick-outs and forbids also show toasts or a dialog. The seat
 * layout and the owner-avatar gesture detector are both set up in the constructor, and onResume
 * redraws every seat.
 */
package app.chatroom.message;

import app.chatroom.video.ScreenShareManager;

import toast.ToastUtils;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.room.SeatOrderManager;
import app.playlist.PlaylistManager;
import app.request.ChatRoomRequest;
import app.skin.Skinnable;

import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.widget.SpeakOrderDialog;
import chatroom.game.fragment.GameRoomFragment;
import chatroom.game.widget.GameSeatView;
import chatroom.game.widget.GameSeatViewLinearLayout;
import chatroom.header.RoomHeaderViewModel;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasManager;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import java.util.List;

import message.c2c.ChatUINew;

public class GameRoomSeatHandler extends Presenter<GameRoomFragment> implements Skinnable {

    /**
     * Looked up once in the constructor and used by nearly every handler, so it must be present in
     * the fragment's layout.
     */
    private GameSeatViewLinearLayout seatLayout;
    /**
     * Built with a listener that opens a chat with the room owner on long press and shows the
     * owner's user menu on a single tap.
     */
    private GestureDetectorCompat gestureDetector;

    public GameRoomSeatHandler(GameRoomFragment parent) {
        super(parent);

        seatLayout = (GameSeatViewLinearLayout) findViewById(R.id.chat_game_room_seat_layout);
        initGestureDetector();
    }


    private void onRoomRefresh(Message msg) {
        refreshRoomHeader();
    }

    /**
     * arg2 carries the seat index that was left; the owner seat and the header are refreshed after
     * it.
     */
    private void onSeatLeft(Message msg) {
        seatLayout.refreshSeat(msg.arg2);
        refreshSeats();
        refreshRoomHeader();
    }

    /**
     * arg1 holds the user whose seat role changed and arg2 that user's seat index. The function
     * bar is collapsed first and its state is updated last, so it reflects the new seating.
     */
    private void onMasterSeatChanged(Message msg) {
        refreshRoomHeader();
        seatLayout.refreshSeat(msg.arg2);
        getContainer().getSubPresenter(GameRoomChatPresenter.class).collapseFunctionBar();

        // Only when the change concerns the current user: msg.obj is unboxed as the user id for
        // the notice, and the local music list is cleared.
        if (msg.arg1 == MasterManager.getMasterId()) {
            showMemberToAudienceDialog((Integer) msg.obj);
            PlaylistManager.clearPlayMusicList();
        }

        // Also clears and stops the current user's own drawing when the scrawl board is active.
        if (msg.arg1 == MasterManager.getMasterId() && RoomUIManager.isScrawlActive()) {
            YWCanvasManager.getInstance().clearSelfGraph();
            YWCanvasManager.getInstance().stopGraffiti();
        }
        getContainer().getSubPresenter(GameRoomChatPresenter.class).updateFunctionBarState();
    }

    /**
     * A swap touches two seats, arg1 and arg2, so both are redrawn before the header and function
     * bar.
     */
    private void onSeatSwapped(Message msg) {
        seatLayout.refreshSeat(msg.arg1);
        seatLayout.refreshSeat(msg.arg2);
        refreshRoomHeader();
        getContainer().getSubPresenter(GameRoomChatPresenter.class).updateFunctionBarState();
        getContainer().getSubPresenter(GameRoomChatPresenter.class).collapseFunctionBar();
    }

    private void onSeatCleared(Message msg) {
        seatLayout.refreshSeat(msg.arg1);
        refreshRoomHeader();
    }

    private void onSeatViewsRefresh(Message msg) {
        refreshSeatView();
    }

    private void onSeatLeftRefresh(Message msg) {
        refreshRoomHeader();
        seatLayout.refreshSeat(msg.arg1);
    }

    /**
     * Code 0 refreshes seat time limits, and 1020005 has its own message. Code 24 shows nothing,
     * and any other code shows the generic failure text with the code appended, for example "(7)".
     */
    private void onForbidResult(Message msg) {
        if (msg.arg1 == 0) {
            seatLayout.refreshTimeLimits();
        } else if (msg.arg1 == 1020005) {
            ToastUtils.showResourceDefault(R.string.vst_string_open_solo_mode_only_share_screener);
        } else if (msg.arg1 != 24) {
            ToastUtils.showTextDefault(getContainer().getStringEx(R.string.chat_room_forbid_failed) + "(" + msg.arg1 + ")");
        }
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetectorCompat(getContainer().getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long press opens a private chat with the room owner, but only when the current
                // user is not the owner.
                int ownerId = ChatRoomManager.getRoom().getOwnerId();
                if (!MasterManager.isMaster(ownerId)) {
                    ChatUINew.startActivityFromRoom(getContainer().getContext(), ownerId, false);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap shows the owner's user menu regardless of who taps.
                RoomHelper.showUserMenu(getContainer().getBaseActivity(), ChatRoomManager.getRoom().getOwnerId());
                return true;
            }
        });
    }

    /**
     * The header refresh covers only its coin figures.
     */
    private void refreshRoomHeader() {
        getContainer().getViewModel(RoomHeaderViewModel.class).refreshCoins();
    }

    private void handleSeatTap() {
        // A user who is not yet a room member asks for a free small-room seat. The returned index
        // is shifted by two, so free index 0 requests seat 2. A member requests seat 0 instead.
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            int seatIndex = RoomManagerHub.getZenlaRioManager().findFreeSmallRoomSeat();
            // -1 means no free seat, so the speak-order dialog is shown instead of a request. A
            // found seat is only requested if canTakeSmallRoomSeat allows it.
            if (seatIndex != -1) {
                if (RoomManagerHub.getZenlaRioManager().canTakeSmallRoomSeat()) {
                    RoomManagerHub.getZenlaRioManager().requestSeat(seatIndex + 2, null);
                }
            } else {
                new SpeakOrderDialog(getContainer().getBaseActivity()).show();
            }
        } else {
            RoomManagerHub.getZenlaRioManager().requestSeat(0, null);
        }
    }

    /**
     * arg1 is the result code of a seat change. Zero redraws all seats, the header and the owner
     * seat, and the known non-zero codes each map to a toast.
     */
    private void onChangeSeatResult(Message msg) {
        if (msg.arg1 == 0) {
            seatLayout.refreshAllSeats();
            refreshRoomHeader();
            refreshSeatView();
            getContainer().getSubPresenter(GameRoomChatPresenter.class).collapseFunctionBar();
        } else if (msg.arg1 == 45) {
            ChatRoomRequest.setSubsSpeakerOrderState(true);
            SeatOrderManager.sendExitOrder();
            showToast(R.string.vst_string_chat_room_speak_order_member_toast_success);
            getContainer().getSubPresenter(GameRoomChatPresenter.class).collapseFunctionBar();
        } else if (msg.arg1 == 46) {
            showToast(R.string.vst_string_chat_room_speak_order_toast_failed);
        } else if (msg.arg1 == 48) {
            showToast(R.string.vst_string_chat_room_can_not_change_seat_now);
        } else if (msg.arg1 == 49) {
            showToast(R.string.vst_string_chat_room_speak_order_member_toast_failed_1);
        } else if (msg.arg1 == 50) {
            showToast(R.string.vst_string_room_invite_speaker_is_full);
        } else if (msg.arg1 == 53) {
            showToast(R.string.chat_room_challenge_change_seat_fail_self_in_challenge);
        } else if (msg.arg1 == 58) {
            // For code 58 the toast depends on whether screen sharing is currently running.
            if (ScreenShareManager.isScreenSharing()) {
                showToast(R.string.vst_string_chat_room_share_screen_change_seat_failed);
            } else {
                showToast(R.string.vst_string_chat_room_live_video_change_seat_failed);
            }
        } else if (msg.arg1 == 1100051) {
            // arg2 names the seat whose lock refused the change, and the lock's state picks the
            // message. Lock states not listed here show nothing.
            ASeatLock aSeatLock = RoomManagerHub.getZenlaRioManager().getSeatLock(msg.arg2);
            if (aSeatLock != null) {
                if (aSeatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                    showToast(R.string.vst_string_chat_room_chg_seat_passwd_error);
                } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_FRIEND) {
                    showToast(R.string.vst_string_chat_room_lock_not_friend);
                } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_CP) {
                    showToast(R.string.vst_string_chat_room_lock_limit);
                } else if (aSeatLock.getLockState() == ASeatLock.LockState.ONLY_ADMINISTRATOR) {
                    showToast(R.string.vst_string_chat_room_lock_limit);
                }
            } else {
                showToast(R.string.vst_string_chat_room_lock_not_friend);
            }
        } else {
            // Any unlisted code shows the generic failure text with the code appended, for example
            // "(99)".
            ToastUtils.showTextDefault(getContainer().getStringEx(R.string.chat_room_change_seat_failed) + "(" + msg.arg1 + ")");
        }
    }

    private void onKickOutResult(Message msg) {
        // The waiting dialog is dismissed for every result, before any code is checked.
        getContainer().dismissWaitingDialog();

        if (msg.arg1 == 0) {
            refreshRoomHeader();
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_success);
            }
        } else if (msg.arg1 == 16) {
            refreshRoomHeader();
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_not_in_room);
            }
        } else if (getContainer().isVisible()) {
            ToastUtils.showTextDefault(getContainer().getString(R.string.chat_room_kick_out_failed) + "(" + msg.arg1 + ")");
        }
    }

    private void onPresenterSync(Message msg) {
        // Reaches into the chat presenter's input box to refresh its microphone state.
        getContainer().getSubPresenter(GameRoomChatPresenter.class).getInputBox().getFunctionBar().refreshMicrophoneState();
    }

    private void onSeatListUpdate(Message msg) {
        resetSeatLayout();
    }

    private void onSeatStateUpdate(Message msg) {
        resetSeatLayout();
    }

    /**
     * arg1 is used directly as a string resource id.
     */
    private void onToastMessage(Message msg) {
        showToast(msg.arg1);
    }

    private void onSeatRequest(Message msg) {
        handleSeatTap();
    }

    private void onSeatViewRefresh(Message msg) {
        refreshSeats();
    }

    private void onSeatsReset(Message msg) {
        seatLayout.refreshTimeLimits();
    }

    /**
     * arg2 is the changed seat index; the bar is collapsed before its state is updated.
     */
    private void onSeatDataChanged(Message msg) {
        seatLayout.refreshSeat(msg.arg2);
        getSubPresenter(GameRoomChatPresenter.class).collapseFunctionBar();
        getSubPresenter(GameRoomChatPresenter.class).updateFunctionBarState();
    }

    private void onSeatClearAll(Message msg) {
        seatLayout.refreshTimeLimits();
    }

    private void onSeatLayoutRefresh(Message msg) {
        refreshSeatView();
    }

    /**
     * Seats are redrawn on every resume, since messages may have been missed while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        seatLayout.refreshAllSeats();
        refreshSeatView();
    }

    /**
     * The role text is formatted for the given user id, and the dialog offers a single acknowledge
     * button.
     */
    public void showMemberToAudienceDialog(int userId) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContainer().getBaseActivity());
        builder.setMessage(RoomUIManager.formatRoomRoleText(userId, R.string.chat_room_member_to_audience_tip));
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, null);
        builder.create().show();
    }

    /**
     * Despite its name, this only refreshes seat time limits. The list-update and state-update
     * messages both route here.
     */
    public void resetSeatLayout() {
        seatLayout.refreshTimeLimits();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // Each message id is bound to one handler. The two ids in bindAll share onSeatsReset, and
        // getBindings returns the assembled list.
        return handlers
                .bind(40120005, msg -> onChangeSeatResult(msg))
                .bind(40120006, msg -> onKickOutResult(msg))
                .bind(40120007, msg -> onRoomRefresh(msg))
                .bind(40120108, msg -> onSeatLeft(msg))
                .bind(40120109, msg -> onMasterSeatChanged(msg))
                .bind(40120009, msg -> onSeatSwapped(msg))
                .bind(40120010, msg -> onSeatCleared(msg))
                .bind(40120014, msg -> onSeatViewsRefresh(msg))
                .bind(40120008, msg -> onSeatLeftRefresh(msg))
                .bind(40120021, msg -> onForbidResult(msg))
                .bind(40120271, msg -> onPresenterSync(msg))
                .bind(40120022, msg -> onSeatListUpdate(msg))
                .bind(40120116, msg -> onSeatStateUpdate(msg))
                .bind(40120075, msg -> onToastMessage(msg))
                .bind(40120092, msg -> onSeatRequest(msg))
                .bind(40120015, msg -> onSeatViewRefresh(msg))
                .bindAll(new int[] {
                        40120032,
                        40120107
                }, msg -> onSeatsReset(msg))
                .bind(40120266, msg -> onSeatDataChanged(msg))
                .bind(40120297, msg -> onSeatClearAll(msg))
                .bind(40300005, msg -> onSeatLayoutRefresh(msg))
                .getBindings();
    }

    public void refreshSeatView() {
        // Seat view index 1 is the one bound as the owner seat; if the layout has no view there,
        // nothing happens.
        GameSeatView seatView = (GameSeatView) seatLayout.getSeatView(1);
        if (seatView != null) {
            seatView.bindOwnerSeat();
        }
    }

    /**
     * Same effect as refreshSeatView; the seat-left and seat-view-refresh handlers call this name.
     */
    public void refreshSeats() {
        refreshSeatView();
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
    }

    public GameSeatViewLinearLayout getSeatLayout() {
        return seatLayout;
    }

    @Override
    protected void clearMessageHandler() {
        // Only delegates to the base class.
        super.clearMessageHandler();
    }
}
