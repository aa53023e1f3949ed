/*
 * Seat view for a music room. It inflates fun_music_room_seat, finds the owner, offline and
 * manager views, and registers listeners on its view stubs so each lazily inflated part lands in
 * an inherited field through onInflate. bindSeat dispatches on the seat type: member seats refresh
 * their badges, animations and manager tag, lock seats draw the lock, and anything else, including
 * null, resets the view. It then reapplies the stored skin and rebuilds the avatar gesture
 * detector for the new seat. showZenlaRioOwner instead binds a seat built from the room owner and
 * shows an offline marker when the owner is absent.
 */
package chatroom.seatview.widget;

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

import app.chatroom.room.ChatRoomManager;

import app.gift.ImageLoader2;

import java.util.Map;

import ornament.model.HeadWearOptions;

import app.chatroom.skin.SkinImageBinder;

public class SeatInterestMusicView extends SeatCommonBaseView {
    private ImageView ownerOfflineView;
    private TextView ownerNameView;
    private ImageView managerTagView;
    private TextView managerNameView;

    public SeatInterestMusicView(Context context) {
        super(context);
        // Stubs are registered after the superclass constructor has run and before any binding,
        // because bindSeat can inflate stubs such as the solo button.
        initStubs();
    }

    @Override
    public void bindSeat(IRoomSeat object, final DisplayOptions options) {
        // isRoomLocked is set from whether the current user owns the room, and it is handed to the
        // gesture listener below.
        isRoomLocked = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        seat = object;
        if (seat != null) {
            if (seat instanceof MemberInfo) {
                resetView(lockIconView);
                getUserHonor();
                updateExpression();
                updateMagic();
                updateVote();
                updateGift();
                // The time-limit and forbid views are hidden on every member bind. The solo stub
                // is inflated so that its button can be hidden.
                hideOptionalViews();
                hideSoloView();//隐藏solo按钮
                updateDiceGame();
                updateManagerIcon();
                updateProvokeAvatar();
                updateVibesEffect();
                updateSceneVibes();
            } else if (seat instanceof ASeatLock) {
                updateLockSeat();
                hideManagerTag();
            } else {
                resetAllView();
            }
        } else {
            resetAllView();
        }
        applySkinIfNeeded();
        // A new detector is built on every bind because SeatGestureListener takes the seat and
        // flag at construction. Keeping the old one would act on the previous seat.
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(seat, isRoomLocked));
        bindAvatarGesture();
    }

    @Override
    public void updateManagerIcon() {
        // Returns early when the tag view is absent. The owner check comes before the manager
        // check, so an owner who is also a manager shows no tag.
        if (managerTagView == null) {
            return;
        }
        if (seat instanceof MemberInfo) {
            int userId = ((MemberInfo) seat).getUserId();
            if(ChatRoomManager.isOwnerId(userId)){
                hideManagerTag();
            }else if (ChatRoomManager.isRoomManager(userId)) {
                managerTagView.setImageResource(R.drawable.room_seat_tag_manager);
                managerTagView.setVisibility(View.VISIBLE);
            } else {
                hideManagerTag();
            }
        } else {
            hideManagerTag();
        }
    }
    /**
     * There is no null check here. Callers such as resetAllView and the lock branch of bindSeat
     * rely on chat_room_manager_tag having been found during setup.
     */
    private void hideManagerTag(){
        managerTagView.setVisibility(View.GONE);
    }

    public void initStubs() {
        setStubListener(R.id.stub_chat_room_seat_magic_animation);
        setStubListener(R.id.stub_chat_room_seat_left_top);
        setStubListener(R.id.stub_chat_room_seat_vote);
        setStubListener(R.id.stub_chat_room_seat_live_video);
        setStubListener(R.id.stub_chat_room_seat_solo);
        setStubListener(R.id.stub_chat_room_seat_forbid_btn);
        setStubListener(R.id.stub_chat_room_seat_time_limit);
        setStubListener(R.id.stub_chat_room_seat_dice);
        setStubListener(R.id.stub_chat_room_expression);
        setStubListener(R.id.stub_seat_relation);
        setStubListener(R.id.stub_seat_relation_big);
    }

    /**
     * resetView clears the time-limit view and leaves it INVISIBLE, while the forbid button is set
     * to GONE. Each step is skipped if its stub never inflated.
     */
    public void hideOptionalViews() {
        if (speakTimeLimitView != null) {
            resetView(speakTimeLimitView);
        }

        if (forbidButton != null) {
            forbidButton.setVisibility(View.GONE);
        }
    }

    public void showZenlaRioOwner() {
        // Requires a current room. The synthetic member carries only the owner id and seat 1, and
        // it becomes the seat the gesture listener acts on.
        Room room = ChatRoomManager.getRoom();
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setUserId(room.getOwnerId());
        memberInfo.setUserSeat(1);
        seat = memberInfo;
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(memberInfo, isRoomLocked));
        bindAvatarGesture();
        if (avatarView != null) {
            avatarView.setFrom(1);
        }
        // Both branches load the owner's headwear with the same options: tag MusicSeat, scale 1.1
        // by 1.24, size m. They differ only in the online or offline display options and in
        // whether the offline marker is visible.
        if (ChatRoomManager.isOwnerPresent()) {
            OrnamentAvatarHelper.showHeadwear(
                    room.getOwnerId(),
                    avatarView,
                    ImageLoader2.getInstance().getOnlineOptions(),
                    HeadWearOptions.getBuilder()
                            .setTag("MusicSeat")
                            .setScaleX(1.1f)
                            .setScaleY(1.24f)
                            .setSize("m")
                            .build()
            );
            ownerOfflineView.setVisibility(GONE);
        } else {
            OrnamentAvatarHelper.showHeadwear(
                    room.getOwnerId(),
                    avatarView,
                    ImageLoader2.getInstance().getOfflineOptions(),
                    HeadWearOptions.getBuilder()
                            .setTag("MusicSeat")
                            .setScaleX(1.1f)
                            .setScaleY(1.24f)
                            .setSize("m")
                            .build()
            );
            ownerOfflineView.setVisibility(VISIBLE);
        }

    }
    public void hideSoloView(){
        // Inflating the solo stub fires onInflate, which assigns soloButton before the next line
        // reads it. If the stub inflated earlier, the field was set at that time.
        inflateStub(R.id.stub_chat_room_seat_solo);
        soloButton.setVisibility(View.GONE);
    }



    public void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.fun_music_room_seat, this, true);
    }

    @Override
    protected void initInflater() {
        super.initInflater();
        ownerOfflineView = findViewById(R.id.music_room_owner_offline);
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
        int stubId = stub.getId();
        // Each registered stub id maps to the inherited field or fields for its views. The dice
        // stub fills two fields, and the gift view starts INVISIBLE until a gift is shown.
        if (stubId == R.id.stub_chat_room_seat_magic_animation) {
            magicView = findViewById(R.id.chat_room_seat_magic_animation);
        } else if (stubId == R.id.stub_chat_room_seat_left_top) {
            giftView = findViewById(R.id.chat_room_seat_left_top_gift);
            giftView.setVisibility(View.INVISIBLE);
        } else if (stubId == R.id.stub_chat_room_seat_vote) {
            voteView = findViewById(R.id.chat_room_seat_vote);
        } else if (stubId == R.id.stub_chat_room_seat_live_video) {
            videoButton = findViewById(R.id.chat_room_seat_live_video);
        } else if (stubId == R.id.stub_chat_room_seat_solo) {
            soloButton = findViewById(R.id.chat_room_seat_solo);
        } else if (stubId == R.id.stub_chat_room_seat_forbid_btn) {
            forbidButton = findViewById(R.id.chat_room_seat_forbid_btn);
        } else if (stubId == R.id.stub_chat_room_seat_time_limit) {
            speakTimeLimitView = findViewById(R.id.chat_room_seat_time_limit);
        } else if (stubId == R.id.stub_chat_room_seat_dice) {
            diceAnimView = findViewById(R.id.chat_room_seat_dice_anim);
            diceResultView = findViewById(R.id.chat_room_seat_dice_result);
        }else if (stubId == R.id.stub_chat_room_expression) {
            expressionView = findViewById(R.id.expression_anim_view);
        } else if (stubId == R.id.stub_seat_relation) {
            relationView = findViewById(R.id.chat_seat_relation_image);
        }else if(stubId==R.id.stub_seat_relation_big){
            bigRelationView=findViewById(R.id.chat_seat_relation_big_image);
        }
    }

    @Override
    public void resetAllView() {
        super.resetAllView();
        // After the shared reset, the manager tag is hidden too, so an emptied seat shows no tag.
        hideManagerTag();
    }

    @Override
    protected void applySkinConfig(SkinConfig skinConfig) {
        // The avatar background is bound with the skin's file map, the
        // room_skin_icon_user_seat_fun drawable and the room_skin_icon_user_seat_music key. The
        // lock icon is then updated from the same map.
        Map<String, String> fileConfigs = skinConfig.getFileConfigs();
        SkinImageBinder.applyImageFromFile(avatarBackgroundView,fileConfigs,R.drawable.room_skin_icon_user_seat_fun,"room_skin_icon_user_seat_music");
        updateSkinLockIcon(fileConfigs);
    }

    @Override
    public void updateScrawlDotsView() {
        // After the shared scrawl-dot update, this seat style hides its name layout.
        super.updateScrawlDotsView();
        nameLayout.setVisibility(GONE);
    }
}
