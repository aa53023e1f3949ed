/*
 * Renders one neighbor seat on top of SeatCommonBaseView and hands its extra video controls to a
 * NeighborSeatController. inflateLayout attaches the layout, creates the controller and takes the
 * second forbid button, video time-limit view and second solo button from it; initStubs then
 * relies on that controller, and both constructors call initStubs. bindSeat chooses by seat type
 * like the other seat views and rebuilds the gesture detector, while onInflate stores stub
 * children and enlarges the dice views. updateDiceGame shows the rolling or result state for the
 * seat's user and starts or stops the dice animation to match visibility.
 */
package chatroom.seatview.widget;

import app.chatroom.room.ChatRoomManager;

import app.chatroom.room.RoomHelper;

import app.chatroom.skin.SkinImageBinder;

import flicker.AudioFocusManager;

import seat.NeighborSeatController;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import chatroom.core.model.DiceGame;
import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import java.util.Map;

/**
 * 普通旁观用户座位视图
 */

public class SeatNormalNeighborView extends SeatCommonBaseView {

    /**
     * Created in inflateLayout and used by initStubs and setNeighborFlag, so it must exist before
     * either runs.
     */
    private NeighborSeatController neighborSeatHelper;

    /**
     * initStubs comes after super so the stub listeners are registered once the base constructor
     * returns.
     */
    public SeatNormalNeighborView(Context context) {
        super(context);
        initStubs();
    }

    @Override
    public void bindSeat(IRoomSeat roomSeat, DisplayOptions displayOptions) {
        // Set to whether the current user is the room owner; isMasterSeat returns this value and
        // the gesture listener receives it.
        isRoomLocked = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        seat = roomSeat;
        if (roomSeat instanceof MemberInfo) {
            // Clears a lock icon left by an earlier ASeatLock binding.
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
        } else if (roomSeat instanceof ASeatLock) {
            updateLockSeat();
        } else {
            // Also the path for null, as instanceof is false for null.
            resetAllView();
        }
        // Runs on every branch, then the gesture detector is rebuilt so it captures the seat just
        // bound instead of the previous one.
        updateScrawlDotsView();
        gestureDetector = new GestureDetectorCompat(getContext(), new SeatGestureListener(roomSeat, isRoomLocked));
        bindAvatarGesture();
    }

    /**
     * Both constructors call this; a stub id missing from the list is not handled by onInflate.
     */
    public void initStubs() {
        // Precondition: inflateLayout has already created neighborSeatHelper, whose 40122031 handler is registered here.
        neighborSeatHelper.registerMessageHandler();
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
     * Returns the owner flag computed at the last bindSeat, not a property of the seat itself.
     */
    public boolean isMasterSeat() {
        return isRoomLocked;
    }

    /**
     * Forwards the flag to the controller's setHeadVisible.
     */
    public void setNeighborFlag(boolean master) {
        neighborSeatHelper.setHeadVisible(master);
    }

    public ImageView getDiceResult() {
        return diceResultView;
    }

    /**
     * Returns the seat from the last bindSeat.
     */
    public IRoomSeat getSeatInfo() {
        return seat;
    }

    @Override
    public void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.item_chat_room_seat_neighbor, this, true);
        // The controller is created only after the layout is attached to this view, and the three
        // inherited second-control fields then point at views the controller provides.
        neighborSeatHelper = new NeighborSeatController(this);
        forbidSecondButton = neighborSeatHelper.getForbidVideoButton();
        videoTimeLimitView = neighborSeatHelper.getTimeLimitView();
        soloSecondButton = neighborSeatHelper.getSoloVideoButton();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Maps each stub id to its inherited field after inflation.
        super.onInflate(stub, inflated);
        int layoutResource = stub.getId();
        if (layoutResource == R.id.stub_chat_room_seat_magic_animation) {
            magicView = findViewById(R.id.chat_room_seat_magic_animation);
        } else if (layoutResource == R.id.stub_chat_room_seat_left_top) {        //左上角礼物
            giftView = findViewById(R.id.chat_room_seat_left_top_gift);
            giftView.setVisibility(View.INVISIBLE);
        } else if (layoutResource == R.id.stub_chat_room_seat_vote) {        //投票数
            voteView = findViewById(R.id.chat_room_seat_vote);
        } else if (layoutResource == R.id.stub_chat_room_seat_live_video) {
            videoButton = findViewById(R.id.chat_room_seat_live_video);
        } else if (layoutResource == R.id.stub_chat_room_seat_solo) {
            soloButton = findViewById(R.id.chat_room_seat_solo);
        } else if (layoutResource == R.id.stub_chat_room_seat_forbid_btn) {            //禁言按钮
            forbidButton = findViewById(R.id.chat_room_seat_forbid_btn);
            // Starts INVISIBLE, keeping its space but not drawn.
            forbidButton.setVisibility(View.INVISIBLE);
        } else if (layoutResource == R.id.stub_chat_room_seat_time_limit) {
            speakTimeLimitView = findViewById(R.id.chat_room_seat_time_limit);
        } else if (layoutResource == R.id.stub_chat_room_seat_dice) {
            diceAnimView = findViewById(R.id.chat_room_seat_dice_anim);
            diceResultView = findViewById(R.id.chat_room_seat_dice_result);
            // Both dice views are scaled to 1.3 times once on inflation, so later updates need not
            // scale them.
            diceAnimView.setScaleX(1.3f);
            diceAnimView.setScaleY(1.3f);
            diceResultView.setScaleX(1.3f);
            diceResultView.setScaleY(1.3f);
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
        Map<String, String> fileConfigs = skinConfig.getFileConfigs();
        SkinImageBinder.applyImageFromFile(avatarBackgroundView, fileConfigs, R.drawable.room_skin_icon_user_seat_normal, "room_skin_icon_user_seat_normal");//皮肤
        updateSkinLockIcon(fileConfigs);
    }

