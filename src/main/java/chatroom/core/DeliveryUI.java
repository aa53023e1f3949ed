/*
 * Activity for room delivery with an icon-and-text header whose left button closes it. It marks
 * RoomUIManager's delivery screen as showing from onCreate until onDestroy, and picks its
 * presenter by whether the room has an active scene.
 */
package chatroom.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

import cn.velmeria.pengpeng.R;
import common.ui.HeaderViewMode;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;
import app.room.ui.DeliveryPanel;
import app.room.ui.DeliverySeatPanel;
import app.room.ui.SeatDeliveryPresenter;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import java.util.List;

public class DeliveryUI extends UIActivity<DeliveryPanel> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DeliveryUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_delivery);
        // Paired with the reset in onDestroy, so the flag is true only while this activity is
        // alive.
        RoomUIManager.setDeliveryUIShowing(true);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(getString(R.string.chat_room_delivery_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RoomUIManager.setDeliveryUIShowing(false);
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        super.onHeaderLeftButtonClick(view);
        finish();
    }

    @Override
    protected DeliveryPanel providePresenter() {
        // With an active scene the seat-delivery presenter is used; otherwise the delivery-seat
        // panel is used.
        if (ChatRoomManager.hasActiveScene()) {
            return new SeatDeliveryPresenter(this);
        } else {
            return new DeliverySeatPanel(this);
        }
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList list) {
        // Registers every binding the list supplies, with no filtering.
        return list.getBindings();
    }
}
