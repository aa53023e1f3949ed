/*
 * Shows a seat picker for delivery and enables the delivery button once at least two seats are
 * chosen. Seat positions come from the room heat config, either cached or fetched, using the large
 * seat list for room type four and the small list otherwise. Seat data comes from the delivery
 * models. Each selection change updates the button, and refreshView reloads the models while
 * carrying over existing selections.
 */
package app.room.ui;

import android.util.SparseArray;
import android.view.View;

import chatroom.core.DeliveryUI;
import chatroom.core.model.DeliveryModel;
import chatroom.core.model.FunRoomTypeListBean;
import chatroom.core.model.SeatBean;
import chatroom.core.widget.FunRoomSeatXYContainerView;

import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomManagerHub;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SeatDeliveryPresenter extends DeliveryPanel {

    private FunRoomSeatXYContainerView seatContainer;

    public SeatDeliveryPresenter(DeliveryUI container) {
        super(container);
        seatContainer = (FunRoomSeatXYContainerView) findViewById(R.id.seat_xy_container);

        initSeats();
    }

    private void initSeats() {
        seatContainer.setVisibility(View.VISIBLE);

        FunRoomTypeListBean funRoomTypeListBean = FunRoomManager.INSTANCE.getCurrentRoomHeat();
        if (funRoomTypeListBean == null) {
            // Without a cached config the heat data is fetched for the current scene, and
            // loadSeats applies the same list choice when it arrives. The selection listener below
            // is set in both cases.
            FunRoomManager.INSTANCE.getRoomHeat(ChatRoomManager.getSceneId(), bean -> loadSeats(bean));
        } else {
            List<SeatBean> seatBeans = new ArrayList<>();
            seatBeans.clear();

            if (ChatRoomManager.isRoomTypeFour()) {
                seatBeans.addAll(funRoomTypeListBean.getLargeSeatList());
            } else {
                seatBeans.addAll(funRoomTypeListBean.getSmallSeatList());
            }
            seatContainer.setSeatPositions(seatBeans);

            seatContainer.setData(RoomManagerHub.getZenlaRioManager().getDeliveryModels());
        }

        seatContainer.setOnSelectedSizeChange(seatIndexes -> updateConfirmButton(seatIndexes));
    }

    /**
     * Does the same as the cached branch for fetched data. A null bean leaves the container
     * without positions or data. The Kotlin callback expects Unit, and null is returned.
     */
    private Unit loadSeats(FunRoomTypeListBean bean) {
        if (bean != null) {
            List<SeatBean> beans = new ArrayList<>();
            beans.clear();
            if (ChatRoomManager.isRoomTypeFour()) {
                beans.addAll(bean.getLargeSeatList());
            } else {
                beans.addAll(bean.getSmallSeatList());
            }
            seatContainer.setSeatPositions(beans);

            seatContainer.setData(RoomManagerHub.getZenlaRioManager().getDeliveryModels());
        }
        return null;
    }

    /**
     * Two or more selected seats store the selection in selectedMembers and enable the button.
     * Fewer disable it, but selectedMembers keeps the last selection that had two or more. The
     * label shows the count against 2 whenever at least one seat is selected; one seat gives
     * "(1/2)".
     */
    private void updateConfirmButton(SparseArray seatIndexes) {
        if (seatIndexes.size() >= 2) {
            selectedMembers = seatIndexes;
            deliveryButton.setEnabled(true);
        } else {
            deliveryButton.setEnabled(false);
        }

        if (seatIndexes.size() >= 1) {
            deliveryButton.setText(getContext().getString(R.string.chat_room_delivery) + "（" + seatIndexes.size() + "/2）"); //update button text with selected count
        } else {
            deliveryButton.setText(getContext().getString(R.string.chat_room_delivery));
        }
    }

    /**
     * The selected flag is copied from an old model to a new one only when both the seat id and
     * the occupant's user id match. A seat whose occupant changed keeps whatever flag its new
     * model already has. Every old model is compared with every new one.
     */
    @Override
    void refreshView() {
        List<DeliveryModel> oldList = seatContainer.getData();
        List<DeliveryModel> newList = RoomManagerHub.getZenlaRioManager().getDeliveryModels();

        for (DeliveryModel oldModel : oldList) {
            for (DeliveryModel newModel : newList) {
                if (newModel.getSeatId() == oldModel.getSeatId() && newModel.getMemberInfo().getUserId() == oldModel.getMemberInfo().getUserId()) {
                    newModel.setSelected(oldModel.isSelected());
                }
            }
        }

        seatContainer.setData(RoomManagerHub.getZenlaRioManager().getDeliveryModels());
    }
}
