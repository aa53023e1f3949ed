/*
 * Renders one seat in a music room on top of SeatCommonBaseView, adding a manager tag and an
 * owner-offline icon. As in the other seat views, the constructor registers ViewStub listeners and
 * onInflate stores each inflated child in its inherited field. bindSeat chooses by seat type;
 * member seats refresh honor, gifts, votes, dice and similar widgets but always hide the speak
 * time limit, forbid and solo controls, while lock and empty seats hide the manager tag.
 * setupOwnerSeat builds the seat from the room's owner id alone and shows online or offline
 * headwear depending on whether the owner is present.
 */
package chatroom.seatview.widget;

import app.chatroom.room.ChatRoomManager;

import app.gift.ImageLoader2;

import app.chatroom.skin.SkinImageBinder;

import avatar.OrnamentAvatarHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import java.util.Map;

import ornament.model.HeadWearOptions;

/**
 * 音乐房用户座位控件
 */
public class SeatMusicView extends SeatCommonBaseView {

    /**
     * Switched only in setupOwnerSeat: GONE while the owner is present, VISIBLE otherwise.
     */
    private ImageView ownerOfflineIcon2;//房主离线图标
    /**
     * Shown only for room managers who are not the owner; updateManagerIcon returns early while it
     * is null.
     */
    private ImageView managerTagView;//管理员标签
    private TextView ownerNameView;//房主名字
    private TextView managerNameView;//管理员名字

    public SeatMusicView(Context context) {
        super(context);
        initStubs();
    }

    /**
     * Shared by the lock branch, resetAllView and every non-manager case of updateManagerIcon.
     */
    private void hideManagerTag() {
        managerTagView.setVisibility(GONE);
    }

