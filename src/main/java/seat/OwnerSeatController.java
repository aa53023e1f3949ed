/*
 * Switches the owner seat between a full-size layout and a shrunk layout. animateHideSeat scales
 * masterParent to half size, moves it down 77dp and wires owner-menu and dice clicks; showSeat
 * restores the size and removes the menu listeners. The head view is looked up in the activity
 * rather than in the root layout, so the root's context must be an Activity. Animators are built
 * on first use and reused.
 */
package seat;

import app.handler.MessageListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import chatroom.core.model.MemberInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.AnimUtils;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;

import app.context.AppContext;

import app.request.ChatRoomRequest;

public class OwnerSeatController implements MessageListener {
    /**
     * Ids this controller can be registered for as a MessageListener.
     */
    private int[] handledMessages = {40122031};
    public boolean isMasterVisible;
    private ImageButton forbidButton;
    private ConstraintLayout rootLayout;
    private RelativeLayout videoContainer;
    private ImageView diceResult;
    private final ImageButton soloButton;
    private ViewGroup masterParent;
    private LinearLayout nameLayout;
    private final View headView;
    private AnimatorSet shrinkAnimator;
    private AnimatorSet expandAnimator;

    public OwnerSeatController(ConstraintLayout root) {
        rootLayout = root;
        videoContainer = root.findViewById(R.id.video_container);
        masterParent = root.findViewById(R.id.clMasterParent1);
        nameLayout = root.findViewById(R.id.chat_room_owner_name_layout);
        forbidButton = root.findViewById(R.id.chat_room_owner_forbid);
        soloButton = root.findViewById(R.id.chat_room_owner_solo);
        diceResult = root.findViewById(R.id.chat_room_owner_dice_result);
        // The cast fails unless the root layout was inflated with an Activity context.
        Activity activity = (Activity) root.getContext();
        headView = activity.findViewById(R.id.view_head_owner);
        // When the local master is the room owner, the forbid button is hidden but keeps its
        // layout space.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            forbidButton.setVisibility(View.INVISIBLE);
        }
    }

    private AnimatorSet createExpandAnimator() {
        ObjectAnimator scaleX = AnimUtils.getScaleXAnim(masterParent, 0.5f, 1f);
        ObjectAnimator scaleY = AnimUtils.getScaleYAnim(masterParent, 0.5f, 1f);
        // Moves masterParent from 77dp back to 0 while scaling from half size to full size;
        // duration 0 applies it at once.
        ObjectAnimator translateY = AnimUtils.getTranslationYAnim(masterParent, new float[] {ViewHelper.dp2px(77f), 0});
        ObjectAnimator translateX = AnimUtils.getTranslationXAnim(masterParent, 0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, translateY, translateX);
        animatorSet.setDuration(0);
        return animatorSet;
    }

    private void onDiceResultClicked(View v) {
        MemberInfo masterInfo = ChatRoomManager.getOwnerMember();
        // Requires dice enabled, a visible dice result, the root tag equal to 1 and an owner
        // member. No role or seat check is made here, unlike the neighbour seat.
        if (!ChatRoomManager.isDiceEnabled() || diceResult.getVisibility() != View.VISIBLE
            || ((Integer) rootLayout.getTag()).intValue() != 1 || masterInfo == null) {
            return;
        }
        ChatRoomRequest.playDiceGame(1);
    }

    private void animateShowSeat() {
        if (expandAnimator == null) {
            expandAnimator = createExpandAnimator();
        }
        expandAnimator.start();
        nameLayout.setVisibility(View.VISIBLE);
        // Removes the owner-menu listeners and hides the head; the dice listener set by
        // animateHideSeat stays.
        masterParent.setOnClickListener(null);
        headView.setOnClickListener(null);
        headView.setVisibility(View.GONE);
    }

    public AnimatorSet createShrinkAnimator() {
        ObjectAnimator scaleX = AnimUtils.getScaleXAnim(masterParent, 1.0f, 0.5f);
        ObjectAnimator scaleY = AnimUtils.getScaleYAnim(masterParent, 1.0f, 0.5f);
        // Moves masterParent down from 0 to 77dp while scaling to half size.
        ObjectAnimator translateY = AnimUtils.getTranslationYAnim(masterParent, new float[] {0, ViewHelper.dp2px(77f)});
        ObjectAnimator translateX = AnimUtils.getTranslationXAnim(masterParent, 0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, translateY, translateX);
        animatorSet.setDuration(0);
        return animatorSet;
    }

    public void showSeat() {
        animateShowSeat();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
        }
    }

    public void animateHideSeat() {
        if (shrinkAnimator == null) {
            shrinkAnimator = createShrinkAnimator();
        }
        shrinkAnimator.start();
        nameLayout.setVisibility(View.GONE);
        masterParent.setOnClickListener(
            v -> RoomHelper.showUserMenu(AppContext.getTopActivity(), ChatRoomManager.getRoom().getOwnerId()));
        headView.setOnClickListener(
            v -> RoomHelper.showUserMenu(AppContext.getTopActivity(), ChatRoomManager.getRoom().getOwnerId()));
        if (diceResult != null) {
            diceResult.setOnClickListener(v -> onDiceResultClicked(v));
        }
    }

    public void setHeadVisible(boolean enabled) {
        // GONE when disabled, so the head view takes no layout space.
        headView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
