/*
 * Lists the current room's manager ids in a RecyclerView. The ids are read from ChatRoomManager
 * when the view is built and read again each time message 40120297 arrives. Registration in
 * onCreate is paired with unregisterMessages in onDestroy, so updates stop once the screen is
 * gone.
 */
package chatroom.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.adapter.RoomAdminAdapter;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.chatroom.room.ChatRoomManager;

import java.util.ArrayList;
import java.util.List;

public class RoomAdminUI extends BaseActivity {

    private RoomAdminAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private int[] mMsg = {
            40120297
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RoomAdminUI.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120297:
                List<Integer> roomAdmins = ChatRoomManager.getRoom().getManagerID();
                // Copies the room's list, so the adapter never holds the room's own list object,
                // and later changes on one side do not reach the other.
                List<Integer> admins = new ArrayList<>(roomAdmins);
                // The adapter is created in onInitView; this case relies on it existing by the
                // time the message arrives.
                mAdapter.setAdmins(admins);
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_room_admin);
        registerMessages(mMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterMessages(mMsg);
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_chat_room_manager);
        mRecyclerView = (RecyclerView) $(R.id.recyclerAdminView);

        // Assumes ChatRoomManager.getRoom() returns a room whenever this screen is open.
        List<Integer> roomAdmins = ChatRoomManager.getRoom().getManagerID();
        // The same copy rule as in handleMessage: the adapter starts from its own list, not from
        // the room's list.
        List<Integer> admins = new ArrayList<>(roomAdmins);
        mAdapter = new RoomAdminAdapter(this, admins);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }
}
