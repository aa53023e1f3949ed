/*
 * Drives the room owner's seat area at the top of a chat room and the grid of normal seats below
 * it, kept in a SeatViewLinearLayout. Room callbacks from the base class push state into the owner
 * avatar and its overlays: dice, gift, vote, forbid and solo icons, voice and noble ripples, name,
 * honor and headwear. refreshSeatHeader counts active video and screen-share sources into
 * extraSeatCount. That count shrinks the owner avatar and switches refreshLayoutMode, which moves
 * the seat grid, tool bar and several sub-presenters between a video layout and a normal layout.
 * Dice and expression views exist only after their ViewStubs inflate, so code reaching them either
 * inflates first or null-checks.
 */
package app.room.ui;

import app.context.AppContext;
import avatar.OrnamentAvatarHelper;
import app.display.FontDpiMonitor;
import flicker.AudioEffectManager;
import flicker.AudioFocusManager;
import flicker.AudioRouteController;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import gift2.GiftProductCache;
import app.zalvonor.ZalvonorRoomManager;
import kotlin.Unit;
import app.request.ChatRoomRequest;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.DollCache;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import seat.OwnerSeatController;
import seatornament.RoomOrnamentNotifier;
import app.skin.Skinnable;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.ObservableMap;

import chatroom.core.BaseRoomUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomUI;
import chatroom.core.model.DiceGame;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberGift;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.widget.SpeakOrderDialog;
import chatroom.expression.widget.ExpressionAnimView;
import chatroom.zalvonor.model.CoupleRoomSeatBean;
import chatroom.zalvonor.widget.SeatMarkView;
import chatroom.manager.model.RoomVoteInfo;
import chatroom.seatview.widget.NobleSeatResources;
import chatroom.seatview.widget.SeatCommonBaseView;
import chatroom.seatview.widget.SeatNormalNeighborView;
import chatroom.seatview.widget.SeatView;
import chatroom.seatview.widget.SeatViewLinearLayout;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;

import message.c2c.ChatUINew;

import ornament.model.HeadWearOptions;

import java.util.ArrayList;
import java.util.List;

public class RoomOwnerPanel extends ChatRoomSeatBase implements AllUserInfoHolder, Skinnable {
    /**
     * Assigned only in onViewStubInflated, so it stays null until the expression stub has been
     * inflated.
     */
    private ExpressionAnimView expressionAnimView;
    // Number of video / screen-share sources currently shown; a non-zero value shrinks the owner area.
    private int extraSeatCount;
    /**
     * Holds the most recently posted hide-tip task, so a new tip can cancel the old one before it
     * fires.
     */
    private Runnable hideTipRunnable;
    /**
     * The three dice views are assigned together when the dice stub inflates. Code that finds
     * mDiceAnimView non-null treats the other two as set as well.
     */
    private ImageView mDiceAnimView;
    private ImageView mDiceResultView;
    private ImageView mDiceShakeView;
    /**
     * Bound to the main looper so that callbacks removed from it belong to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run after the superclass constructor, so this reads masterParent as the
     * base class left it.
     */
    private OwnerSeatController videoHelper = new OwnerSeatController(this.masterParent);
    /**
     * The normal-seat grid. It is assigned in the constructor and read by most refresh methods,
     * some without a null check.
     */
    private SeatViewLinearLayout seatLayout;

    /**
     * Shows the owner's current expression and masks the avatar only while the expression
     * animation is showing. It does nothing until the expression stub has been inflated.
     */
    @Override
    protected void refreshSeatLock() {
        int roomOwnerId = ChatRoomManager.getRoom().getOwnerId();
        ExpressionAnimView expressionAnimView = this.expressionAnimView;
        if (expressionAnimView != null) {
            expressionAnimView.showExpression(roomOwnerId, true);
            this.ownerAvatar.setMaskVisible(this.expressionAnimView.isShowing());
        }
    }

