/*
 * Shows one seat as a selectable avatar in a delivery picker and reports taps on eligible seats.
 * setModel reads a DeliveryModel and draws its selected state. It then picks one of three layouts:
 * hidden for seat id 1000, an empty-seat icon for user id 0, or the member's avatar. Only the
 * member branch installs a click listener. onItemClick blocks members who are active in a game
 * room and otherwise forwards the model to the OnItemClickListener2 given to
 * setItemOnClickListener.
 */
package chatroom.seatview.widget;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.WebImageManager;

import app.game.GameRoomManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import chatroom.core.model.DeliveryModel;
import chatroom.core.model.MemberBean;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import app.gift.ImageLoader2;

public class FunRoomSeatDeliveryView extends ConstraintLayout {

    ImageButton selectCheckBox;
    WebImageProxyView avatarView;
    private OnItemClickListener2 itemClickListener;

    public FunRoomSeatDeliveryView(@NonNull Context context) {
        this(context,null);
    }

    public FunRoomSeatDeliveryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FunRoomSeatDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FunRoomSeatDeliveryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The inflated layout must contain selecte_checkbox and seat_avatar, because setModel uses
        // both fields without null checks.
        View.inflate(getContext(), R.layout.item_chat_room_delivery, this);
        selectCheckBox = findViewById(R.id.selecte_checkbox);
        avatarView = findViewById(R.id.seat_avatar);
    }

    public void setModel(DeliveryModel model) {
        MemberBean memberInfo = model.getMemberInfo();
        // Resource 0 clears the background, so an unselected seat shows no highlight.
        avatarView.setBackgroundResource(model.isSelected() ? R.drawable.chat_room_notice_avatar_bg_selected : 0);
        selectCheckBox.setSelected(model.isSelected());
        // Seat id 1000 hides and disables the whole item. memberInfo is not read in this branch.
        if (model.getSeatId() == 1000) {
            setEnabled(false);
            avatarView.setVisibility(View.GONE);
            selectCheckBox.setVisibility(View.GONE);
        } else if (memberInfo.getUserId() == 0) {
            setEnabled(false);
            WebImageManager.instance.getPresenter().displayResource(R.drawable.chat_room_notice_seat_empty, avatarView);
            selectCheckBox.setVisibility(View.GONE);
        } else {
            ImageLoader2.getInstance().displayAvatar(memberInfo.getUserId(), avatarView);
            selectCheckBox.setVisibility(VISIBLE);
            setEnabled(true);
            ImageLoader2.getInstance().displayAvatar(memberInfo.getUserId(), avatarView);
            // The current user, when also a room manager, and the room owner get no checkbox and
            // are disabled. A disabled view does not perform clicks, so the listener set below
            // never fires for them.
            if (MasterManager.getMasterId() == memberInfo.getUserId() && ChatRoomManager.isRoomManager(memberInfo.getUserId())) {
                selectCheckBox.setVisibility(View.GONE);
                setEnabled(false);
            } else if (ChatRoomManager.isOwnerId(memberInfo.getUserId())) {
                selectCheckBox.setVisibility(View.GONE);
                setEnabled(false);
            } else {
                selectCheckBox.setVisibility(View.VISIBLE);
                setEnabled(true);
            }
            setOnClickListener(v -> onItemClick(model, v));
        }
    }

    private boolean isInGame(DeliveryModel model) {
        // True only when a game room exists, the seat has a non-zero user and that user is active
        // in the game. The null and zero checks come first, so the activity lookup never runs for
        // an empty seat.
        return GameRoomManager.getCurrentRoom() != null && model.getMemberInfo() != null && model.getMemberInfo().getUserId() != 0
                && GameRoomManager.isRoomActive(model.getMemberInfo().getUserId());
    }

    private void onItemClick(DeliveryModel model, View v) {
        // An in-game member gets a toast, and the listener is not called.
        if (isInGame(model)) {
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_trans_in_game_msg));
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onDeliveryClick(model);
        }
    }

    public void setItemOnClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener2 {
        void onDeliveryClick(DeliveryModel model);
    }
}
