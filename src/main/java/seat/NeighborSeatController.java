/*
 * Switches a neighbour seat view between an avatar layout and a video layout. After
 * registerMessageHandler, message 40122031 arrives through a WeakHandler; when arg1 matches the
 * user id of the member in this seat, arg2 0 selects the video layout and 1 the avatar layout. The
 * video layout shrinks and shifts the avatar container and installs click listeners for the user
 * menu and the dice action. The avatar layout reverses the shrink and removes the avatar and head
 * listeners. Each animator is built on first use and reused afterwards.
 */
package seat;

import app.handler.WeakHandler;
import app.handler.MessageListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;
import chatroom.core.widget.TimeLimitTextView;
import chatroom.seatview.widget.SeatNormalNeighborView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.AnimUtils;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;

import app.context.AppContext;

import app.request.ChatRoomRequest;

import java.util.Objects;

/**
 * 邻座控制器
 */
public class NeighborSeatController implements MessageListener {

    /**
     * Message ids registered with MessageProxy; handleMessage has to cover each id listed here.
     */
    private int[] handledMessages = {
        40122031
    };
    private final SeatNormalNeighborView seatView;
    /**
     * Null until registerMessageHandler runs, which also makes that method run its body only once.
     */
    private WeakHandler messageHandler;
    private final View anchorView;
    private final ImageButton soloVideoButton;
    private final ImageButton forbidVideoButton;
    private RelativeLayout videoContainer;
    private TimeLimitTextView timeLimitView;
    private ViewGroup avatarContainer;
    private LinearLayout nameContainer;
    private final View headView;


    /**
     * Built on first use by showVideoLayout and reused on later switches.
     */
    private AnimatorSet shrinkAnimator;
    /**
     * Built on first use by showAvatarLayout and reused on later switches.
     */
    private AnimatorSet expandAnimator;

    public NeighborSeatController(SeatNormalNeighborView view) {
        this.seatView = view;
        this.anchorView = view.findViewById(R.id.anchorView);
        this.videoContainer = view.findViewById(R.id.video_container);
        this.avatarContainer = view.findViewById(R.id.rl_seat_avatar);
        this.nameContainer = view.findViewById(R.id.ll_name_container);
        this.forbidVideoButton = view.findViewById(R.id.chat_forbid_video);
        this.timeLimitView = view.findViewById(R.id.chat_room_seat_time_limit_video);
        this.soloVideoButton = view.findViewById(R.id.chat_room_seat_solo_video);
        this.headView = view.findViewById(R.id.view_head);
        // When the local master id is the room owner, the forbid button is hidden with INVISIBLE,
        // so it still keeps its layout space.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            this.forbidVideoButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onSeatMessage(Message msg) {
        int accId = msg.arg1;
        int action = msg.arg2;
        IRoomSeat seat = seatView.getSeatInfo();
        // Messages for another user, or for a seat that does not hold a MemberInfo, are ignored,
        // as are arg2 values other than 0 and 1.
        if (seat instanceof MemberInfo && ((MemberInfo) seat).getUserId() == accId) {
            if(action == 0){
                // open
                showVideoLayout();
                if (Objects.nonNull(seatView)) {
                    seatView.setVideoShow(true);
                }
                seatView.setVideoShow(true);
            } else if(action == 1){
                // close
                showAvatar();
            }
        }

    }

    /**
     * 动画——变小
     */
    private AnimatorSet createShrinkAnimator() {
        ObjectAnimator animatorX = AnimUtils.getScaleXAnim(avatarContainer, 1F, 0.5F);
        ObjectAnimator animatorY = AnimUtils.getScaleYAnim(avatarContainer, 1F, 0.5F);
        // Moves the container down from 0 to 80dp while it scales to half size. Duration 0 makes
        // start() apply the end state at once.
        ObjectAnimator animateTranslationY = AnimUtils.getTranslationYAnim(avatarContainer, new float[]{0, ViewHelper.dp2px(80F)});
        // An X translation from 0 to 0 resets any earlier horizontal shift.
        ObjectAnimator animateTranslationX = AnimUtils.getTranslationXAnim(avatarContainer, 0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY,animateTranslationY, animateTranslationX);
        animatorSet.setDuration(0);
        return animatorSet;
    }
    /**
     * 动画——变大
     */
    private AnimatorSet createExpandAnimator() {
        ObjectAnimator animatorX = AnimUtils.getScaleXAnim(avatarContainer, 0.5F, 1F);
        ObjectAnimator animatorY = AnimUtils.getScaleYAnim(avatarContainer, 0.5F, 1F);
        // Reverses the shrink: from 80dp back to 0 while scaling from half size to full size, also
        // with zero duration.
        ObjectAnimator animateTranslationY = AnimUtils.getTranslationYAnim(avatarContainer, new float[]{ViewHelper.dp2px(80F), 0});
        ObjectAnimator animateTranslationX = AnimUtils.getTranslationXAnim(avatarContainer, 0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY,animateTranslationY, animateTranslationX);
        animatorSet.setDuration(0);
        return animatorSet;
    }

