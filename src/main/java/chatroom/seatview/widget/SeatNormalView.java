/*
 * Binds one room seat model to a seat widget and picks the drawing from the model's runtime type.
 * A member gets every per-seat indicator refreshed, a lock model gets the lock appearance, and
 * anything else, null included, clears the view. inflateLayout puts the layout into this view,
 * creates the ApiUrls helper that several methods delegate to, and copies three of its views into
 * inherited fields. Optional parts sit in view stubs registered by initStubs. onInflate looks
 * their views up only when a stub is inflated, so those fields stay null until then. Each bind
 * ends by reapplying the skin and building a new gesture detector.
 */
package chatroom.seatview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import java.util.Map;

import app.chatroom.room.ChatRoomManager;

import seat.ApiUrls;

import app.chatroom.skin.SkinImageBinder;

public class SeatNormalView extends SeatCommonBaseView {
    /**
     * Assigned only in inflateLayout. The field has no initializer, so Java does not reset it
     * after the superclass constructor returns. initStubs runs from the constructor and
     * dereferences it, so inflateLayout must have run first.
     */
    private ApiUrls viewHelper;


    public SeatNormalView(Context context) {
        super(context);
        initStubs();
    }

    @Override
    public void bindSeat(IRoomSeat seat, DisplayOptions options) {
        // The flag comes from ChatRoomManager.isOwnerId for the master id, so it is the same
        // whichever seat is bound; isSelfSeat returns it.
        isRoomLocked = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        this.seat = seat;
        if (seat != null) {
            if (seat instanceof MemberInfo) {
                // The lock icon is reset first, because the same view may have shown a lock model
                // on an earlier bind.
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

            } else if (seat instanceof ASeatLock) {
                updateLockSeat();
            } else {
                // A seat model that is neither a member nor a lock is handled the same way as
                // null.
                resetAllView();
            }

        } else {
            resetAllView();
        }

        // Skin and scrawl dots are refreshed on every bind, whichever branch ran above.
        applySkinIfNeeded();
        updateScrawlDotsView();
        // A new detector is built on each bind so the listener holds the current seat and flag. It
        // must exist before bindAvatarGesture runs.
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(seat, isRoomLocked));
        bindAvatarGesture();
    }

    /**
     * Registers each optional stub so that onInflate can pick up its views. A stub id registered
     * here without a matching branch in onInflate would leave its views unassigned.
     */
    public void initStubs() {
        viewHelper.init();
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
     * Returns the owner flag computed at the last bindSeat call, not anything read from the bound
     * seat.
     */
    public boolean isSelfSeat() {
        return isRoomLocked;
    }

    /**
     * avatarView may be null, so it is checked before the mask is hidden.
     */
    public void clearOrnament() {
        viewHelper.resetOrnament();
        if (avatarView != null) {
            avatarView.setMaskVisible(false);
        }
    }

    public void setVideoEnabled(boolean enabled) {
        viewHelper.setVideoEnabled(enabled);
    }

    public void setRelationVisible(boolean isShow) {
        viewHelper.setRelationVisible(isShow);
    }

    /**
     * Stays null until the dice stub is inflated, because onInflate is the only place that assigns
     * it.
     */
    public ImageView getDiceResult() {
        return diceResultView;
    }

    public IRoomSeat getSeatInfo() {
        return seat;
    }

    public RelativeLayout getVideoContainer() {
        return viewHelper.getVideoContainer();
    }

    @Override
    public void inflateLayout(LayoutInflater inflater) {
        // The layout is attached to this view, and the helper is then built over it; the three
        // fields below can only be copied once the helper exists.
        inflater.inflate(R.layout.item_chat_room_seat, this, true);
        viewHelper = new ApiUrls(this);
        forbidSecondButton = viewHelper.getForbidSecondButton();
        videoTimeLimitView = viewHelper.getVideoTimeLimitView();
        soloSecondButton = viewHelper.getSoloSecondButton();
    }


    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        int stubId = stub.getId();
        if (stubId == R.id.stub_chat_room_seat_magic_animation) {
            magicView = findViewById(R.id.chat_room_seat_magic_animation);
        } else if (stubId == R.id.stub_chat_room_seat_left_top) {
            giftView = findViewById(R.id.chat_room_seat_left_top_gift);
            // The gift view starts invisible right after its stub is inflated.
            giftView.setVisibility(INVISIBLE);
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
            // The dice stub yields two views, an animation and a result, and getDiceResult exposes
            // the result.
            diceAnimView = findViewById(R.id.chat_room_seat_dice_anim);
            diceResultView = findViewById(R.id.chat_room_seat_dice_result);
        } else if (stubId == R.id.stub_chat_room_expression) {
            expressionView = findViewById(R.id.expression_anim_view);
        } else if (stubId == R.id.stub_seat_relation) {
            relationView = findViewById(R.id.chat_seat_relation_image);
        } else if (stubId == R.id.stub_seat_relation_big) {
            bigRelationView = findViewById(R.id.chat_seat_relation_big_image);
        }
    }

    @Override
    protected void applySkinConfig(SkinConfig skinConfig) {
        Map<String, String> fileMap = skinConfig.getFileConfigs();
        // Passes the seat background view, the skin's file map, the bundled drawable and its key
        // name to the binder, then gives the same map to updateSkinLockIcon.
        SkinImageBinder.applyImageFromFile(avatarBackgroundView, fileMap, R.drawable.room_skin_icon_user_seat_normal, "room_skin_icon_user_seat_normal");
        updateSkinLockIcon(fileMap);
    }

}
