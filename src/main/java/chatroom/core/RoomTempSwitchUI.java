/*
 * Interim full-screen activity that waits, then asks RoomEntryManager to join a random room in a
 * direction chosen by the caller. startActivity packs the direction, room and scroll time into
 * extras, and onCreate reads them and registers three codes. Each onResume schedules
 * ConnectRunnable for one second later; it broadcasts 40120318, whose handler sets the background,
 * requests the join with mode 4 for an upward glide or 5 otherwise, and sends 40120317. 40120309
 * requests the same join without the background change, and 40120303 cancels the pending runnable
 * and finishes.
 */
package chatroom.core;

import app.context.AppContext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import android.widget.FrameLayout;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomEntryManager;

public class RoomTempSwitchUI extends BaseActivity {
    private static final String IS_UP_GLIDE = "is_up_glide";
    private static final String JOIN_ROOM = "join_room";
    private static final String SCROLL_TIME = "scroll_time";
    private Room mRoom;
    private FrameLayout mRootView;

    /**
     * Read from the SCROLL_TIME extra, defaulting to 1 when the extra is absent.
     */
    private int mScrollDuration;

    private int[] mMessages = new int[]{
            40120303,
            40120309,
            40120318
    };
    private boolean mIsUpGlide;
    /**
     * The pending delayed task; it is cleared whenever it is cancelled so it is never removed
     * twice.
     */
    private ConnectRunnable mConnectRunnable;

    /**
     * The room is stored as a Serializable under JOIN_ROOM; onCreate reads getExtras() directly,
     * so the activity must be launched with these extras.
     */
    public static void startActivity(Context context, boolean isUpGlide, Room room, int scrollTime) {
        Intent intent = new Intent(context, RoomTempSwitchUI.class);
        intent.putExtra(IS_UP_GLIDE, isUpGlide);
        intent.putExtra(SCROLL_TIME, scrollTime);
        Bundle bundle = new Bundle();
        bundle.putSerializable(JOIN_ROOM, room);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120303:
                if (mConnectRunnable != null) {
                    getHandler().removeCallbacks(mConnectRunnable);
                    mConnectRunnable = null;
                }
                finish();
                break;
            // Acts only when a room was passed in, yet the level and owner id come from
            // ChatRoomManager's current room, not mRoom.
            case 40120309:
                if(mRoom == null){
                    break;
                }
                Activity topActivity = AppContext.getTopActivity();

                //房间等级
                int roomlev = ChatRoomManager.getRoomLevel();
                //房间id
                int roomId = ChatRoomManager.getRoom().getOwnerId();
                if (mIsUpGlide){
                    RoomEntryManager.joinRandomRoom(topActivity, 4, roomlev, roomId);
                }else {
                    RoomEntryManager.joinRandomRoom(topActivity, 5, roomlev, roomId);
                }
                break;
            // The pending runnable is cancelled first so the join is not requested a second time
            // by the timer.
            case 40120318:
                if (mConnectRunnable != null) {
                    getHandler().removeCallbacks(mConnectRunnable);
                    mConnectRunnable = null;
                }
                mRootView.setBackgroundResource(R.drawable.bg_room_temp_switch);
                Activity topActivity2 = AppContext.getTopActivity();

                //房间等级
                int roomlev2 = ChatRoomManager.getRoomLevel();
                //房间id
                int roomId2 = ChatRoomManager.getRoom().getOwnerId();
                if (mIsUpGlide){
                    RoomEntryManager.joinRandomRoom(topActivity2, 4, roomlev2, roomId2);
                }else {
                    RoomEntryManager.joinRandomRoom(topActivity2, 5, roomlev2, roomId2);
                }
                MessageProxy.sendEmptyMessage(40120317);
                break;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the transition screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRoom = (Room) getIntent().getExtras().get(JOIN_ROOM);
        mScrollDuration = getIntent().getIntExtra(SCROLL_TIME, 1);
        mIsUpGlide = getIntent().getExtras().getBoolean(IS_UP_GLIDE);
        setContentView(R.layout.ui_temp_room_switch);
        mRootView = findViewById(R.id.root_layout);


        registerMessages(mMessages);
    }

    /**
     * A failure in super.onResume is rethrown with the class name added. Each resume removes any
     * pending task before posting a new one, so at most one is waiting; e.g. resuming twice within
     * a second still yields a single 40120318.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            throw new RuntimeException("Unable to resume activity " + RoomTempSwitchUI.class.getSimpleName() + " e = " + e.toString(), e);
        }
        if (mConnectRunnable != null) {
            getHandler().removeCallbacks(mConnectRunnable);
        }
        mConnectRunnable = new ConnectRunnable();
        getHandler().postDelayed(mConnectRunnable, 1000);
    }

    /**
     * Static, so it holds no reference to the activity; it only broadcasts the code that
     * handleMessage reacts to through the registration made in onCreate.
     */
    private static class ConnectRunnable implements Runnable {

        @Override
        public void run() {
            MessageProxy.sendEmptyMessage(40120318);
        }
    }
}
