/*
 * Drives the seat area and room name of a fun music room screen from room messages.
 * collectSubPresenters maps each message id to a private handler, and each handler refreshes the
 * seat container, the header view model's coins or the view at seat index 1, or shows a toast for
 * a result code in msg.arg1. The seat layout comes from FunRoomManager's cached room info, or is
 * fetched asynchronously when nothing is cached. It uses the large or the small seat list
 * depending on whether the room allows more than 12 speakers. Reaching the prise-power threshold
 * raises the limit to 18 and reloads the layout. The seat container and room name view are looked
 * up once in the constructor and shared by all handlers and by applySkin.
 */
package chatroom.gift.anim2;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.room.SeatOrderManager;
import app.context.AppContext;
import app.request.ChatRoomRequest;
import app.skin.Skinnable;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import chatroom.core.model.FunRoomTypeListBean;
import chatroom.core.model.PrisePowerInfo;
import chatroom.core.model.SeatBean;
import chatroom.core.model.SeatVibes;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.funroom.music.FunZenlaRioUI;
import chatroom.funroom.widget.InterestMusicSeatContainerView;
import chatroom.gift.anim.ZenlaRioFunctionPresenter;
import chatroom.header.RoomHeaderViewModel;
import chatroom.seatview.widget.SeatInterestMusicView;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import kotlin.Unit;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FunMusicSeatPresenter extends Presenter<FunZenlaRioUI> implements Skinnable {
    private InterestMusicSeatContainerView seatContainer; // 座位容器

    public FunMusicSeatPresenter(FunZenlaRioUI ui) {
        super(ui);
        seatContainer = findViewById(R.id.clSeatContainerView);
        roomNameView = findViewById(R.id.tvRoomName);
    }

    /**
     * Declared after the constructor but assigned there; read only by updateRoomName.
     */
    private TextView roomNameView;

    private void onVoteMessage(Message msg) {
        seatContainer.updateVote();
    }

    private void onGiftMessage(Message msg) {
        seatContainer.updateGift();
    }

    /**
     * The result code is in arg1. 0 shows the success text and 16 the not-in-room text, and both
     * refresh the header coins. Any other code shows the failure text with the code appended, e.g.
     * 7 gives "...(7)". The waiting dialog is dismissed in every case, but toasts appear only
     * while the container is visible.
     */
    private void onKickOutResult(Message msg) {
        getContainer().dismissWaitingDialog();
        int result = msg.arg1;
        if (result == 0) {
            refreshRoomHeader();
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_success);
            }
        } else if (result == 16) {
            refreshRoomHeader();
            if (getContainer().isVisible()) {
                showToast(R.string.chat_room_kick_out_not_in_room);
            }
        } else {
            if (getContainer().isVisible()) {
                showToast(getContainer().getString(R.string.chat_room_kick_out_failed) + "(" + result + ")");
            }
        }
    }

    private void onSeatReset(Message msg) {
        refreshRoomHeader();
        refreshInterestView();
    }

    private void onRefreshHeader(Message msg) {
        refreshRoomHeader();
    }

    private void onSeatRefresh(Message msg) {
        seatContainer.refreshSeats();
        refreshRoomHeader();
    }

    private void onSeatViewRefresh(Message msg) {
        refreshInterestView();
    }

    private void onFullRefresh(Message msg) {
        refreshInterestView();
        seatContainer.refreshSeats();
    }

    private void onSeatStateUpdate(Message msg) {
        // arg1 is passed to getUserSeat, and its return value, not arg1 itself, becomes the seat
        // state.
        int action = RoomManagerHub.getZenlaRioManager().getUserSeat(msg.arg1);
        seatContainer.setSeatState(action);
    }

    private void onSpeakerViewRefresh(Message msg) {
        refreshInterestView();
    }

    /**
     * Removes the seat views keyed by both arg1 and arg2, then refreshes the function bar of the
     * ZenlaRioFunctionPresenter sub presenter and recycles the seats.
     */
    private void onSeatsChanged(Message msg) {
        refreshRoomHeader();
        seatContainer.removeSeatView(msg.arg1);
        seatContainer.removeSeatView(msg.arg2);
        ZenlaRioFunctionPresenter seatPresenter = getSubPresenter(ZenlaRioFunctionPresenter.class);
        seatPresenter.refreshFunctionBarState();
        getSeatContainer().recycleSeats();
    }

    private void onSeatClear(Message message) {
        seatContainer.clearSeats();
    }

    private void onSeatUpdated(Message message) {
        int userId = message.arg1;
        // A zero arg1 carries no user, so nothing is stopped.
        if (userId != 0) {
            seatContainer.stopSeatByUserId(userId);
        }
    }

    private void onSeatsReset(Message message) {
        seatContainer.showSeats();
    }

    private void onSeatRelease(Message message) {
        // clearSeats here only refreshes seat states; seatContainer.clearSeats is called by the
        // 40120386 handler instead.
        clearSeats();
    }

    private void onSeatVibes(Message message) {
        int userId = message.arg1;
        int type = message.arg2;
        // A zero user id is ignored. arg2 picks the action: the vibes type sets the seat index for
        // the user in arg1, and any other type sets the seat style.
        if (userId != 0) {
            if (type == SeatVibes.Companion.getTYPE_VIBES()) {
                getSeatContainer().setSeatIndex(userId);
            } else {
                getSeatContainer().setSeatStyle(userId);
            }
        }
    }

    private void onChangeSeatResult(Message msg) {
        int result = msg.arg1;
        refreshRoomHeader();
        // A zero result only refreshes the header. Each listed nonzero code maps to its own toast,
        // and 45 also sets the speaker-order subscription state and sends an exit order before its
        // toast.
        if (result != 0) {
            if (result == 45) {
                ChatRoomRequest.setSubsSpeakerOrderState(true);
                SeatOrderManager.sendExitOrder();
                showToast(R.string.vst_string_chat_room_speak_order_member_toast_success);
            } else if (result == 46) {
                showToast(R.string.vst_string_chat_room_speak_order_toast_failed);
            } else if (result == 48) {
                showToast(R.string.vst_string_chat_room_can_not_change_seat_now);
            } else if (result == 49) {
                showToast(R.string.vst_string_chat_room_speak_order_member_toast_failed_1);
            } else if (result == 50) {
                showToast(R.string.vst_string_room_invite_speaker_is_full);
            } else if (result == 53) {
                showToast(R.string.chat_room_challenge_change_seat_fail_self_in_challenge);
            } else if (result == 58) {
                showToast(R.string.vst_string_chat_room_live_video_change_seat_failed);
            } else if (result == 1100051) {
                // The lock is fetched by arg2. A null lock falls back to the lock-limit text, and
                // a lock state not listed below shows no toast.
                ASeatLock aSeatLock = RoomManagerHub.getZenlaRioManager().getSeatLock(msg.arg2);
                if (aSeatLock == null) {
                    showToast(R.string.vst_string_chat_room_lock_limit);
                } else {
                    if (aSeatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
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
                }
            } else {
                // Unlisted codes show the change-seat failure text with the code appended, e.g. 3
                // gives "...(3)".
                ToastUtils.showTextDefault(getContainer().getStringEx(R.string.chat_room_change_seat_failed) + "(" + result + ")");
            }
        }
    }

    /**
     * The tip is shown only while visible and only when the user in arg1 is the current user;
     * msg.obj must then be an Integer, which is formatted into the text. The seat view removed is
     * keyed by arg2, and the cleanup runs whether or not the tip shows.
     */
    private void onMemberToAudience(Message msg) {
        if (getContainer().isVisible()) {
            int userId = msg.arg1;
            if (userId == MasterManager.getMasterId()) {
                showToast(RoomUIManager.formatRoomRoleText(((Integer) msg.obj), R.string.chat_room_member_to_audience_tip));
            }
        }
        seatContainer.removeSeatView(msg.arg2);
        refreshRoomHeader();
        ZenlaRioFunctionPresenter seatPresenter = getSubPresenter(ZenlaRioFunctionPresenter.class);
        seatPresenter.refreshFunctionBarState();
        getSeatContainer().recycleSeats();
    }

    private void onSeatRemoved(Message msg) {
        refreshRoomHeader();
        seatContainer.removeSeatView(msg.arg1);
        ZenlaRioFunctionPresenter seatPresenter = getSubPresenter(ZenlaRioFunctionPresenter.class);
        seatPresenter.refreshFunctionBarState();
    }

    private void onSeatStatus(Message msg) {
        // The seat view key comes from arg2 here, while onSeatLeft uses arg1.
        int userId = msg.arg2;
        seatContainer.removeSeatView(userId);
    }

    private void onSeatLeft(Message msg) {
        refreshRoomHeader();
        seatContainer.removeSeatView(msg.arg1);
    }

    private void onVoteRefresh(Message msg) {
        seatContainer.updateVote();
    }

    private void onRoomNameUpdate(Message msg) {
        updateRoomName();
    }

    /**
     * 更新房间名称显示
     */
    public void updateRoomName() {
        // The name is passed through ParseIOSEmoji at the small size, so emoji in it appear as
        // images in the spannable that is set on the view.
        SpannableStringBuilder name = ParseIOSEmoji.getContainFaceString(getContainer().getActivity(), ChatRoomManager.getRoom().getName(), ParseIOSEmoji.EmojiType.SMALL);
        roomNameView.setText(name);
    }

    private void applyMaxSeat() {
        int maxSpeakerNum = ChatRoomManager.getRoom().getMaxSpeakerNum();
        // True only above 12 speakers, e.g. 18 gives true and 12 gives false; applySeatLayout uses
        // the same threshold to pick the seat list.
        seatContainer.setMaxSeat(maxSpeakerNum > 12);
    }

    public void refreshRoomHeader() {
        RoomHeaderViewModel headerViewModel = getContainer().getViewModel(RoomHeaderViewModel.class);
        headerViewModel.refreshCoins();
    }

    public void refreshInterestView() {
        // Only the view at index 1 is refreshed. The cast relies on applySeatLayout binding
        // SeatInterestMusicView, and a null view is skipped.
        SeatInterestMusicView seatView = (SeatInterestMusicView) seatContainer.getSeatView(1);
        if(seatView!=null){
            seatView.showZenlaRioOwner();
        }
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        seatContainer.applySkin(skinConfig);
    }

    /**
     * 获取座位组件实例
     *
     * @return 座位组件
     */
    public InterestMusicSeatContainerView getSeatContainer() {
        return seatContainer;
    }

    private void clearSeats() {
        seatContainer.refreshSeatStates();
    }

    /**
     * Public entry to loadSeatLayout; onPrisePowerReached also calls it after raising the speaker
     * limit.
     */
    public void reloadSeatLayout() {
        loadSeatLayout();
    }

    /**
     * Sets the max-seat flag and the avatar display options first, then the seat positions and the
     * view class, and only then refreshes the seats and the best-friend markers.
     */
    private void applySeatLayout(FunRoomTypeListBean info) {
        applyMaxSeat();
        // Display options are applied only when the container exists and has its no-blur avatar
        // options; otherwise the seat container keeps its current options.
        if (getContainer() != null && getContainer().mNoBlurAvatarOpts != null) {
            seatContainer.setDisplayOptions(getContainer().mNoBlurAvatarOpts);
        }
        List<SeatBean> seatPositionList = new ArrayList<>();
        seatPositionList.clear();
        // More than 12 speakers selects the large seat list, otherwise the small one; e.g. after
        // onPrisePowerReached sets 18, the large list is used.
        if (ChatRoomManager.getRoom().getMaxSpeakerNum() > 12) {
            seatPositionList.addAll((info.getLargeSeatList()));
        } else {
            seatPositionList.addAll(info.getSmallSeatList());
        }
        seatContainer.setSeatPositions(seatPositionList);
        seatContainer.bindSeatClass(SeatInterestMusicView.class);
        seatContainer.refreshSeats();
        seatContainer.updateSeatBestFriend();
    }

    private void loadSeatLayout() {
        // Cached room info is laid out at once. Otherwise it is requested for the current scene,
        // and applySeatLayout runs later from onSeatLayoutLoaded.
        FunRoomTypeListBean roomInfo = FunRoomManager.INSTANCE.getCurrentRoomHeat();
        if (roomInfo == null) {
            FunRoomManager.INSTANCE.getRoomHeat(ChatRoomManager.getSceneId(), this::onSeatLayoutLoaded);
            return;
        }
        applySeatLayout(roomInfo);
    }

    /**
     * Returns Unit to fit the Kotlin callback. A null result shows the poor-network toast and
     * exits the chat room instead of laying out seats.
     */
    private Unit onSeatLayoutLoaded(FunRoomTypeListBean typeListBean) {
        if (typeListBean == null) {
            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_localized_current_network_is_poor));
            ChatRoomRequest.exitChatRoom();
            return null;
        }
        applySeatLayout(typeListBean);
        return null;
    }

    /**
     * Runs through post from onResume; it refreshes the seats before the index-1 view.
     */
    private void onPostRefresh() {
        seatContainer.refreshSeats();
        refreshInterestView();
    }

    private void onBestFriendUpdate(Message msg) {
        seatContainer.updateSeatBestFriend();
    }

    private void onPrisePowerReached(Message msg) {
        // Uses the prise-power entry looked up by 10 and acts only when its count has reached the
        // threshold (count >= threshold, e.g. 5 of 5). Below the threshold, or with no entry,
        // nothing changes.
        PrisePowerInfo prisePowerInfo = ChatRoomManager.findPrisePower(10);
        if (prisePowerInfo != null && prisePowerInfo.getPriseCount() >= prisePowerInfo.getThreshold()) {
            // 显示18麦
            ChatRoomManager.getRoom().setMaxSpeakerNum(18);
            reloadSeatLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh the seats on the next pass of the UI loop
        seatContainer.post(this::onPostRefresh);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each message id is bound to one handler and the bindings are returned. Some ids share a
        // behaviour, e.g. 40120207 and 40120208 both update the vote display.
        return handlerList
                .bind(40120375, msg -> onBestFriendUpdate(msg))
                .bind(40120374, msg -> onPrisePowerReached(msg))
                .bind(40120009, msg -> onSeatsChanged(msg))
                .bind(40120005, msg -> onChangeSeatResult(msg))
                .bind(40120109, msg -> onMemberToAudience(msg))
                .bind(40120010, msg -> onSeatRemoved(msg))
                .bind(40120266, msg -> onSeatStatus(msg))
                .bind(40120008, msg -> onSeatLeft(msg))
                .bind(40120208, msg -> onVoteRefresh(msg))
                .bind(40120225, msg -> onRoomNameUpdate(msg))
                .bind(40120207, msg -> onVoteMessage(msg))
                .bind(40120229, msg -> onGiftMessage(msg))
                .bind(40120006, msg -> onKickOutResult(msg))
                .bind(40120007, msg -> onSeatReset(msg))
                .bind(40120062, msg -> onRefreshHeader(msg))
                .bind(40120108, msg -> onSeatRefresh(msg))
                .bind(40120014, msg -> onSeatViewRefresh(msg))
                .bind(40120242, msg -> onFullRefresh(msg))
                .bind(40120269, msg -> onSeatStateUpdate(msg))
                .bind(40300005, msg -> onSpeakerViewRefresh(msg))
                .bind(40120386, msg -> onSeatClear(msg))
                .bind(40120387, msg -> onSeatUpdated(msg))
                .bind(40320026, msg -> onSeatsReset(msg))
                .bind(40120392, msg -> onSeatRelease(msg))
                .bind(40120393, msg -> onSeatVibes(msg))
                .getBindings();
    }
}