    /**
     * Cancels any pending hide-tip task on the handler and hides the provoke overlay on the owner
     * avatar if it is showing.
     */
    @Override
    protected void refreshSeatVip() {
        if (this.provokeOwnerAvatar != null) {
            Runnable runnable = this.hideTipRunnable;
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
            }
            if (this.provokeOwnerAvatar.getVisibility() == View.VISIBLE) {
                this.provokeOwnerAvatar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the views of a newly inflated stub. The dice images are scaled up to 1.3 and the
     * refresh button down to 0.9, relative to their layout size.
     */
    @Override
    protected void onViewStubInflated(ViewStub viewStub, View view) {
        int viewStubId = viewStub.getId();
        if (viewStubId == R.id.stub_chat_room_expression_operation) {
            this.expressionAnimView = (ExpressionAnimView) this.masterParent.findViewById(R.id.expression_anim_view);
        } else if (viewStubId == R.id.stub_chat_room_owner_dice) {
            ChatRoomManager.logRoom("加载Stub:房主骰子");
            this.mDiceAnimView = (ImageView) this.masterParent.findViewById(R.id.chat_room_owner_dice_anim);
            this.mDiceResultView = (ImageView) this.masterParent.findViewById(R.id.chat_room_owner_dice_result);
            this.mDiceShakeView = (ImageView) this.masterParent.findViewById(R.id.chat_room_owner_dice_refresh);
            this.mDiceAnimView.setScaleX(1.3f);
            this.mDiceAnimView.setScaleY(1.3f);
            this.mDiceResultView.setScaleX(1.3f);
            this.mDiceResultView.setScaleY(1.3f);
            this.mDiceShakeView.setScaleX(0.9f);
            this.mDiceShakeView.setScaleY(0.9f);
        }
    }

    /**
     * Limits the owner name to 50dp and wires the extra neighbor seat into the grid. That seat is
     * tagged 2 in room type four and 10 in other rooms, so the tag follows the room type when the
     * panel is built.
     */
    public RoomOwnerPanel(RoomUI roomUI) {
        super(roomUI);
        this.ownerNobleIconName.setMaxWidth(ViewHelper.dp2px(50.0f));
        this.seatLayout = (SeatViewLinearLayout) findViewById(R.id.chat_room_seat_layout);
        SeatNormalNeighborView seatNormalNeighborView = (SeatNormalNeighborView) findViewById(R.id.chat_room_seat_10);
        if (ChatRoomManager.isRoomTypeFour()) {
            seatNormalNeighborView.setTag(2);
        } else {
            seatNormalNeighborView.setTag(10);
        }
        this.seatLayout.setNormalSeat10(seatNormalNeighborView);
    }

    /**
     * Routes a tap after the room is closed. If the current user is the owner (not a member), it
     * requests seat 0. For a member, a free-seat index of -1 opens the speak-order dialog.
     * Otherwise it requests the index plus 2, only when canTakeSeat allows it, so free seat 0
     * becomes request order 2.
     */
    @Override
    protected void onRoomClosedAction() {
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            int firstFreeSitOrder = RoomManagerHub.getZenlaRioManager().findFreeSeat();
            if (firstFreeSitOrder == -1) {
                new SpeakOrderDialog(getContainer().getBaseActivity()).show();
                return;
            } else {
                if (RoomManagerHub.getZenlaRioManager().canTakeSeat()) {
                    RoomManagerHub.getZenlaRioManager().requestSeat(firstFreeSitOrder + 2, null);
                    return;
                }
                return;
            }
        }
        RoomManagerHub.getZenlaRioManager().requestSeat(0, null);
    }

    /**
     * Only positive seat ids in room types zero or four clear an ornament, at grid index seatId
     * minus 1. For example, seatId 3 clears index 2. Seat 0 and negative ids are ignored.
     */
    @Override
    protected void dismissSeatTip(int seatId) {
        if (ChatRoomManager.isRoomTypeZeroOrFour() && seatId >= 0 && seatId != 0) {
            this.seatLayout.clearNormalSeatOrnament(seatId - 1);
        }
    }

    @Override
    public SeatView getSeatManager() {
        return this.seatLayout;
    }

    /**
     * Builds the video container list in display order: the owner container first, then the seat
     * containers and the extra container. Room type four puts the extra container before the seat
     * containers, other rooms put it last. If the grid is missing, the list is empty.
     */
    @Override
    public List getSeatMembers() {
        List list = new ArrayList<>();
        if (this.seatLayout != null) {
            list.add(this.ownerVideoContainer);
            // Room type four places the extra container before the seat videos, other rooms after them.
            if (ChatRoomManager.isRoomTypeFour()) {
                list.add(this.videoContainer);
                list.addAll(this.seatLayout.getVideoContainerList());
                return list;
            }
            list.addAll(this.seatLayout.getVideoContainerList());
            list.add(this.videoContainer);
        }
        return list;
    }

    /**
     * A zero user id is ignored. The owner's id refreshes the owner overlay, and any other id
     * resets that user's seat in the grid.
     */
    @Override
    protected void onSeatSpeakerChanged(int userId) {
        if (userId == 0) {
            return;
        }
        if (ChatRoomManager.getRoom().getOwnerId() == userId) {
            refreshSeatVip();
        } else {
            this.seatLayout.resetSeatByUserId(userId);
        }
    }

    /**
     * Stops and hides the owner's noble ripple before redrawing the seats, then clears any provoke
     * tip.
     */
    @Override
    protected void refreshSeatView() {
        View view = this.ownerNobleRipple;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            this.ownerNobleRipple.stopRipple();
            this.ownerNobleRipple.setVisibility(View.GONE);
        }
        if (this.seatLayout != null) {
            this.seatLayout.showSeats();
        }
        refreshSeatVip();
    }

