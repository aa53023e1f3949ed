/*
 * Plays action expression animations between two users' seats in a room screen. Message 40120276
 * carries an animation info object whose frames are requested from the session manager. When they
 * arrive, startAnim fills in paths and duration, saves both users' seat positions through
 * playSeatAnim, and only then plays the animation on the anim layer. Seat views are looked up once
 * in init, and the host screen of the layer decides which one is used. Message 40120009 goes
 * straight to the layer.
 */
package app.room.ui;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;

import chatroom.elbelia.widget.AccompanySeatView;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.widget.InterestSeatContainerView;
import chatroom.core.widget.RoomActionExpressionAnimLayer;
import chatroom.expression.model.ActionExpressionAnimInfo;
import chatroom.expression.model.FrameAnimInfo;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.music.FunZenlaRioFrameworkUI;
import chatroom.funroom.widget.InterestMusicSeatContainerView;
import chatroom.zenlario.ZenlaRioFrameworkUI;
import chatroom.seatview.widget.SeatCommonBaseView;
import chatroom.seatview.widget.SeatViewLinearLayout;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIFragment;

import java.util.List;

public class SeatExpressionAnimPanel extends Presenter<UIFragment> {
    private Fragment hostFragment;
    private RoomActionExpressionAnimLayer animLayer;
    /**
     * Scale saved with each seat location. It stays 1 until setAnimScale changes it.
     */
    private float animScale = 1.0f;
    private InterestSeatContainerView seatContainer;
    private InterestMusicSeatContainerView musicSeatContainer;
    private SeatViewLinearLayout seatLayout;
    private View ownerAvatar;
    private AccompanySeatView ownerSeat;
    private AccompanySeatView audienceSeat;
    private SeatViewLinearLayout musicSeatLayout;

    public SeatExpressionAnimPanel(UIFragment fragment) {
        super(fragment);
        hostFragment = fragment;
        init();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        return handlerList
                .bind(40120009, w -> onAnimMessage(w))
                .bind(40120276, w -> loadAnimModel(w))
                .getBindings();
    }

    public void setAnimScale(float animScale) {
        this.animScale = animScale;
    }

    private boolean playSeatAnim(int masterId) {
        // 按所在房间界面区分座位类型
        int seatType;
        // The checks run in this order and the first matching screen type wins. Any other context
        // falls back to type 3.
        if (animLayer.getContext() instanceof RoomFrameworkUI)
            seatType = 2;
        else if (animLayer.getContext() instanceof ZenlaRioFrameworkUI)
            seatType = 1;
        else if (animLayer.getContext() instanceof FunZenlaRioFrameworkUI)
            seatType = 6;
        else if (animLayer.getContext() instanceof FunRoomFrameworkUI)
            seatType = 5;
        else
            seatType = 3;

        View avatarView;
        // The owner in a type 2 screen uses the single owner avatar, and the saved type becomes 4.
        // Type 3 picks the owner or the audience seat avatar with no seat lookup.
        if (seatType == 2 && ChatRoomManager.isOwnerId(masterId)) {
            avatarView = ownerAvatar;
            seatType = 4;
        } else if (seatType == 3) {
            if (ChatRoomManager.isOwnerId(masterId))
                avatarView = ownerSeat.getAvatar();
            else
                avatarView = audienceSeat.getAvatar();
        } else if (seatType == 1) {
            // Seat-based types ask the manager which seat the user holds. If no seat view is found
            // the method returns false and nothing is saved.
            SeatCommonBaseView seatView = (SeatCommonBaseView) musicSeatLayout.getSeatView(RoomManagerHub.getZenlaRioManager().getUserSeat(masterId));
            if (seatView == null) return false;
            avatarView = seatView.getAvatar();
        } else if (seatType == 5 && seatContainer != null) {
            SeatCommonBaseView seatView = (SeatCommonBaseView) seatContainer.getSeatView(RoomManagerHub.getZenlaRioManager().getUserSeat(masterId));
            if (seatView == null) return false;
            avatarView = seatView.getAvatar();
        } else if (seatType == 6 && musicSeatContainer != null) {
            SeatCommonBaseView seatView = (SeatCommonBaseView) musicSeatContainer.getSeatView(RoomManagerHub.getZenlaRioManager().getUserSeat(masterId));
            if (seatView == null) return false;
            avatarView = seatView.getAvatar();
        } else {
            SeatCommonBaseView seatView = (SeatCommonBaseView) seatLayout.getSeatView(RoomManagerHub.getZenlaRioManager().getUserSeat(masterId));
            if (seatView == null) return false;
            avatarView = seatView.getAvatar();
        }

        RoomManagerHub.getZenlaRioManager().saveSeatLocation(avatarView, masterId, seatType, animScale);
        return true;
    }

    private void init() {
        animLayer = (RoomActionExpressionAnimLayer) findViewById(R.id.chat_room_action_expression_anim_layer);

        // Both containers use the same view id, and each is looked up only when its scene flag is
        // set. Otherwise they stay null and playSeatAnim falls back to seatLayout.
        if (ChatRoomManager.hasActiveScene()) {
            seatContainer = (InterestSeatContainerView) findViewById(R.id.clSeatContainerView);
        }
        if (ChatRoomManager.isSceneRoomActive()) {
            musicSeatContainer = (InterestMusicSeatContainerView) findViewById(R.id.clSeatContainerView);
        }
        seatLayout = (SeatViewLinearLayout) findViewById(R.id.chat_room_seat_layout);
        ownerAvatar = findViewById(R.id.chat_room_owner_avatar);
        ownerSeat = (AccompanySeatView) findViewById(R.id.no_video_seat_owner_seat);
        audienceSeat = (AccompanySeatView) findViewById(R.id.no_video_seat_audience_seat);
        musicSeatLayout = (SeatViewLinearLayout) findViewById(R.id.music_room_seat_layout);
    }

    private void onAnimMessage(Message msg) {
        animLayer.onAnimMessage(msg);
    }

    /**
     * Called back from requestFrames, so it checks that the activity is still alive before
     * touching views.
     */
    private void startAnim(ActionExpressionAnimInfo actionExpressionAnimInfo, FrameAnimInfo frameAnimInfo) {
        if (animLayer == null) return;
        BaseActivity activity = (BaseActivity) animLayer.getContext();
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        actionExpressionAnimInfo.setAnimFileList(frameAnimInfo.getPaths());
        actionExpressionAnimInfo.setDuration(frameAnimInfo.getDuration());
        // Both seat locations must be saved before playing. If the user's seat is missing, the
        // peer lookup is skipped and no animation plays.
        if (playSeatAnim(actionExpressionAnimInfo.getUserID()) && playSeatAnim(actionExpressionAnimInfo.getPeerID()) && animLayer != null){
            animLayer.playAnim(actionExpressionAnimInfo);
        }
    }

    private void loadAnimModel(Message msg) {
        ActionExpressionAnimInfo actionExpressionAnimInfo = (ActionExpressionAnimInfo) msg.obj;
        // A message with no info object is ignored. Otherwise the frames for its model are
        // requested, and startAnim runs when they arrive.
        if (actionExpressionAnimInfo == null) return;
        RoomManagerHub.getSessionManager().requestFrames(actionExpressionAnimInfo.getModel(), frameAnimInfo -> startAnim(actionExpressionAnimInfo, frameAnimInfo));
    }
}