    @Override
    public void updateDiceGame() {
        // Non-member seats, and below users without a dice game, get both dice views reset and
        // skip the animation step.
        if (!(seat instanceof MemberInfo)) {
            resetView(diceAnimView);
            resetView(diceResultView);
            return;
        }
        int roomSeatId = ((MemberInfo) seat).getUserId();
        // Looks up the dice game by the seat's user id.
        DiceGame mGameInfo = AudioFocusManager.getDiceGame(roomSeatId);
        if (mGameInfo == null) {
            resetView(diceAnimView);
            resetView(diceResultView);
            return;
        } else {
            // Status 1 shows only the rolling animation, status 2 only the result icon for
            // getDiceNumber, and any other status hides both if the stub was already inflated.
            if (mGameInfo.getDiceStatus() == 1) {//开始状态
                inflateStub(R.id.stub_chat_room_seat_dice);
                diceAnimView.setVisibility(View.VISIBLE);
                diceResultView.setVisibility(View.GONE);
            } else if (mGameInfo.getDiceStatus() == 2) {  //开奖状态
                inflateStub(R.id.stub_chat_room_seat_dice);
                diceAnimView.setVisibility(View.GONE);
                diceResultView.setVisibility(View.VISIBLE);
                diceResultView.setImageResource(RoomHelper.getDiceResultIcon(mGameInfo.getDiceNumber()));
            } else {
                // Only diceAnimView is checked because onInflate assigns both dice views together.
                if (diceAnimView != null) {
                    diceAnimView.setVisibility(View.GONE);
                    diceResultView.setVisibility(View.GONE);
                }
            }
        }
        if (diceAnimView != null) {
            // If no drawable is set yet, the animation list is loaded first; the cast expects the
            // drawable to be an AnimationDrawable.
            AnimationDrawable background = (AnimationDrawable) diceAnimView.getDrawable();
            if (background == null) {
                diceAnimView.setImageResource(R.drawable.anim_list_chat_room_dice);
                background = (AnimationDrawable) diceAnimView.getDrawable();
            }
            // Keeps the animation in step with visibility: after status 1 the view is VISIBLE and
            // it starts, after status 2 it is GONE and stops, and INVISIBLE leaves it as is.
            if (diceAnimView.getVisibility() == View.VISIBLE) {//显示
                if (!background.isRunning()) {
                    background.start();
                }
            } else if (diceAnimView.getVisibility() == View.GONE) {//隐藏
                if (background.isRunning()) {
                    background.stop();
                }
            }
        }
    }

    /**
     * LayoutInflater uses this AttributeSet constructor for views declared in XML; it also
     * registers the stubs.
     */
    public SeatNormalNeighborView(Context context, AttributeSet set) {
        super(context, set);
        initStubs();
    }
}