    /**
     * Anchors a speaking tip above the user's seat for 3 seconds, but only for members or the
     * owner. The owner falls back to the owner avatar with a 20dp gap when no grid seat matches. A
     * seat showing video raises the gap to 24dp.
     */
    @Override
    protected void showSeatTip(int userId) {
        if (ChatRoomManager.isMemberInRoom(userId) || ChatRoomManager.isOwnerId(userId)) {
            int seatIndex = RoomManagerHub.getZenlaRioManager().findSeatByUser(userId);
            View seatView = getSeatManager().getSeatView(seatIndex);
            int tipOffset = 0;
            if (seatView == null && ChatRoomManager.isOwnerId(userId)) {
                seatView = this.ownerAvatar;
                tipOffset = ViewHelper.dp2px(20.0f);
            }
            if (seatView != null) {
                if ((seatView instanceof SeatCommonBaseView) && ((SeatCommonBaseView) seatView).isVideoShow()) {
                    tipOffset = ViewHelper.dp2px(24.0f);
                }
                this.seatTipsLayout.setVisibility(View.VISIBLE);
                this.seatTipsLayout.setTag(Integer.valueOf(userId));
                int[] location = new int[2];
                int width = seatView.getWidth();
                // Centers the tip horizontally over the seat. For example, a 100px seat and a 60px
                // tip give an inset of 20, so the tip spans seatX+20 to seatX+80.
                int inset = (width - this.seatTips.getWidth()) / 2;
                seatView.getLocationInWindow(location);
                int seatX = location[0];
                // The tip's bottom edge sits tipOffset px above the seat's top edge, in window
                // coordinates.
                int tipBottom = location[1] - tipOffset;
                this.seatTips.layout(seatX + inset, tipBottom - this.seatTips.getHeight(), (seatX + width) - inset, tipBottom);
                this.seatTips.showForDuration(3000);
                // Removes the previous hide task so that only the latest tip's 3 second timer can
                // hide the layout.
                if (this.hideTipRunnable != null) {
                    this.seatTipsLayout.removeCallbacks(this.hideTipRunnable);
                }
                this.hideTipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        RoomOwnerPanel.this.hideSeatTip();
                    }
                };
                this.seatTipsLayout.postDelayed(this.hideTipRunnable, 3000L);
            }
        }
    }

    @Override
    public void clearSeatUi() {
        updateSeatLayout();
    }

    /**
     * Room type four uses a 12-seat grid in 3 rows. Every other room uses 8 seats in 2 rows.
     */
    private void updateSeatLayout() {
        if (this.seatLayout == null) {
            return;
        }
        if (ChatRoomManager.isRoomTypeFour()) {
            this.seatLayout.setmMaxSeat(12);
            this.seatLayout.setmNumRows(3);
            return;
        }
        this.seatLayout.setmMaxSeat(8);
        this.seatLayout.setmNumRows(2);
    }

    /**
     * When the owner has an expression, the stub is inflated first. expressionAnimView is set only
     * in onViewStubInflated, so that inflation must have happened before the next line uses it.
     * Grid expressions are refreshed either way.
     */
    @Override
    protected void refreshOwnerInfo() {
        Room room = ChatRoomManager.getRoom();
        int ownerId = room.getOwnerId();
        if (RoomManagerHub.getChatManager().hasMemberExpression(ownerId)) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_expression_operation);
            this.expressionAnimView.showExpression(ownerId, true);
            this.ownerAvatar.setMaskVisible(this.expressionAnimView.isShowing());
        }
        this.seatLayout.updateAllExpressions();
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        this.seatLayout.applySkin(skinConfig);
    }

    /**
     * Shows the forbid icon when the owner's forbidSpeak is 1 and the solo icon when the owner is
     * in solo mode. These two checks are independent, so both can show at once. A missing owner
     * hides both.
     */
    @Override
    public void refreshGiftState() {
        this.seatLayout.updateForbidIcon();
        MemberInfo ownerMember = ChatRoomManager.getOwnerMember();
        if (ownerMember != null && ownerMember.getForbidSpeak() == 1) {
            this.ownerForbid.setVisibility(View.VISIBLE);
        } else {
            this.ownerForbid.setVisibility(View.GONE);
        }
        if (ownerMember != null && ownerMember.isInSoloMode()) {
            this.ownerSolo.setVisibility(View.VISIBLE);
        } else {
            this.ownerSolo.setVisibility(View.GONE);
        }
    }

    /**
     * A non-zero ornament id for seatIndex (the owner id, once updateSeatEffect has run) draws
     * that ornament on the microphone background. A zero id clears the loaded image and the tag
     * stored under the view's own id.
     */
    @Override
    public void refreshMasterAfterLoad() {
        if (this.microphoneBg != null) {
            int value = RoomOrnamentNotifier.getRoomOrnamentId(this.seatIndex);
            if (value != 0) {
                RoomOrnamentNotifier.INSTANCE.showOrnament(value, 1, this.microphoneBg);
                return;
            }
            WebImageManager.INSTANCE.getPresenter().reset(this.microphoneBg);
            this.microphoneBg.setTag(this.microphoneBg.getId(), null);
        }
    }

    /**
     * Expects a Boolean under key. The noble ripple and the voice ripple are kept exclusive:
     * turning the noble ripple on stops the voice ripple. The ripple starts only on the change
     * from hidden, so repeated true values do not restart it.
     */
    @Override
    void onNobleSeatMapChanged(ObservableMap observableMap, String key, NobleLevel nobleLevel) {
        if (this.ownerNobleRipple != null) {
            if (!(Boolean) observableMap.get(key)) {
                this.ownerNobleRipple.stopRipple();
                this.ownerNobleRipple.setVisibility(View.GONE);
                return;
            }
            if (this.ownerNobleRipple.getVisibility() != View.VISIBLE) {
                this.ownerNobleRipple.setVisibility(View.VISIBLE);
                this.ownerNobleRipple.startRipple(nobleLevel.getLevel(), NobleSeatResources.instance.getScreenSizeType());
            }
            if (this.ownerVoiceAnim.getVisibility() == View.VISIBLE) {
                this.ownerVoiceAnim.stopRipple();
                this.ownerVoiceAnim.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the owner is present, it hides the offline badge and loads online headwear for the room
     * owner. When the owner is absent, it shows the badge and loads offline headwear. If the
     * room's owner id is 0 or less, it falls back to the user id the avatar already holds. The "m"
     * size follows the extra-seat count from the last refreshSeatHeader.
     */
    @Override
    public void updateOwnerSeatView() {
        Room room = ChatRoomManager.getRoom();
        if (ChatRoomManager.isOwnerPresent()) {
            this.ownerOffline.setVisibility(View.GONE);
            if (room != null) {
                if (this.ownerAvatar != null) {
                    this.ownerAvatar.setUserId(room.getOwnerId());
                    this.ownerAvatar.setFrom(1);
                }
                OrnamentAvatarHelper.showHeadwear(room.getOwnerId(), this.ownerAvatar, ImageLoader2.getAvatarConfig().getOwnerOnlineOptions(), HeadWearOptions.getBuilder().setTag("mOwnerAvatar").setScaleX(1.1f).setScaleY(1.24f).setSize(hasExtraSeats() ? "m" : "").build());
                return;
            }
            return;
        }
        this.ownerOffline.setVisibility(View.VISIBLE);
        if (room != null) {
            int ownerId = room.getOwnerId();
            if (ownerId <= 0 && this.ownerAvatar != null) {
                ownerId = this.ownerAvatar.getUserId();
            }
            if (this.ownerAvatar != null) {
                this.ownerAvatar.setFrom(1);
            }
            OrnamentAvatarHelper.showHeadwear(ownerId, this.ownerAvatar, ImageLoader2.getAvatarConfig().getOwnerOfflineOptions(), HeadWearOptions.getBuilder().setTag("NormalSeat").setScaleX(1.1f).setScaleY(1.24f).setSize(hasExtraSeats() ? "m" : "").build());
        }
    }

    /**
     * Returns seatIndex, which updateSeatEffect sets to the owner's user id. The user-info
     * callback therefore targets the owner.
     */
    @Override
    public int getUserID() {
        return this.seatIndex;
    }

    /**
     * Maps the owner's dice status to views. Status 1 shows the rolling animation and, for the
     * owner, disables the avatar. Status 2 shows the result face and, for the owner, the refresh
     * button. Any other status or a missing game hides all three views.
     */
    @Override
    public void updateSeatDiceUi() {
        DiceGame diceGame;
        Room room = ChatRoomManager.getRoom();
        MemberBean ownerMember = ChatRoomManager.findMemberInfo(room.getOwnerId());
        if (ownerMember != null) {
            diceGame = AudioFocusManager.getDiceGame(ownerMember.getUserId());
        } else {
            diceGame = null;
        }
        if (ownerMember != null && diceGame != null) {
            // The stub is inflated before the dice views are used, because they are null until
            // then.
            if (diceGame.getDiceStatus() == 1) {
                getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_owner_dice);
                this.mDiceAnimView.setVisibility(View.VISIBLE);
                ChatRoomManager.getRoom();
                if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId()) {
                    this.ownerAvatar.setEnabled(false);
                }
                this.mDiceResultView.setVisibility(View.GONE);
                this.mDiceShakeView.setVisibility(View.GONE);
            } else if (diceGame.getDiceStatus() == 2) {
                getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_owner_dice);
                this.mDiceAnimView.setVisibility(View.GONE);
                this.mDiceResultView.setVisibility(View.VISIBLE);
                ChatRoomManager.getRoom();
                if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId()) {
                    this.mDiceShakeView.setVisibility(View.VISIBLE);
                    this.ownerAvatar.setEnabled(true);
                }
                this.mDiceResultView.setImageResource(RoomHelper.getDiceResultIcon(diceGame.getDiceNumber()));
            } else {
                ImageView diceAnimView = this.mDiceAnimView;
                if (diceAnimView != null) {
                    diceAnimView.setVisibility(View.GONE);
                    this.mDiceResultView.setVisibility(View.GONE);
                    this.mDiceShakeView.setVisibility(View.GONE);
                }
                this.ownerAvatar.setEnabled(true);
                return;
            }
            // Keeps the frame animation in step with visibility: it starts when the rolling view
            // is shown and stops once it is gone.
            AnimationDrawable animationDrawable = (AnimationDrawable) this.mDiceAnimView.getDrawable();
            if (this.mDiceAnimView.getVisibility() == View.VISIBLE && !animationDrawable.isRunning()) {
                animationDrawable.start();
            } else if (this.mDiceAnimView.getVisibility() == View.GONE && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            // Once a roll has finished (the rolling view is gone) while speaking is limited and
            // dice are enabled, it lifts the limit. It vibrates for 400ms only if the top activity
            // is a RoomFrameworkUI on page index 1.
            if (RoomUIManager.isSpeakLimited() && ChatRoomManager.isDiceEnabled() && this.mDiceAnimView.getVisibility() == View.GONE) {
                RoomUIManager.setSpeakLimited(false);
                if ((AppContext.getTopActivity() instanceof RoomFrameworkUI) && ((RoomFrameworkUI) getContainer().getActivity()).getCurrentIndex() == 1) {
                    ((Vibrator) getContainer().getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400L);
                    return;
                }
                return;
            }
            return;
        }
        // No owner member or no dice game: the dice views are hidden if they exist, and the avatar
        // is re-enabled so taps work again.
        ImageView diceAnimView = this.mDiceAnimView;
        if (diceAnimView != null) {
            diceAnimView.setVisibility(View.GONE);
            this.mDiceResultView.setVisibility(View.GONE);
            this.mDiceShakeView.setVisibility(View.GONE);
        }
        this.ownerAvatar.setEnabled(true);
    }

    /**
     * Gift icon rules: with no owner member the icon is INVISIBLE and keeps its space. Product
     * type 3 draws an item by item id, type 1 draws a doll by sub id, and other types draw by
     * product id. With no gift the icon is GONE and its image is reset.
     */
    @Override
    public void updateSeatGift() {
        Room room = ChatRoomManager.getRoom();
        MemberBean ownerMember = ChatRoomManager.findMemberInfo(room.getOwnerId());
        if (ownerMember == null) {
            this.ownerGift.setVisibility(View.INVISIBLE);
            return;
        }
        MemberGift memberGift = AudioEffectManager.getMemberGift(ownerMember.getUserId());
        if (memberGift != null) {
            this.ownerGift.setVisibility(View.VISIBLE);
            if (memberGift.getProductType() == 3) {
                ImageLoader2.getGiftDisplayer().displayItem(memberGift.getItemId(), "s", GiftProductCache.getGiftProduct(memberGift.getItemId()), this.ownerGift);
                return;
            } else {
                if (memberGift.getProductType() == 1) {
                    DollCache.displayDollImage(memberGift.getItemSubId(), this.ownerGift, false);
                    return;
                }
                ImageLoader2.getGiftDisplayer().displayProduct(memberGift.getProductId(), "s", this.ownerGift);
                return;
            }
        }
        this.ownerGift.setVisibility(View.GONE);
        WebImageManager.INSTANCE.getPresenter().reset(this.ownerGift);
    }

    /**
     * Refreshes the avatar first. For an owner who is not the current user, it uses the other-user
     * name background with 2dp padding. seatIndex is set to the owner id before the user query
     * because onGetUserInfo reads seatIndex when the result comes back.
     */
    @Override
    public void updateSeatEffect() {
        Room room = ChatRoomManager.getRoom();
        updateOwnerSeatView();
        MemberBean ownerMember = ChatRoomManager.findMemberInfo(room.getOwnerId());
        if (ownerMember != null) {
            this.ownerNobleIconName.setChatRoomUserName(ownerMember.getUserId());
            if (ownerMember.getUserId() != MasterManager.getMasterId()) {
                this.ownerNobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_other_name_bg);
                int padding = ViewHelper.dp2px(AppContext.getApplication(), 2.0f);
                this.ownerNobleIconName.getTextView().setPadding(padding, 0, padding, 0);
                this.ownerNobleIconName.getTextViewHint().setPadding(padding, 0, padding, 0);
            }
        }
        this.seatIndex = room.getOwnerId();
        UserDisplayUtils.queryUserAndHonorByFlag(room.getOwnerId(), new UserInfoHolderRef(this), true);
    }

    /**
     * Shows the couple mark for the owner's seat, then removes the entry, so each stored mark
     * plays once. The callback passed to the view hides the mark again.
     */
    @Override
    public void updateSeatBest() {
        CoupleRoomSeatBean roomCoupleSeat = ZalvonorRoomManager.getRoomCoupleSeat(this.seatIndex);
        if (roomCoupleSeat != null) {
            this.zalvonorEffect.setVisibility(View.VISIBLE);
            this.zalvonorEffect.showSeatMark(roomCoupleSeat, () -> RoomOwnerPanel.this.clearCoupleSeatMark());
            ZalvonorRoomManager.removeRoomCoupleSeat(roomCoupleSeat.getUserID());
        }
    }

    private Unit clearCoupleSeatMark() {
        SeatMarkView seatMarkView = this.zalvonorEffect;
        if (seatMarkView != null) {
            seatMarkView.resetViews();
            this.zalvonorEffect.setVisibility(View.GONE);
            return null;
        }
        return null;
    }

    @Override
    protected void onVoteRefreshRequested() {
        updateVoteState();
    }

    /**
     * Hides the vote badge when there is no owner member, no vote info, or a count of 0. Even with
     * a count of 0, the background and text are still updated. An honor user picks the super-vote
     * background, and a self vote picks the self variant of either one.
     */
    @Override
    public void updateVoteState() {
        MemberBean ownerMember = ChatRoomManager.findMemberInfo(ChatRoomManager.getRoom().getOwnerId());
        if (ownerMember == null) {
            this.ownerVote.setVisibility(View.GONE);
            return;
        }
        RoomVoteInfo voteInfo = AudioRouteController.getVoteInfo(ownerMember.getUserId());
        if (voteInfo != null) {
            int visibility = View.VISIBLE;
            if (voteInfo.getVoteCount() == 0) {
                visibility = View.GONE;
            }
            this.ownerVote.setVisibility(visibility);
            if (voteInfo.hasHonorUser()) {
                this.ownerVote.setBackgroundResource(voteInfo.isSelfVote() ? R.drawable.chat_room_super_vote_bg_self : R.drawable.chat_room_super_vote_bg);
            } else {
                this.ownerVote.setBackgroundResource(voteInfo.isSelfVote() ? R.drawable.chat_room_vote_bg_self : R.drawable.chat_room_vote_bg);
            }
            this.ownerVote.setText(String.valueOf(voteInfo.getVoteCount()));
            return;
        }
        this.ownerVote.setVisibility(View.GONE);
    }

    /**
     * Expects a Boolean under key. Showing the voice ripple colors it with the owner's default
     * name color and stops the noble ripple, the mirror of onNobleSeatMapChanged.
     */
    @Override
    void onDefaultMapChanged(ObservableMap observableMap, String key) {
        if (this.ownerVoiceAnim != null) {
            if (!(Boolean) observableMap.get(key)) {
                this.ownerVoiceAnim.stopRipple();
                this.ownerVoiceAnim.setVisibility(View.GONE);
                return;
            }
            if (this.ownerVoiceAnim.getVisibility() != View.VISIBLE) {
                this.ownerVoiceAnim.setVisibility(View.VISIBLE);
                MemberInfo ownerMember = RoomManagerHub.getZenlaRioManager().getMember(ChatRoomManager.getRoom().getOwnerId());
                this.ownerVoiceAnim.setColor(RoomHelper.getDefaultNameColor(ownerMember));
                this.ownerVoiceAnim.startRipple();
            }
            if (this.ownerNobleRipple.getVisibility() == View.VISIBLE) {
                this.ownerNobleRipple.stopRipple();
                this.ownerNobleRipple.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshPlayState() {
        this.seatLayout.updateAllSeatDisplay();
    }

    /**
     * Unlike refreshGiftState, solo mode takes priority here: when the owner is in solo mode the
     * forbid icon is hidden, even if speech is forbidden.
     */
    @Override
    public void setSeatSpeaking(boolean speaking) {
        this.seatLayout.updateAllSoloIcons();
        MemberInfo ownerMember = ChatRoomManager.getOwnerMember();
        if (ownerMember != null && ownerMember.isInSoloMode()) {
            this.ownerSolo.setVisibility(View.VISIBLE);
            this.ownerForbid.setVisibility(View.GONE);
        } else {
            this.ownerSolo.setVisibility(View.GONE);
            if (ownerMember != null && ownerMember.getForbidSpeak() == 1) {
                this.ownerForbid.setVisibility(View.VISIBLE);
            } else {
                this.ownerForbid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called back from the query started in updateSeatEffect. Master info is refreshed even when
     * both results are null. For the current user, the name background is bg3 with the flashing
     * color-nickname privilege and bg2 with the plain color-nickname privilege. Both need the
     * color name to be shown and a super account above 0; otherwise the plain bg is used.
     */
    @Override
    public void onGetUserInfo(UserCard userCard, UserHonor userHonor) {
        if (userCard != null) {
            updateOwnerSeatView();
            this.ownerNobleIconName.setChatRoomUserName(this.seatIndex);
        }
        refreshMasterInfo(this.seatIndex);
        if (userHonor != null) {
            this.ownerNobleIconName.setHonorWithIcon(userHonor, true);
            this.ownerNobleIconName.showSuperIcon(userHonor);
            if (userHonor.getUserId() == MasterManager.getMasterId()) {
                if (userHonor.isColorNameShow() && userHonor.getSuperAccount() > 0) {
                    boolean hasColorNickname = UserDisplayUtils.hasNoblePrivilege(userHonor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME);
                    if (UserDisplayUtils.hasNoblePrivilege(userHonor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME_FLASH)) {
                        this.ownerNobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg3);
                    } else if (hasColorNickname) {
                        this.ownerNobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg2);
                    } else {
                        this.ownerNobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg);
                    }
                } else {
                    this.ownerNobleIconName.getTextView().setBackgroundResource(R.drawable.chat_room_seat_view_myself_name_bg);
                }
            }
            int padding = ViewHelper.dp2px(AppContext.getApplication(), 2.0f);
            this.ownerNobleIconName.getTextView().setPadding(padding, 0, padding, 0);
            this.ownerNobleIconName.getTextViewHint().setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * When setOwnerAbsent(true) has run, isMasterVisible is true, so the method hides the live
     * icon and skips all layout work. Otherwise extraSeatCount is the number of displaying videos
     * plus one for active capture and one for screen sharing. For example, 0 displaying videos
     * with capture on gives 1, which shrinks the avatar.
     */
    @Override
    public void refreshSeatHeader() {
        if (this.videoHelper.isMasterVisible) {
            this.ownerLiveVideo.setVisibility(View.GONE);
            return;
        }
        ChatRoomManager.getRoom();
        this.extraSeatCount = VideoManager.getDisplayingCount();
        if (VideoManager.isCaptureActive()) {
            this.extraSeatCount++;
        }
        if (ScreenShareManager.isSharingActive()) {
            this.extraSeatCount++;
        }
        final MemberInfo ownerMember = ChatRoomManager.getOwnerMember();
        if (hasExtraSeats()) {
            shrinkAvatarLayout();
            refreshLayoutMode();
        } else {
            resetAvatarLayout();
            refreshLayoutMode();
            findViewById(R.id.chat_room_avatar_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.chat_room_owner_name_layout).setVisibility(View.VISIBLE);
        }
        // Video sharing is checked before screen sharing, so an owner doing both gets the video
        // icon. Tapping the screen-share icon sends a message with the owner's user id.
        if (ownerMember != null && ownerMember.isSharingVideo()) {
            this.ownerLiveVideo.setVisibility(View.VISIBLE);
            if (ownerMember.isVideoHidden()) {
                this.ownerLiveVideo.setImageResource(R.drawable.icon_chat_room_live_video_hidden);
            } else if (ownerMember.isVideoFullscreen()) {
                this.ownerLiveVideo.setImageResource(R.drawable.chat_room_live_video_animation);
            } else {
                this.ownerLiveVideo.setImageResource(R.drawable.chat_room_live_video_animation);
            }
            if (this.ownerLiveVideo.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) this.ownerLiveVideo.getDrawable()).start();
            }
            this.ownerLiveVideo.setOnClickListener(new OnSingleClickListener(2000) {
                @Override
                public void onSingleClick(View view) {
                }
            });
        } else if (ownerMember != null && ownerMember.isSharingScreen()) {
            this.ownerLiveVideo.setVisibility(View.VISIBLE);
            if (ownerMember.isVideoHidden()) {
                this.ownerLiveVideo.setImageResource(R.drawable.icon_share_screen_hidden_animaion);
            } else {
                this.ownerLiveVideo.setImageResource(R.drawable.chat_room_share_screen_animaion);
            }
            ((AnimationDrawable) this.ownerLiveVideo.getDrawable()).start();
            this.ownerLiveVideo.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    MessageProxy.sendMessage(40122020, ownerMember.getUserId());
                }
            });
        } else {
            this.ownerLiveVideo.setVisibility(View.GONE);
        }
        // The room event handler and the pet controller are given the same extra-seat flag, so
        // their margins match the avatar size chosen above.
        this.seatLayout.updateAllVideoIcons();
        RoomUI roomUI = (RoomUI) getContainer();
        if (roomUI != null) {
            roomUI.getRoomEventHandler().updateLayoutPosition(roomUI.getView(), hasExtraSeats());
            roomUI.getSubPresenter(PetRoomController.class).updateTopMargin(hasExtraSeats());
        }
    }

    /**
     * True once at least one video or screen-share source is counted. It is only as current as the
     * last refreshSeatHeader.
     */
    public boolean hasExtraSeats() {
        return this.extraSeatCount >= 1;
    }

    private void hideSeatTip() {
        this.seatTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Full-size avatar at scale 1.0 with a 50dp top margin. The expression animation scale is kept
     * in step with it.
     */
    private void resetAvatarLayout() {
        getSubPresenter(SeatExpressionAnimPanel.class).setAnimScale(1.0f);
        this.chatAvatarLayout.setScaleX(1.0f);
        this.chatAvatarLayout.setScaleY(1.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.chatAvatarLayout.getLayoutParams();
        layoutParams.topMargin = ViewHelper.dp2px(50.0f);
        this.chatAvatarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Compact avatar at scale 0.7 with an 8dp top margin, used while extra video seats take space.
     * The expression animation is scaled to match.
     */
    private void shrinkAvatarLayout() {
        getSubPresenter(SeatExpressionAnimPanel.class).setAnimScale(0.7f);
        this.chatAvatarLayout.setScaleX(0.7f);
        this.chatAvatarLayout.setScaleY(0.7f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.chatAvatarLayout.getLayoutParams();
        layoutParams.topMargin = ViewHelper.dp2px(8.0f);
        this.chatAvatarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Video mode is on when either video or screen sharing is active. The same flag goes to every
     * layout helper and sub-presenter, so they all switch together. Only the topic panel is
     * null-checked.
     */
    public void refreshLayoutMode() {
        boolean isVideoActive = VideoManager.isVideoActive();
        if (!isVideoActive && !ScreenShareManager.isSharingActive()) {
            isVideoActive = false;
        } else {
            isVideoActive = true;
        }
        layoutSeatArea(isVideoActive);
        resetNameTopMargin(isVideoActive);
        layoutBottomBar(isVideoActive);
        getSubPresenter(ObvaNorIconPresenter.class).setIconBottomMargin(isVideoActive);
        getSubPresenter(ScrawlPresenter.class).setToolBarMargin(isVideoActive);
        getSubPresenter(LikeBarPresenter.class).setLikeViewPosition(isVideoActive);
        getSubPresenter(LikeBarPresenter.class).setLikeLocation(isVideoActive);
        if (getSubPresenter(RoomTopicPanel.class) != null) {
            getSubPresenter(RoomTopicPanel.class).setTopicMaxWidth(isVideoActive);
        }
        getSubPresenter(RoomMessageLayoutHelper.class).updateLayoutParams();
    }

    /**
     * isOwnerId is captured once when this runs and is not re-read on later taps. onDown returns
     * true so the detector keeps receiving the rest of each gesture.
     */
    @Override
    void bindSeatViews() {
        final boolean isOwnerId = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        this.gestureDetector = new GestureDetectorCompat(getContainer().getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return true;
            }

            // A long press opens a private chat with the owner, unless the current user is the
            // owner.
            @Override
            public void onLongPress(MotionEvent motionEvent) {
                int ownerId = ChatRoomManager.getRoom().getOwnerId();
                if (!MasterManager.isMaster(ownerId)) {
                    ChatUINew.startActivityFromRoom(RoomOwnerPanel.this.getContainer().getContext(), ownerId, false);
                }
            }

            // When the dice result is showing and the current user is the owner or a room manager,
            // a tap sends playDiceGame(1) instead of opening the user menu.
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                if ((isOwnerId || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) && RoomOwnerPanel.this.mDiceResultView != null && RoomOwnerPanel.this.mDiceResultView.getVisibility() == View.VISIBLE) {
                    ChatRoomRequest.playDiceGame(1);
                    return true;
                }
                RoomHelper.showUserMenu(RoomOwnerPanel.this.getContainer().getBaseActivity(), ChatRoomManager.getRoom().getOwnerId());
                return true;
            }
        });
        // The touch listener returns the detector's result, so touches the detector consumes do
        // not reach the avatar's click handling.
        this.ownerAvatar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return RoomOwnerPanel.this.handleTouch(view, motionEvent);
            }
        });
    }

    private boolean handleTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Sets the music record icon's top margin to 0 in both modes.
     */
    private void resetNameTopMargin(boolean isVideoActive) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.musicRecordIcon.getLayoutParams();
        layoutParams.topMargin = ViewHelper.dp2px(0.0f);
        this.musicRecordIcon.setLayoutParams(layoutParams);
    }

    /**
     * In video mode the grid moves to the parent's bottom (rule 12, ALIGN_PARENT_BOTTOM) with a
     * 60dp margin. Otherwise it sits below the view flag (rule 3, BELOW) with a top margin of 0 on
     * high density, 30dp in room type four, or 80dp elsewhere. Each branch removes the opposing
     * rules first so they don't conflict.
     */
    private void layoutSeatArea(boolean isVideoActive) {
        if (isVideoActive) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.seatLayout.getLayoutParams();
            layoutParams.removeRule(3);
            layoutParams.removeRule(10);
            layoutParams.addRule(12);
            layoutParams.bottomMargin = ViewHelper.dp2px(getContainer().getContext(), 60.0f);
            this.seatLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.seatLayout.getLayoutParams();
            if (FontDpiMonitor.getInstance().isHighDensity()) {
                layoutParams.removeRule(12);
                layoutParams.removeRule(10);
                layoutParams.addRule(3, R.id.chat_room_view_flag);
                layoutParams.topMargin = ViewHelper.dp2px(getContainer().getContext(), 0.0f);
            } else {
                layoutParams.removeRule(12);
                layoutParams.removeRule(10);
                layoutParams.addRule(3, R.id.chat_room_view_flag);
                if (ChatRoomManager.isRoomTypeFour()) {
                    layoutParams.topMargin = ViewHelper.dp2px(getContainer().getContext(), 30.0f);
                } else {
                    layoutParams.topMargin = ViewHelper.dp2px(getContainer().getContext(), 80.0f);
                }
            }
            this.seatLayout.setLayoutParams(layoutParams);
        }
        // Seat videos, relation marks and the owner head view follow the same mode flag as the
        // layout above.
        this.seatLayout.setAllNormalVideoVisible(isVideoActive);
        this.seatLayout.setAllSeatsRelationVisible(isVideoActive);
        this.videoHelper.setHeadVisible(isVideoActive);
    }

    /**
     * In video mode the tool bar is placed above the scrawl tool bar id (rule 2, ABOVE) with a
     * 10dp margin. Otherwise it is pinned to the parent's bottom with a 60dp margin.
     */
    private void layoutBottomBar(boolean isVideoActive) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.scrawlToolBar.getLayoutParams();
        if (isVideoActive) {
            layoutParams.addRule(2, R.id.chat_room_scrawl_tool_bar);
            layoutParams.bottomMargin = ViewHelper.dp2px(10.0f);
            layoutParams.removeRule(12);
        } else {
            layoutParams.removeRule(2);
            layoutParams.addRule(12);
            layoutParams.bottomMargin = ViewHelper.dp2px(60.0f);
        }
        this.scrawlToolBar.setLayoutParams(layoutParams);
    }

    /**
     * isMasterVisible is set first so that refreshSeatHeader does not return early when the owner
     * comes back. Absent hides the overlays and makes the avatar background transparent. Present
     * restores the mask, the icons, the header and the border background.
     */
    public void setOwnerAbsent(boolean absent) {
        this.videoHelper.isMasterVisible = absent;
        if (absent) {
            this.ownerAvatar.setMaskVisible(false);
            this.ownerLiveVideo.setVisibility(View.GONE);
            this.ownerSolo.setVisibility(View.GONE);
            this.ownerForbid.setVisibility(View.GONE);
            this.borderSecondRoom.setVisibility(View.GONE);
            this.ownerAvatar.setBackground(new ColorDrawable(0));
            return;
        }
        OrnamentAvatarView ornamentAvatarView = this.ownerAvatar;
        if (ornamentAvatarView != null && this.expressionAnimView != null) {
            ornamentAvatarView.setMaskVisible(this.expressionAnimView.isShowing());
        }
        refreshGiftState();
        refreshSeatHeader();
        setSeatSpeaking(false);
        this.borderSecondRoom.setVisibility(View.VISIBLE);
        this.ownerAvatar.setBackground(this.ownerAvatar.getContext().getDrawable(R.drawable.chat_room_owner_avatar_border));
    }

    /**
     * Reads arg1 as the user id and arg2 as a show flag, for the owner only. A flag of 0 animates
     * the seat away and marks the owner absent, a flag of 1 shows it again, and other values are
     * ignored.
     */
    @Override
    void onCustomMessage(Message message) {
        int userId = message.arg1;
        int showFlag = message.arg2;
        if (ChatRoomManager.getRoom().getOwnerId() == userId) {
            if (showFlag == 0) {
                this.videoHelper.animateHideSeat();
                setOwnerAbsent(true);
            } else if (showFlag == 1) {
                this.videoHelper.showSeat();
                setOwnerAbsent(false);
            }
        }
    }

    /**
     * Detaches the click listeners before dropping the owner avatar reference, so the views no
     * longer call back into this panel.
     */
    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        OrnamentAvatarView ornamentAvatarView = this.ownerAvatar;
        if (ornamentAvatarView != null) {
            ornamentAvatarView.setOnClickListener(null);
            this.ownerAvatar.setOnLongClickListener(null);
        }
        View view = this.ownerForbid;
        if (view != null) {
            view.setOnClickListener(null);
        }
        this.ownerAvatar = null;
        View liveVideoView = this.ownerLiveVideo;
        if (liveVideoView != null) {
            liveVideoView.setOnClickListener(null);
        }
    }
}
