/*
 * Shows a delivery button inside a DeliveryUI container and reacts to room messages. Clicking it
 * sends a transfer request for the members held in selectedMembers. The result message shows a
 * toast and closes the container. Seat, room, gift and plain refresh messages all ask the subclass
 * to redraw through refreshView.
 */
package app.room.ui;

import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import app.request.ChatRoomRequest;

import chatroom.core.DeliveryUI;
import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.MemberInfo;

import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import java.util.List;

public abstract class DeliveryPanel extends BasePresenter {
    StateButton deliveryButton;
    SparseArray selectedMembers;

    public DeliveryPanel(DeliveryUI deliveryUI) {
        super(deliveryUI);
        deliveryButton = (StateButton) findViewById(R.id.delivery_btn);

        deliveryButton.setText(getContext().getString(R.string.chat_room_delivery));
        deliveryButton.setOnClickListener(this::onDeliveryClick);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each message id maps to one handler, and four of the five ids end in the same
        // refreshView call. A new redraw trigger only needs one more bind line here.
        return handlerList
                .bind(40120333, msg -> onDeliverResult(msg))
                .bind(40120009, msg -> onRefreshRequest(msg))
                .bind(40120010, msg -> onSeatUpdate(msg))
                .bind(40120108, msg -> onRoomUpdate(msg))
                .bind(40120008, msg -> onGiftUpdate(msg))
                .getBindings();
    }

    private void onDeliverResult(Message msg) {
        DeliveryUserModel deliveryUserModel = (DeliveryUserModel) msg.obj;
        // finish runs after both branches, so the container closes on success, on result 1020052
        // and on any other result, the last with no toast.
        if (deliveryUserModel.isSuccess()) {
            ((DeliveryUI) getContainer()).showToast(R.string.vst_string_chat_room_delivery_owner_success);
        } else if (deliveryUserModel.getResult() == 1020052) {
            ((DeliveryUI) getContainer()).showToast(R.string.vst_string_chat_room_gift_send_all_user_old_version_tips);
        }
        ((DeliveryUI) getContainer()).finish();
    }

    private void onDeliveryClick(View view) {
        // The raw field is read into a typed local. The request goes out only when exactly two
        // members are selected, taking entries 0 and 1 in the SparseArray's ascending key order.
        SparseArray<MemberInfo> selectedMembers = this.selectedMembers;
        if (selectedMembers != null && selectedMembers.size() == 2) {
            ChatRoomRequest.transferElbeLia(selectedMembers.valueAt(0).getUserId(), selectedMembers.valueAt(1).getUserId());
        }
    }

    private void onRefreshRequest(Message msg) {
        refreshView();
    }

    private void onSeatUpdate(Message msg) {
        refreshView();
    }

    private void onRoomUpdate(Message msg) {
        refreshView();
    }

    private void onGiftUpdate(Message msg) {
        refreshView();
    }

    abstract void refreshView();
}
