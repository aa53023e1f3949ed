/*
 * Renders one seat of a game room and turns taps on it into seat actions. bindSeat picks a state
 * from the seat object: a MemberInfo shows the member's avatar, forbid icon and speaking
 * countdown, an ASeatLock shows a lock image with its own click flow, and anything else clears the
 * seat. bindOwnerSeat instead fills the seat with the room owner. bindSeat and bindOwnerSeat both
 * build a fresh SeatGestureListener and GestureDetectorCompat and wire them to the avatar, so taps
 * act on the seat from the latest bind. Seat requests go through tryTakeSeat, which reads the seat
 * index from the view tag set by GameSeatViewLinearLayout.
 */
package chatroom.game.widget;

import app.context.AppContext;

import toast.ToastUtils;

import avatar.OrnamentAvatarHelper;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;

import app.gift.ImageLoader2;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.widget.ChatRoomPasswordDialog;
import chatroom.core.widget.LockConditionDialog;
import chatroom.core.widget.TimeLimitTextView;
import chatroom.seatview.widget.SeatBaseView;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;

import message.c2c.ChatUINew;

import kotlin.Unit;

import ornament.model.HeadWearOptions;

import app.analytics.UserCardManager;

import app.chat.util.CoupleState;

public class GameSeatView
    extends SeatBaseView {

    private OrnamentAvatarView avatarView;
    private ImageView avatarBackground;
    private View secondBorder;
    private ImageView forbidIcon;
    private ImageView lockIcon;
    private ImageView ownerIcon;
    private ImageView offlineIcon;
    private RippleView voiceAnimView;
    /**
     * Null until the time-limit ViewStub inflates and onInflate assigns it. updateTimeLimit
     * inflates the stub before showing it and null-checks it before hiding it.
     */
    protected TimeLimitTextView timeLimitView;
    /**
     * Replaced on every bindSeat and bindOwnerSeat. The avatar touch listener reads this field at
     * touch time, so it forwards to the newest detector.
     */
    private GestureDetectorCompat gestureDetector;

    /**
     * The seat from the last bind, or null after resetAllView. The forbid icon, avatar, lock,
     * voice and time-limit code all read this field rather than taking the seat as an argument.
     */
    private IRoomSeat seat;
    /**
     * True when the current user's id is the room owner id; set in bindSeat. bindOwnerSeat reuses
     * whatever value the last bindSeat left, which is false before any bind. When true, taps open
     * the lock-condition dialog instead of sending a seat request.
     */
    private boolean masterInRoom;

    public GameSeatView(Context context) {
        super(context);
        initInflater();
    }

    /**
     * Looks up the children of the game_room_seat layout, so inflateLayout's layout must already
     * be in this view when the constructor reaches here. The second border starts hidden and only
     * setAvatar shows it. Children are not clipped, so they can draw outside this view's bounds.
     * The time-limit stub is registered so that onInflate hears when it inflates.
     */
    private void initInflater() {
        avatarView = findViewById(R.id.game_room_owner_avatar);
        avatarBackground = findViewById(R.id.chat_room_seat_avatar_background);
        secondBorder = findViewById(R.id.border_second);
        forbidIcon = findViewById(R.id.game_room_owner_forbid);
        lockIcon = findViewById(R.id.game_room_seat_lock);
        offlineIcon = findViewById(R.id.game_room_owner_offline);
        ownerIcon = findViewById(R.id.chat_room_owner_iv);
        voiceAnimView = findViewById(R.id.game_room_owner_voice_anim_view);
        secondBorder.setVisibility(View.GONE);
        setClipChildren(false);
        initTimeLimitStub();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        // Other stubs are left to the base class; only the time-limit stub fills timeLimitView.
        if (stub.getId() == R.id.stub_chat_room_seat_time_limit) {
            timeLimitView = findViewById(R.id.chat_room_seat_time_limit);
        }
    }

    @Override
    public void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.game_room_seat, this, true);
    }

    /**
     * Skin settings are ignored for this seat type.
     */
    @Override
    protected void applySkinConfig(SkinConfig skinConfig) {
    }

    @Override
    public void bindSeat(IRoomSeat seat, DisplayOptions seatOptions) {
        // Clears every icon and releases the avatar first, so no state from the previous seat
        // survives the rebind.
        resetViewVisibility();
        masterInRoom = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        this.seat = seat;
        // The listener captures this seat and flag now; a later bind builds a new one.
        SeatGestureListener gestureListener = new SeatGestureListener(seat, masterInRoom);
        // For a member seat the lock icon is hidden, and the forbid icon, avatar and countdown are
        // redrawn from the member.
        if (seat instanceof MemberInfo) {
            resetViewVisibility();
            lockIcon.setVisibility(View.INVISIBLE);
            updateForbidIcon2();
            refreshAvatar();
            updateTimeLimit();
        } else if (seat instanceof ASeatLock) {
            showLockedSeat();
        } else {
            // Any other value, null included, clears the seat and sets seat to null, so later taps
            // treat it as an empty seat.
            resetAllView();
        }
        // This only changes the image for lock seats. Members and empty seats keep the icon hidden
        // from the branches above.
        updateLockIcon();
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        setupAvatarTouch();
    }

    private void updateLockIcon() {
        if (seat instanceof ASeatLock) {
            ASeatLock seatLock = (ASeatLock) seat;
            lockIcon.setImageResource(seatLock.getResID());
        }
    }

    /**
     * Registers the time-limit stub with the base class so that its inflation reaches onInflate.
     */
    public void initTimeLimitStub() {
        setStubListener(R.id.stub_chat_room_seat_time_limit);
    }

    @Override
    public void resetAllView() {
        // Unlike resetViewVisibility, this also drops the bound seat, so the view acts as empty
        // for taps and refreshes until the next bind.
        seat = null;
        avatarView.release();
        avatarBackground.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.VISIBLE);
        secondBorder.setVisibility(View.GONE);
        forbidIcon.setVisibility(View.INVISIBLE);
        lockIcon.setVisibility(View.INVISIBLE);
        ownerIcon.setVisibility(View.INVISIBLE);
        resetView(timeLimitView);
    }

    public boolean isMemberSeat() {
        return seat != null && seat instanceof MemberInfo;
    }



    /**
     * Forwards each touch on the avatar to the current gestureDetector. Before any bind the
     * detector is null and the touch is not consumed.
     */
    public void setupAvatarTouch() {
        avatarView.setLongClickable(true);
        avatarView.setOnTouchListener((v, event) -> {
            if (gestureDetector == null) {
                return false;
            }
            return gestureDetector.onTouchEvent(event);
        });
    }

    /**
     * Shows the icon as a marker when the member is muted, is the owner or the current user, or
     * the current user is not a manager. In that case it is visible only if the member is muted,
     * with the apply-cancel image when they asked to be unmuted. Otherwise a manager sees an
     * unselected forbid button on this member. ChatRoomManager.getRoom() must be non-null.
     */
    public void updateForbidIcon2() {
        if (null != seat && seat instanceof MemberInfo) {
            MemberInfo memberInfo = (MemberInfo) seat;
            if (memberInfo.getForbidSpeak() == 1 ||
                    memberInfo.getUserId() == ChatRoomManager.getRoom().getOwnerId() || memberInfo.getUserId() == MasterManager.getMasterId() ||
                    !ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                if (memberInfo.getForbidSpeak() == 1) {
                    forbidIcon.setVisibility(View.VISIBLE);
                    if (memberInfo.isApplyCancelForbid()) {
                        forbidIcon.setImageResource(R.drawable.chat_room_seat_apply_cancel_forbid_btn);
                    } else {
                        forbidIcon.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                        forbidIcon.setSelected(true);
                    }
                } else {
                    forbidIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                if (forbidIcon != null) {
                    forbidIcon.setImageResource(R.drawable.chat_room_seat_forbid_btn);
                    forbidIcon.setSelected(false);
                    forbidIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private int getCurrentSeatUserId() {
        if (seat instanceof MemberInfo) {
            return ((MemberInfo) seat).getUserId();
        }
        return 0;
    }

    private int getCurrentUserSeatChgAnimState() {
        if (seat instanceof MemberInfo) {
            return ((MemberInfo) seat).getSeatChgAnimState();
        }
        return -1;
    }

    /**
     * Does nothing unless a member is bound.
     */
    public void refreshAvatar() {
        if (seat instanceof MemberInfo) {
            setAvatar((MemberInfo) seat);
        }
    }

    /**
     * Shows the second border in place of the background. It then asks OrnamentAvatarHelper for
     * the member's headwear at size "m", scaled 1.1 wide and 1.24 tall, and passes loadAvatar for
     * this member as the block argument.
     */
    public void setAvatar(MemberInfo memberInfo) {
        if (avatarView != null) {
            avatarView.setLoadSVAGA(true);
            avatarView.setFrom(1);
        }
        secondBorder.setVisibility(View.VISIBLE);
        avatarBackground.setVisibility(View.INVISIBLE);
        OrnamentAvatarHelper.showHeadwearWithBlock(memberInfo.getUserId(), avatarView, ImageLoader2.getInstance().getAvatarOptions(),
                HeadWearOptions.getBuilder().setTag("MusicSeat").setScaleX(1.1f).setScaleY(1.24f).setSize("m")
                        .build(),
                () -> loadAvatar(memberInfo));
    }

    /**
     * Draws only the plain avatar, at size "s", into the inner image of avatarView. It is declared
     * to return Unit so it fits the Kotlin block type taken by showHeadwearWithBlock, and it
     * returns null.
     */
    private Unit loadAvatar(MemberInfo memberInfo) {
        OrnamentAvatarHelper.showAvatar(memberInfo.getUserId(), avatarView.getAvatarView(), ImageLoader2.getInstance().getAvatarOptions(), "s");
        return null;
    }

    /**
     * Hides the avatar, background and border, shows the lock image and installs the click flow
     * for the lock. Does nothing unless an ASeatLock is bound.
     */
    public void showLockedSeat() {
        if (seat instanceof ASeatLock) {
            final ASeatLock lock = (ASeatLock) seat;
            resetViewVisibility();
            avatarView.setVisibility(View.INVISIBLE);
            avatarBackground.setVisibility(View.INVISIBLE);
            secondBorder.setVisibility(View.INVISIBLE);
            lockIcon.setVisibility(View.VISIBLE);
            lockIcon.setImageResource(lock.getResID());
            // The tag must be the Integer seat index set by GameSeatViewLinearLayout. It is read
            // once here and captured by the click listener.
            final int seatIndex = (Integer) getTag();
            lockIcon.setOnClickListener(new OnSingleClickListener(200) {
                @Override
                public void onSingleClick(View v) {
                    // The owner edits the lock conditions instead of sitting. onLockView is true
                    // because the tap came from the lock icon.
                    if (GameSeatView.this.masterInRoom) {
                        showSeatOptionsDialog(true, seatIndex, lock);
                    } else {
                        // A positive cooldown blocks the request and is shown in seconds; for
                        // example, 5 puts 5 into the tip string.
                        int num = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
                        if (num > 0) {
                            ToastUtils.showTextDefault(
                                    String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), num));
                        } else {
                            // A user who meets the lock's condition takes the seat without a
                            // password. Otherwise the lock state picks the message or the next
                            // step.
                            if (lock.matchCondition(ChatRoomManager.getRoom().getOwnerId(), UserCardManager.getMasterCard())) {
                                tryTakeSeat(null, seatIndex);
                            } else if (lock.getLockState() == ASeatLock.LockState.ONLY_CP) {
                                // The couple-only lock still admits a user for whom
                                // CoupleState.checkPeer with the owner id returns true.
                                if (CoupleState.checkPeer(ChatRoomManager.getRoom().getOwnerId())) {
                                    tryTakeSeat(null, seatIndex);
                                } else {
                                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
                                }
                            } else if (lock.getLockState() == ASeatLock.LockState.USE_PASSWORD) {
                                // A password typed earlier is kept in the lock's extra data and
                                // reused without asking again; onPasswordEntered stores it.
                                Object cachedPassword = lock.getExtraData();
                                if (cachedPassword != null) {
                                    tryTakeSeat(cachedPassword.toString(), seatIndex);
                                } else {
                                    promptSeatPassword(lock, seatIndex);
                                }
                            } else if (lock.getLockState() == ASeatLock.LockState.ALL_FRIENDS) {
                                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_not_friend);
                            } else {
                                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_limit);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the lock-condition dialog for this seat from the conditions that ZenlaRioManager
     * returns for onLockView and lock. lock is null when the dialog is opened from an empty seat.
     */
    private void showSeatOptionsDialog(boolean onLockView, int seatIndex, ASeatLock lock) {
        LockConditionDialog lockDialog = new LockConditionDialog(getContext(), seatIndex,
                RoomManagerHub.getZenlaRioManager().getLockConditions(getContext(), onLockView, lock));
        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.show();
    }

    /**
     * Opens an empty password dialog, focuses its field and raises the keyboard. The submitted
     * text goes to onPasswordEntered.
     */
    private void promptSeatPassword(ASeatLock lock, int seatIndex) {
        ChatRoomPasswordDialog passwordDialog = new ChatRoomPasswordDialog(getContext(), "");
        passwordDialog.setOnPasswordSubmitListener(inputPassword -> onPasswordEntered(seatIndex, lock, inputPassword));
        passwordDialog.show();
        ActivityHelper.showSoftInput(getContext(), passwordDialog.focusPasswordEdit());
    }

    private void onPasswordEntered(int seatIndex, ASeatLock lock, String pwd) {
        try {
            String value = String.valueOf(pwd);
            // The request is sent first. The text is then stored on the lock, so the next tap on
            // this lock reuses it instead of prompting.
            tryTakeSeat(value, seatIndex);
            lock.setExtraData(value);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Sends the seat request with an optional password, or posts a message giving the reason it is
     * refused. For the owner it returns at once and sends no request.
     */
    private void tryTakeSeat(final String seatPwd, int seatIndex) {
        if (masterInRoom) {
            return;
        }
        // With a member record for the current user, a muted user is refused and speak role 1
        // blocks any change. Otherwise canChangeSeat decides.
        MemberInfo master = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
        if (master != null) {
            if (master.getForbidSpeak() == 0) {
                if (ChatRoomManager.getSpeakRole() == 1) {
                    MessageProxy.sendMessage(40120075, R.string.chat_room_chg_seat_limit_mode);
                } else if (RoomManagerHub.getZenlaRioManager().canChangeSeat()) {
                    RoomManagerHub.getZenlaRioManager().requestSeat(seatIndex, seatPwd);
                } else {
                    MessageProxy.sendMessage(40120075, R.string.chat_room_change_seat_more);
                }
            } else {
                MessageProxy.sendMessage(40120075, R.string.vst_string_chat_room_can_not_change_seat_now);
            }
        } else {
            // Without a member record, only the cooldown is checked before the request.
            int num = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
            if (num > 0) {
                ToastUtils.showTextDefault(
                        String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), num));
            } else {
                RoomManagerHub.getZenlaRioManager().requestSeat(seatIndex, seatPwd);
            }
        }
    }

    /**
     * Binds a MemberInfo built on the spot from the room's owner id at user seat 1, so taps open
     * the owner's menu. ChatRoomManager.getRoom() must be non-null. Unlike bindSeat, it does not
     * reset the icons first. It picks the normal or offline avatar options depending on whether
     * the owner is present, and it shows the owner mark.
     */
    public void bindOwnerSeat() {
        Room room = ChatRoomManager.getRoom();
        MemberInfo ownerMember = new MemberInfo();
        ownerMember.setUserId(room.getOwnerId());
        ownerMember.setUserSeat(1);
        seat = ownerMember;
        SeatGestureListener gestureListener = new SeatGestureListener(seat, masterInRoom);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        setupAvatarTouch();
        if (avatarView != null) {
            avatarView.setFrom(1);
        }
        if (ChatRoomManager.isOwnerPresent()) {
            OrnamentAvatarHelper.showHeadwear(room.getOwnerId(), avatarView, ImageLoader2.getInstance().getAvatarOptions(),
                    HeadWearOptions.getBuilder().setTag("MusicSeat").setScaleX(1.1f).setScaleY(1.24f).setSize("m")
                            .build());
            offlineIcon.setVisibility(View.GONE);
        } else {
            OrnamentAvatarHelper.showHeadwear(room.getOwnerId(), avatarView, ImageLoader2.getInstance().getOfflineAvatarOptions(),
                    HeadWearOptions.getBuilder().setTag("MusicSeat").setScaleX(1.1f).setScaleY(1.24f).setSize("m")
                            .build());
            offlineIcon.setVisibility(View.VISIBLE);
        }
        ownerIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public OrnamentAvatarView getAvatar() {
        return avatarView;
    }

    /**
     * Screen-space rectangle of the avatar, not of the whole seat view.
     */
    public RectF getSeatViewRectF() {
        return ViewHelper.calcViewScreenLocation(avatarView);
    }

    /**
     * Built fresh on each bind with that bind's seat. onDown returns true so the detector keeps
     * tracking the gesture and can report taps and long presses.
     */
    private class SeatGestureListener
            extends GestureDetector.SimpleOnGestureListener {

        private IRoomSeat seatInfo;
        private boolean masterFlag;

        private SeatGestureListener(IRoomSeat seatInfo, boolean masterFlag) {
            this.seatInfo = seatInfo;
            this.masterFlag = masterFlag;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * A member seat opens the user menu, but only when the context is a FragmentActivity. For
         * an empty seat, a non-owner sends a request after the cooldown check, and the owner gets
         * the lock-condition dialog with no lock. The tap is always consumed.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isMemberSeat()) {
                if (seatInfo instanceof MemberInfo) {
                    MemberInfo memberInfo = (MemberInfo) seatInfo;
                    if (getContext() instanceof FragmentActivity) {
                        RoomHelper.showUserMenu((FragmentActivity) getContext(), memberInfo.getUserId());
                    }
                }
            } else {
                if (!masterInRoom) {
                    int num = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
                    if (num > 0) {
                        ToastUtils.showTextDefault(
                                String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), num));
                    } else {
                        tryTakeSeat(null, (Integer) getTag());
                    }
                } else {
                    int seatIndex = (Integer) getTag();
                    showSeatOptionsDialog(false, seatIndex, null);
                }
            }
            return true;

        }

        /**
         * Opens a one-to-one chat with the seated member, except when that member is the current
         * user.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            if (isMemberSeat()) {
                if (this.seatInfo == null) {
                    return;
                }
                // The cast holds because isMemberSeat checked the field from the same bind that
                // built this listener.
                MemberInfo memberInfo = (MemberInfo) this.seatInfo;
                if (!MasterManager.isMaster(memberInfo.getUserId())) {
                    ChatUINew.startActivityFromRoom(getContext(), memberInfo.getUserId(), false);
                }
            }
        }
    }

    @Override
    public void updateVoice(int voiceTimeLength) {
        // Hands the voice length, this seat and the ripple view to the base class's
        // updateSpeakingRipple.
        updateSpeakingRipple(voiceTimeLength, seat, null, voiceAnimView);
    }

    @Override
    public void updateTimeLimit() {
        if (!(seat instanceof MemberInfo)) {
            resetView(timeLimitView);
            return;
        }
        MemberInfo seat = (MemberInfo) this.seat;
        // The owner's seat returns early and leaves any countdown as it is.
        if (ChatRoomManager.isOwnerId(seat.getUserId())) {
            return;
        }
        // The countdown shows only in speak role 1, for an unmuted member whose time spent is
        // still under the forbid duration. For example, with a duration of 60, 20 spent shows it
        // and 60 spent hides it.
        if (ChatRoomManager.getSpeakRole() == 1 && seat.getForbidSpeak() == 0
                && seat.getSpeakState().getTimeSpent() < seat.getSpeakState().getForbidDuration()) {
            // Inflating first means onInflate has set timeLimitView before it is used below.
            inflateStub(R.id.stub_chat_room_seat_time_limit);
            // While videoShow is set, the countdown still starts but stays hidden.
            if (videoShow) {
                timeLimitView.setVisibility(GONE);
            } else {
                timeLimitView.setVisibility(VISIBLE);
            }
            timeLimitView.startCountdownWithLimit(seat.getSpeakState().getStartSpeakDate(), seat.getSpeakState().getForbidDuration());
        } else {
            if (timeLimitView != null) {
                timeLimitView.setVisibility(GONE);
                timeLimitView.stopCountdown();
            }
        }
    }

    /**
     * Resets every icon to the empty-seat look and releases the avatar, but keeps seat, unlike
     * resetAllView.
     */
    private void resetViewVisibility() {
        avatarView.release();
        avatarView.setVisibility(View.VISIBLE);
        avatarBackground.setVisibility(View.VISIBLE);
        secondBorder.setVisibility(View.GONE);
        forbidIcon.setVisibility(View.INVISIBLE);
        lockIcon.setVisibility(View.INVISIBLE);
        ownerIcon.setVisibility(View.INVISIBLE);
        resetView(timeLimitView);
    }
}
