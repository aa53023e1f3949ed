/*
 * Renders one seat in an interest room on top of the shared behaviour of SeatCommonBaseView,
 * supplying its own layout, stub wiring, skin image and solo-mode display. The constructor
 * registers a listener for each optional ViewStub, and onInflate stores each inflated child in the
 * matching inherited field, so code such as updateSoloStateIcon calls inflateStub before touching
 * those fields. bindSeat picks a path by seat type (member, lock or anything else) and then, on
 * every path, applies the skin, refreshes the scrawl dots and builds a new gesture detector for
 * that seat. setupOwnerSeat is a separate entry that fills the seat from room state and chooses
 * online or offline headwear.
 */
package chatroom.seatview.widget;

import app.chatroom.room.ChatRoomManager;

import app.gift.ImageLoader2;

import app.chatroom.skin.SkinImageBinder;

import avatar.OrnamentAvatarHelper;

import toast.ToastUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.Map;

import ornament.model.HeadWearOptions;

/**
 * 兴趣房座位控件
 */

public class SeatInterestView extends SeatCommonBaseView {

    /**
     * Looked up in initInflater and switched only by setupOwnerSeat: VISIBLE when the owner is not
     * present, GONE when present.
     */
    private ImageView owlineStatusIcon;//房主离线状态图标

    /**
     * initStubs runs after the base constructor, so every optional stub listed there reports back
     * to onInflate when it is later inflated.
     */
    public SeatInterestView(Context context) {
        super(context);
        initStubs();
    }

    /**
     * Compares the seat's user id with the current user's id from MasterManager: for someone else
     * it toasts their name followed by the solo-open-mode text, and for the current user it toasts
     * the in-solo text instead.
     */
    private void onSoloButtonClick(final MemberInfo memberInfo, View v) {
        if (memberInfo.getUserId() != MasterManager.getMasterId()) {
            ToastUtils.showTextDefault(TextUtils.concat(memberInfo.getUserName(), getContext().getString(R.string.vst_string_chat_room_solo_open_mode)));
        } else {
            ToastUtils.showResourceDefault(R.string.chat_room_solo_in_solo);
        }
    }