    private void onAvatarClicked(View view) {
        // Opens the user menu on the top activity for the seat's user; an empty seat does nothing.
        MemberInfo memberInfo = (MemberInfo) seatView.getSeatInfo();
        if (memberInfo != null) {
            RoomHelper.showUserMenu(AppContext.getTopActivity(), memberInfo.getUserId());
        }
    }

    private void onHeadClicked(View headView) {
        // Checks the seat type before casting, so a click on a seat without a MemberInfo does
        // nothing.
        if (seatView.getSeatInfo() == null || !(seatView.getSeatInfo() instanceof MemberInfo)) {
            return;
        }
        MemberInfo memberInfo = (MemberInfo) seatView.getSeatInfo();
        RoomHelper.showUserMenu(AppContext.getTopActivity(), memberInfo.getUserId());
    }



    private void onDiceResultClicked(View view) {
        IRoomSeat seatInfo = seatView.getSeatInfo();
        if (seatInfo instanceof MemberInfo){
            MemberInfo memberInfo = (MemberInfo) seatInfo;
            MemberInfo master = ChatRoomManager.getOwnerMember();
            // Acts only for the master seat or a room manager, with dice enabled, the dice result
            // visible, the seat view's tag equal to 1, an owner member present, and this seat's
            // user being the owner; then it requests playDiceGame(1).
            if ((seatView.isMasterSeat() || ChatRoomManager.isRoomManager(MasterManager.getMasterId()))
                    && seatView.getDiceResult() != null) {
                if (ChatRoomManager.isDiceEnabled()
                        && seatView.getDiceResult().getVisibility() == View.VISIBLE
                        && ((Integer) seatView.getTag()).intValue() == 1
                        && master != null) {
                    if (memberInfo.getUserId() == master.getUserId()) {
                        ChatRoomRequest.playDiceGame(1);
                    }
                }
            }
        }
    }

    private void showAvatarLayout() {
        if (expandAnimator == null) {
            expandAnimator = createExpandAnimator();
        }
        expandAnimator.start();
        nameContainer.setVisibility(View.VISIBLE);
        // Clears the avatar and head listeners installed by showVideoLayout. The dice result
        // listener is left in place.
        avatarContainer.setOnClickListener(null);
        headView.setOnClickListener(null);
        headView.setVisibility(View.GONE);
    }

    private void showVideoLayout() {
        if (shrinkAnimator == null){
            shrinkAnimator = createShrinkAnimator();
        }
        shrinkAnimator.start();
        nameContainer.setVisibility(View.GONE);
        avatarContainer.setOnClickListener(view -> onAvatarClicked(view));
        headView.setOnClickListener(headView -> onHeadClicked(headView));
        // The dice listener is attached only when the seat view has a dice result view.
        View diceResultView = seatView.getDiceResult();
        if (diceResultView != null) {
            diceResultView.setOnClickListener(view -> onDiceResultClicked(view));
        }
    }
    public void showAvatar() {
        showAvatarLayout();
        if (Objects.nonNull(seatView)) {
            seatView.setVideoShow(true);
        }
        // The seat view ends with setVideoShow(false) after the avatar layout is restored.
        seatView.setVideoShow(false);
    }

    public ImageButton getForbidVideoButton() {
        return forbidVideoButton;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 40122031:
                onSeatMessage(msg);
                break;
        }
    }

    public ImageButton getSoloVideoButton() {
        return soloVideoButton;
    }

    public TimeLimitTextView getTimeLimitView() {
        return timeLimitView;
    }

    public void registerMessageHandler() {
        // The first call creates and registers a WeakHandler for this controller; later calls do nothing.
        if (messageHandler != null) {
            return;
        }
        messageHandler = new WeakHandler(this);
        MessageProxy.register(handledMessages, messageHandler);
    }

    public void setHeadVisible(boolean headVisible) {
        // GONE rather than INVISIBLE, so the head view takes no layout space when hidden.
        int visibility = headVisible ? View.VISIBLE : View.GONE;
        headView.setVisibility(visibility);
    }

}
