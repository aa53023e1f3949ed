/*
 * Builds the seat-picking grid of a delivery panel from the ZenlaRio manager's delivery models,
 * shown in a four-column RecyclerView. Room type three gets a short list of up to eight seats;
 * other rooms get a layout with spacer cells in the first row. The adapter reports selections to
 * onSeatsChanged, which enables the delivery button once two members are picked. refreshView
 * carries those selections over when the seat list is rebuilt.
 */
package app.room.ui;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.DeliveryUI;
import chatroom.core.adapter.DeliveryAdapter;
import chatroom.core.model.DeliveryModel;
import chatroom.core.model.MemberInfo;

import cn.velmeria.pengpeng.R;

import common.widget.GridSpacingItemDecoration;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverySeatPanel extends DeliveryPanel {

    private DeliveryAdapter seatAdapter;

    private RecyclerView seatListView;

    public DeliverySeatPanel(DeliveryUI baseRoomUI) {
        super(baseRoomUI);
        seatListView = (RecyclerView) findViewById(R.id.seat_list_view);
        initSeatList();
    }

    /**
     * Lays out the first grid row as spacer, seat 0, a second seat, spacer, then appends the rest.
     * For example, a ten-seat list outside room type four gives spacer, s0, s9, spacer, s1…s8:
     * twelve cells, or three rows of four. Missing seats are skipped rather than padded, so later
     * cells shift left, and an empty list gives just the two spacers.
     */
    private List<DeliveryModel> buildSeatList(final List<DeliveryModel> seatList) {
        List<DeliveryModel> newSeats = new ArrayList<>();

        // One object with seat id 1000 and an empty MemberInfo fills both spacer cells, so any
        // state set on it shows in both.
        DeliveryModel placeSeat = new DeliveryModel();
        placeSeat.setSeatId(1000);
        placeSeat.setMemberInfo(new MemberInfo());

        newSeats.add(placeSeat);

        if (seatList.size() > 0) {
            newSeats.add(seatList.get(0));
        }

        // Room type four puts seat 1 beside seat 0 and continues from seat 2 to seat 13; other
        // rooms put seat 9 there and continue with seats 1 to 8.
        if (ChatRoomManager.isRoomTypeFour()) {
            if (seatList.size() > 1) {
                newSeats.add(seatList.get(1));
            }
        } else {
            if (seatList.size() > 9) {
                newSeats.add(seatList.get(9));
            }
        }
        //中间间隔坐席
        newSeats.add(placeSeat);

        if (ChatRoomManager.isRoomTypeFour()) {
            for (int index = 2; index <= 13; index++) {
                if (seatList.size() > index) {
                    newSeats.add(seatList.get(index));
                }
            }
        } else {
            for (int index = 1; index < 9; index++) {
                if (seatList.size() > index) {
                    newSeats.add(seatList.get(index));
                }
            }
        }
        return newSeats;
    }

    /**
     * Keeps at most the first eight seats. subList is only a view of the source list, so its items
     * are copied into a new list.
     */
    private List<DeliveryModel> buildCompactSeatList(List<DeliveryModel> seatList) {
        List<DeliveryModel> newSeats = new ArrayList<>();
        if (seatList.size() > 8) {
            newSeats.addAll(seatList.subList(0, 8));
        } else {
            newSeats.addAll(seatList);
        }
        return newSeats;
    }

    private void initSeatList() {
        List<DeliveryModel> seatList = ChatRoomManager.isRoomTypeThree()
                ? buildCompactSeatList(RoomManagerHub.getZenlaRioManager().getDeliveryModels())
                : buildSeatList(RoomManagerHub.getZenlaRioManager().getDeliveryModels());
        seatAdapter = new DeliveryAdapter(getContext(), seatList);
        // Four columns match the four-cell first row that buildSeatList lays out.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        seatListView.setLayoutManager(layoutManager);
        Map<String, Integer> bottom = new HashMap<>();
        bottom.put("bottom_decoration", 100);
        seatListView.addItemDecoration(new GridSpacingItemDecoration(bottom));
        seatListView.setAdapter(seatAdapter);
        seatListView.setVisibility(View.VISIBLE);
        seatAdapter.setSelectionListener(this::onSeatsChanged);
    }

    /**
     * Before rebuilding, copies each selected flag from the adapter's current cells onto the
     * manager's models that share the same seat id and user id. The list rebuilt below is made
     * from those models.
     */
    @Override
    void refreshView() {
        List<DeliveryModel> seatSelectedList = seatAdapter.getData();
        List<DeliveryModel> seatList = RoomManagerHub.getZenlaRioManager().getDeliveryModels();
        for (DeliveryModel a : seatSelectedList) {
            for (DeliveryModel s : seatList) {
                if (s.getSeatId() == a.getSeatId()
                        && s.getMemberInfo().getUserId() == a.getMemberInfo().getUserId()) {
                    s.setSelected(a.isSelected());
                }
            }
        }
        List<DeliveryModel> newSeats = ChatRoomManager.isRoomTypeThree()
                ? buildCompactSeatList(RoomManagerHub.getZenlaRioManager().getDeliveryModels())
                : buildSeatList(RoomManagerHub.getZenlaRioManager().getDeliveryModels());
        seatAdapter.setData(newSeats);
    }

    /**
     * Delivery needs two selected members, so the button is enabled, and the selection stored,
     * only at two or more. The label shows the count, e.g. "（1/2）" after the delivery text for one
     * pick, and shows the plain text when nothing is picked.
     */
    private void onSeatsChanged(SparseArray<MemberInfo> selectedMembers) {
        if (selectedMembers.size() >= 2) {
            this.selectedMembers = selectedMembers;
            deliveryButton.setEnabled(true);
        } else {
            deliveryButton.setEnabled(false);
        }
        if (selectedMembers.size() >= 1) {
            deliveryButton.setText(getContext().getString(R.string.chat_room_delivery) + "（" + selectedMembers.size() + "/2）");
        } else {
            deliveryButton.setText(getContext().getString(R.string.chat_room_delivery));
        }
    }
}