    @Override
    public void bindSeat(IRoomSeat roomSeat, DisplayOptions displayOptions) {
        // Despite its name, isRoomLocked is set here to whether the current user is the room
        // owner, and that flag is what the gesture listener below receives.
        isRoomLocked = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        seat = roomSeat;
        if (roomSeat instanceof MemberInfo) {
            // A view may be rebound, so a lock icon left from an earlier ASeatLock binding is
            // cleared before the member widgets are refreshed.
            resetView(lockIconView);
            updateExpression();
            updateMagic();
            updateVote();
            updateSeatName();
            updateGift();
            updateVideoIcon();
            updateForbidIcon();
            updateSoloStateIcon();
            updateTimeLimit();
            updateDiceGame();
            updateManagerIcon();
            updateProvokeAvatar();
            updateCoupleSeatMark();
            updateVibesEffect();
            updateSceneVibes();
        } else if (roomSeat instanceof ASeatLock) {
            updateLockSeat();
        } else {
            // Reached for any other IRoomSeat and also for null, since instanceof is false for
            // null, so an empty seat clears every widget.
            resetAllView();
        }

        // These last steps run on every branch, so skin, scrawl dots and gestures stay in step
        // with whatever was just bound.
        applySkinIfNeeded();
        updateScrawlDotsView();
        // The detector is rebuilt on each bind because SeatGestureListener captures the seat and
        // the owner flag when it is constructed; keeping the old one would act on the previous
        // seat.
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(roomSeat, isRoomLocked));
        bindAvatarGesture();
    }

    /**
     * Only stub ids registered here are handled in onInflate; a stub added to the layout but
     * missing from this list would not have its field assigned there.
     */
    public void initStubs() {
        setStubListener(R.id.stub_chat_room_seat_magic_animation);//魔法表情动画
        setStubListener(R.id.stub_chat_room_seat_left_top);//左上角礼物
        setStubListener(R.id.stub_chat_room_seat_vote);//投票数
        setStubListener(R.id.stub_chat_room_seat_live_video);
        setStubListener(R.id.stub_chat_room_seat_solo);//单人模式
        setStubListener(R.id.stub_chat_room_seat_forbid_btn);//禁言
        setStubListener(R.id.stub_chat_room_seat_time_limit);//倒计时
        setStubListener(R.id.stub_chat_room_seat_dice);//骰子
        setStubListener(R.id.stub_chat_room_expression);
        setStubListener(R.id.stub_seat_relation);
        setStubListener(R.id.stub_seat_relation_big);
    }

    /**
     * Turns off the avatar mask and does nothing when avatarView is null.
     */
    public void hideOrnamentAvatar() {
        if (avatarView != null) {
            avatarView.setMaskVisible(false);
        }
    }

    public void setupOwnerSeat() {
        Room room = ChatRoomManager.getRoom();
        //房间内有房主信息则取房主的信息
        MemberInfo ownerMember = ChatRoomManager.getOwnerMember();
        // Uses the live owner member when ChatRoomManager has one, so member data comes from the
        // room; otherwise a bare MemberInfo carries only the owner id and seat number 1.
        if (ownerMember != null) {
            seat = ownerMember;
        } else {
            MemberInfo info = new MemberInfo();
            info.setUserId(room.getOwnerId());
            info.setUserSeat(1);
            seat = info;
        }
        // isRoomLocked is not recomputed here, so the listener gets the value left by the last
        // bindSeat call, or the field's initial value if bindSeat never ran.
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(seat, isRoomLocked));
        updateSeatName();
        bindAvatarGesture();
        if (avatarView != null) {
            avatarView.setFrom(1);
        }
        // Both branches load the same headwear settings (tag InterestSeat, 1.1 by 1.24 scale, size
        // m) and differ only in the image options and the offline icon.
        if (ChatRoomManager.isOwnerPresent()) {
            OrnamentAvatarHelper.showHeadwear(room.getOwnerId(), avatarView, ImageLoader2.getInstance().getOnlineOptions(), HeadWearOptions.getBuilder()
                    .setTag("InterestSeat").setScaleX(1.1f).setScaleY(1.24f).setSize("m")
                    .build());
            owlineStatusIcon.setVisibility(GONE);
        } else {
            // Only the offline branch forces the avatar visible before loading, so an avatar
            // hidden earlier still shows the owner while offline.
            avatarView.setVisibility(View.VISIBLE);
            OrnamentAvatarHelper.showHeadwear(room.getOwnerId(), avatarView, ImageLoader2.getInstance().getOfflineOptions(),
                    HeadWearOptions.getBuilder().setTag("InterestSeat").setScaleX(1.1f).setScaleY(1.24f)
                            .setSize("m").build());
            owlineStatusIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns null until the dice stub has been inflated, because diceResultView is only assigned
     * in onInflate.
     */
    public ImageView getDiceResult() {
        return diceResultView;
    }


    @Override
    protected float getNameWidth() {
        return super.getNameWidth();
    }

    /**
     * Returns whichever seat was set last, by bindSeat or by setupOwnerSeat.
     */
    public IRoomSeat getSeatInfo() {
        return seat;
    }

    @Override
    public void inflateLayout(LayoutInflater inflater) {
        // attachToRoot is true, so the layout's views become children of this seat view and
        // findViewById on this view can reach them.
        inflater.inflate(R.layout.item_interest_room_seat, this, true);
    }

    @Override
    protected void initInflater() {
        // Runs after the base lookups, then fetches the offline icon and gives nobleNameView 2dp
        // of left and right padding converted to pixels.
        super.initInflater();
        owlineStatusIcon = findViewById(R.id.interest_room_owner_offline);
        nobleNameView.setTextPadding(ViewHelper.dp2px(2.0f), 0, ViewHelper.dp2px(2.0f), 0);
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        // Each branch looks up the inflated child by id on this view and stores it in the
        // inherited field that the update methods read.
        int layoutResource = stub.getId();
        if (layoutResource == R.id.stub_chat_room_seat_magic_animation) {
            magicView = findViewById(R.id.chat_room_seat_magic_animation);
        } else if (layoutResource == R.id.stub_chat_room_seat_left_top) {        //左上角礼物
            giftView = findViewById(R.id.chat_room_seat_left_top_gift);
            // The gift view starts INVISIBLE, keeping its space in the layout but drawing nothing.
            giftView.setVisibility(View.INVISIBLE);
        } else if (layoutResource == R.id.stub_chat_room_seat_vote) {        //投票数
            voteView = findViewById(R.id.chat_room_seat_vote);
        } else if (layoutResource == R.id.stub_chat_room_seat_live_video) {
            videoButton = findViewById(R.id.chat_room_seat_live_video);
        } else if (layoutResource == R.id.stub_chat_room_seat_solo) {
            soloButton = findViewById(R.id.chat_room_seat_solo);
        } else if (layoutResource == R.id.stub_chat_room_seat_forbid_btn) {            //禁言按钮
            forbidButton = findViewById(R.id.chat_room_seat_forbid_btn);
        } else if (layoutResource == R.id.stub_chat_room_seat_time_limit) {
            speakTimeLimitView = findViewById(R.id.chat_room_seat_time_limit);
        } else if (layoutResource == R.id.stub_chat_room_seat_dice) {
            // The dice stub yields two views, the rolling animation and the result image, and both
            // are assigned together.
            diceAnimView = findViewById(R.id.chat_room_seat_dice_anim);
            diceResultView = findViewById(R.id.chat_room_seat_dice_result);
        } else if (layoutResource == R.id.stub_chat_room_expression) {
            expressionView = findViewById(R.id.expression_anim_view);
        } else if (layoutResource == R.id.stub_seat_relation) {
            relationView = findViewById(R.id.chat_seat_relation_image);
        } else if (layoutResource == R.id.stub_seat_relation_big) {
            bigRelationView = findViewById(R.id.chat_seat_relation_big_image);
        }
    }

    @Override
    protected void applySkinConfig(SkinConfig skinConfig) {
        // Passes the skin's file map with a drawable and a key to SkinImageBinder for the avatar
        // background, then lets the base update the lock icon from the same map.
        Map<String, String> fileConfigs = skinConfig.getFileConfigs();
        SkinImageBinder.applyImageFromFile(avatarBackgroundView, fileConfigs, R.drawable.room_skin_icon_user_seat_fun, "room_skin_icon_user_seat_normal");//皮肤
        updateSkinLockIcon(fileConfigs);
    }

    @Override
    public void updateSoloStateIcon() {
        // Non-member seats get the solo button reset and nothing else.
        if (!(seat instanceof MemberInfo)) {
            resetView(soloButton);
            return;
        }

        final MemberInfo info = (MemberInfo) seat;

        // In solo mode both stubs are inflated first so soloButton and forbidButton exist; the
        // forbid button is hidden so the two never show together, and tapping solo only shows a
        // toast.
        if (info.isInSoloMode()) {
            inflateStub(R.id.stub_chat_room_seat_solo);
            soloButton.setImageResource(R.drawable.icon_chat_room_seat_solo);
            soloButton.setVisibility(VISIBLE);
            inflateStub(R.id.stub_chat_room_seat_forbid_btn);
            forbidButton.setVisibility(GONE);
            soloButton.setOnClickListener(v -> onSoloButtonClick(info, v));
        } else {
            // When soloButton was never inflated, the forbid button stays as updateForbidIcon left
            // it earlier in bindSeat; otherwise the solo button is hidden, its listener removed,
            // and updateForbidVisibility decides the forbid button.
            if (soloButton != null) {
                soloButton.setVisibility(GONE);
                soloButton.setOnClickListener(null);
                inflateStub(R.id.stub_chat_room_seat_forbid_btn);
                updateForbidVisibility(info);
            }
        }
    }
}
