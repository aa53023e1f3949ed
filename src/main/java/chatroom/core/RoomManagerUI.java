/*
 * Shows the name and intro of the user's own room, read from RoomInfoManager.getMyRoomInfo(), and
 * opens RoomTextEditUI when either row is tapped. The text views are filled in onInitData and
 * again when message 40120035 or 40120037 arrives, while 40120016 closes the screen. Edits happen
 * in RoomTextEditUI; this screen only shows the new values once one of those messages comes back.
 */
package chatroom.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import chatroom.core.model.RoomInfo;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.chatroom.room.RoomInfoManager;

/**
 * 房间管理
 */
@Deprecated
public class RoomManagerUI extends BaseActivity implements View.OnClickListener {

    private TextView mRoomName;
    private View mRoomNameRoot;
    private TextView mRoomIntro;
    private TextView mRoomBgNameView;

    private int[] messages = {
            40120041,
            40120035,
            40120037,
            40120016
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RoomManagerUI.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120016:
                finish();
                break;
            case 40120035:
            case 40120037:
                updateRoomInfo();
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chat_room_manager);
        registerMessages(messages);
    }

    @Override
    protected void onInitData() {
        updateRoomInfo();
    }

    private void editName(){
        String name = RoomInfoManager.getMyRoomInfo().getRoomName();
        // The name editor gets code 1 in both the second and last arguments, along with the
        // current name. editIntro uses 2 in those places and 100 instead of 10, and the call is
        // otherwise the same in shape.
        RoomTextEditUI.startActivity(this, 1,
                getString(R.string.vst_string_chat_room_settings_name),
                getString(R.string.vst_string_chat_room_create_hint), 10, name, 1);
    }

    private void editIntro(){
        String intro = RoomInfoManager.getMyRoomInfo().getRoomIntro();
        RoomTextEditUI.startActivity(this, 2,
                getString(R.string.vst_string_chat_room_settings_intro),
                getString(R.string.vst_string_chat_room_edit_intro_hint), 100, intro, 2);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_chat_room_manager);
        mRoomName = (TextView) findViewById(R.id.text_room_name);
        mRoomNameRoot = findViewById(R.id.room_manager_room_name);
        mRoomIntro = (TextView) findViewById(R.id.text_room_intro);

        findViewById(R.id.room_manager_introduce).setOnClickListener(this);
        findViewById(R.id.room_manager_room_name).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the name row and the intro row react; any other clicked id is ignored.
        if (id == R.id.room_manager_room_name) {
            editName();

        } else if (id == R.id.room_manager_introduce) {
            editIntro();
        }
    }

    /**
     * 更新房间信息
     */
    private void updateRoomInfo() {
        // The room info is read again on each call rather than kept in a field, so every update
        // message shows whatever getMyRoomInfo() holds at that moment.
        RoomInfo roomInfo = RoomInfoManager.getMyRoomInfo();
        mRoomName.setText(roomInfo.getRoomName());
        // An empty or null intro shows a placeholder tip instead of a blank line.
        if (TextUtils.isEmpty(roomInfo.getRoomIntro())) {
            mRoomIntro.setText(R.string.vst_string_chat_room_without_intro_tips);
        } else {
            mRoomIntro.setText(roomInfo.getRoomIntro());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