    /**
     * 绑定座位控件
     *
     * @param roomSeat       座位数据
     * @param displayOptions display
     */
    @Override
    public void bindSeat(IRoomSeat roomSeat, DisplayOptions displayOptions) {
        // Holds whether the current user is the room owner, which the gesture listener below
        // receives.
        isRoomLocked = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        seat = roomSeat;
        if (roomSeat instanceof MemberInfo) {
            // Clears any lock icon from an earlier ASeatLock binding before the member widgets are
            // refreshed.
            resetView(lockIconView);
            getUserHonor();
            updateExpression();
            updateMagic();
            updateVote();
            updateGift();
            // These seats never show the speak time limit, forbid or solo controls, so they are
            // hidden on every member bind rather than updated.
            hideTimeLimitAndForbid();
            hideSoloButton();
            updateDiceGame();
            updateManagerIcon();
            updateProvokeAvatar();
        } else if (roomSeat instanceof ASeatLock) {
            updateLockSeat();
            // Without this, a manager tag from a member previously on this seat would remain on
            // the locked seat.
            hideManagerTag();
        } else {
            // Also reached for null; the override below hides the manager tag as well.
            resetAllView();
        }

        applySkinIfNeeded();
        // Rebuilt on each bind because the listener captures the seat and owner flag when created.
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(seat, isRoomLocked));
        bindAvatarGesture();
    }

    /**
     * 更新座位上的管理员标签
     */
    @Override
    public void updateManagerIcon() {
        if (managerTagView == null) {
            return;
        }
        if (seat instanceof MemberInfo) {
            // The owner check comes first, so an owner who also counts as a manager gets no tag: a
            // user id equal to the owner id hides the tag, a manager's id shows
            // room_seat_tag_manager, and any other id hides it.
            int roomSeatId = ((MemberInfo) seat).getUserId();
            //更新房间管理员标签
            if (ChatRoomManager.isOwnerId(roomSeatId)) {
                hideManagerTag();
            } else if (ChatRoomManager.isRoomManager(roomSeatId)) {
                managerTagView.setImageResource(R.drawable.room_seat_tag_manager);
                managerTagView.setVisibility(VISIBLE);
            } else {
                hideManagerTag();
            }
        } else {
            hideManagerTag();
        }
    }

    /**
     * 初始化Stub的监听
     */
    public void initStubs() {
        // Called from the constructor; a stub id missing from this list is not handled by
        // onInflate.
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

    public void hideTimeLimitAndForbid() {
        // Both views are null-checked and never inflated here, so a stub that was never inflated
        // stays that way instead of being created just to hide it.
        if (speakTimeLimitView != null) {
            resetView(speakTimeLimitView);
        }
        if (forbidButton != null) {
            forbidButton.setVisibility(GONE);
        }
    }


    /**
     * 显示房主座位信息
     */
    public void setupOwnerSeat() {
        // This always creates a fresh MemberInfo holding only the owner id and seat number 1, so
        // no other member data comes from the room here.
        Room room = ChatRoomManager.getRoom();
        MemberInfo info = new MemberInfo();
        info.setUserId(room.getOwnerId());
        info.setUserSeat(1);
        seat = info;
        // isRoomLocked is not recomputed, so the listener gets the value from the last bindSeat,
        // or the field's initial value before any bind.
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(seat, isRoomLocked));
        bindAvatarGesture();
        if (avatarView != null) {
            avatarView.setFrom(1);
        }
        // Both branches use the same headwear settings (tag MusicSeat, 1.1 by 1.24 scale, size m)
        // and differ only in image options and the offline icon.
        if (ChatRoomManager.isOwnerPresent()) {
            OrnamentAvatarHelper.showHeadwear(room.getOwnerId(), avatarView, ImageLoader2.getInstance().getOnlineOptions(), HeadWearOptions.getBuilder().setTag("MusicSeat")
                    .setScaleX(1.1f).setScaleY(1.24f).setSize("m").build());
            ownerOfflineIcon2.setVisibility(GONE);
        } else {
            OrnamentAvatarHelper.showHeadwear(room.getOwnerId(), avatarView, ImageLoader2.getInstance().getOfflineOptions(),
                    HeadWearOptions.getBuilder().setTag("MusicSeat").setScaleX(1.1f).setScaleY(1.24f).setSize("m")
                            .build());
            ownerOfflineIcon2.setVisibility(View.VISIBLE);
        }
    }

    public void hideSoloButton() {
        // Inflates the solo stub first so soloButton is non-null; since bindSeat calls this for
        // every member, that stub always ends up inflated on member seats.
        inflateStub(R.id.stub_chat_room_seat_solo);
        soloButton.setVisibility(GONE);
    }

    @Override
    public void inflateLayout(LayoutInflater inflater) {
        // Attached to this view, so its children are found by the findViewById calls in
        // initInflater and onInflate.
        inflater.inflate(R.layout.music_room_seat, this, true);
    }

    @Override
    protected void initInflater() {
        // Runs the base lookups first, then fetches the owner-offline icon, the two name views and
        // the manager tag from this layout.
        super.initInflater();
        ownerOfflineIcon2 = findViewById(R.id.music_room_owner_offline);
        ownerNameView = findViewById(R.id.chat_room_owner_name_view);
        managerNameView = findViewById(R.id.chat_room_manager_name_view);
        managerTagView = findViewById(R.id.chat_room_manager_tag);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        // Maps each stub id to the inherited field that the update methods read.
        int layoutResource = stub.getId();
        if (layoutResource == R.id.stub_chat_room_seat_magic_animation) {
            magicView = findViewById(R.id.chat_room_seat_magic_animation);
        } else if (layoutResource == R.id.stub_chat_room_seat_left_top) {        //左上角礼物
            giftView = findViewById(R.id.chat_room_seat_left_top_gift);
            // Starts INVISIBLE, keeping its layout space without drawing.
            giftView.setVisibility(View.INVISIBLE);
        } else if (layoutResource == R.id.stub_chat_room_seat_vote) {     //票数
            voteView = findViewById(R.id.chat_room_seat_vote);
        } else if (layoutResource == R.id.stub_chat_room_seat_live_video) {
            videoButton = findViewById(R.id.chat_room_seat_live_video);
        } else if (layoutResource == R.id.stub_chat_room_seat_solo) {
            soloButton = findViewById(R.id.chat_room_seat_solo);
        } else if (layoutResource == R.id.stub_chat_room_seat_forbid_btn) {        //禁言
            forbidButton = findViewById(R.id.chat_room_seat_forbid_btn);
        } else if (layoutResource == R.id.stub_chat_room_seat_time_limit) {
            speakTimeLimitView = findViewById(R.id.chat_room_seat_time_limit);
        } else if (layoutResource == R.id.stub_chat_room_seat_dice) {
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
    public void resetAllView() {
        // Adds the manager tag to the base reset, so empty seats drop it too.
        super.resetAllView();
        hideManagerTag();
    }

    @Override
    protected void applySkinConfig(SkinConfig skinConfig) {
        Map<String, String> fileConfigs = skinConfig.getFileConfigs();
        // Uses the music seat drawable and key for the avatar background, then updates the lock
        // icon from the same file map.
        SkinImageBinder.applyImageFromFile(avatarBackgroundView, fileConfigs, R.drawable.room_skin_icon_user_seat_music, "room_skin_icon_user_seat_music");//皮肤
        updateSkinLockIcon(fileConfigs);
    }

    @Override
    public void updateScrawlDotsView() {
        super.updateScrawlDotsView();
        // Runs after the base refresh, so the name layout ends hidden whatever the base method
        // set.
        nameLayout.setVisibility(GONE);
    }
}
