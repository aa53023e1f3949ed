package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.bridge.PpcpBridge;
import app.chatroom.room.RoomEntryManager;
import call.discover.RankUITest;
import booter.AppBootstrap;
import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import booter.Taps;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.core.widget.DanmakuInputBox;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import common.widget.FlyAnimWaitingDialog;
import data.store.FriendApplyTable;
import data.store.InteractionNotifyTable;
import database.DbConfig;
import database.table.function.RoomSkinTable;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import home.FrameworkUI;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Entering a chat room from the room list: the join request, the server's join reply, the room screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class RoomFrameworkUITest {

    private static final List<String[]> sent = new ArrayList<>();

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A reply or event handed to the app where the native client hands it. */
    public static void reply(String func, String json) throws Exception {
        Method m = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        m.setAccessible(true);
        m.invoke(null, 0, func, json);
        settle();
    }

    /** Signed in as user 1001: the user's databases open as after the sign-in reply, then the app's login step. */
    public static void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_PHONE_STATE);
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(new String[]{func, json});
                return "";
            }
        });
        MasterManager.getMaster().setUserId(1001);
        DatabaseManager.init(new DbConfig(app));
        List<DatabaseTable> tables = new ArrayList<>();
        tables.add(new InteractionNotifyTable());
        tables.add(new FriendApplyTable());
        tables.add(new RoomSkinTable());
        List<Database> databases = new ArrayList<>();
        databases.add(new DbCommon(app, 1001, tables));
        databases.add(new AppDatabase(app, 1001));
        databases.add(new FriendUpdDatabase(app, 1001));
        DatabaseManager.init(databases);
        AppBootstrap.getCallback().onMasterLogin(1001);
        settle();
    }

    /** The latest request of the func (the list lives on across the tests of one run). */
    public static String request(String func) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(func)) {
                return sent.get(i)[1];
            }
        }
        return null;
    }

    /**
     * (Also the start of the other room kinds' tests.) Signed in, a room of the given type and scene tapped in the room list, the join reply fed: the screen the
     * reply starts, set up and focused as on a device.
     */
    public static Activity enter(int roomType, int scene) throws Exception {
        BehindTheGuard.startedApp();
        signIn();
        Bundle saved = new Bundle();
        saved.putInt("save_state_current_tab", 3);
        FrameworkUI home = Robolectric.buildActivity(FrameworkUI.class)
                .create(saved).start().postCreate(saved).resume().visible().get();
        settle();
        Room room = new Room();
        room.setId(2002);
        room.setName("Night Talk");
        // What the room list does with a tapped room (RoomListBaseUINew.joinRoom, loader 1: join type 3)
        home.runOnUiThread(() -> RoomEntryManager.checkAndJoinRoom(home, new JoinRoom(room, 3)));
        settle();
        // The join waits for the master's honor (wealth, online time) that it sends along
        reply("onQueryUserHonorInfo", "{\"_beQueryID\":1001,\"_honorInfo\":\"{\\\"uw\\\":10,\\\"ug\\\":5}\"}");
        String join = request("joinChatRoom");
        assertNotNull(join);
        assertTrue(join, join.contains("\"_roomId\":2002"));

        reply("onSelfJoinChatRoom", "{\"_roomId\":2002,\"_chatRoomName\":\"Night Talk\",\"_ownerUserId\":2002,"
                + "\"_memberNum\":2,\"_roomType\":" + roomType + ",\"_roomScene\":" + scene + ",\"_seatsNum\":8,"
                + "\"_mapSeatMemberInfo\":[{\"_userID\":2002,\"_seatID\":0},{\"_userID\":3003,\"_seatID\":1}]}");
        // The reply starts the room screen through the app's threads: wait for it (bounded), whatever else home started
        Intent next = null;
        long until = System.currentTimeMillis() + 30_000;
        while (next == null && System.currentTimeMillis() < until) {
            Intent started = Shadows.shadowOf(home).getNextStartedActivity();
            if (started == null) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            } else if (started.getComponent() != null && BaseRoomFrameworkActivity.class
                    .isAssignableFrom(Class.forName(started.getComponent().getClassName()))) {
                next = started;
            }
        }
        assertNotNull("the join reply started no room screen", next);
        ActivityController<Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        controller.setup();
        controller.windowFocusChanged(true);
        settle();
        // Home, left behind the room, keeps none of the join's waiting dialogs
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof FlyAnimWaitingDialog && d.isShowing());
        }
        return controller.get();
    }

    @Test
    public void tappingARoomJoinsItAndTheJoinReplyOpensTheRoom() throws Exception {
        Activity ui = enter(0, 0);
        assertTrue(ui instanceof RoomFrameworkUI);
        assertEquals("Night Talk", ((TextView) ui.findViewById(R.id.tvRoomName)).getText().toString());
        ViewGroup seats = ui.findViewById(R.id.chat_room_seat_layout);
        assertTrue(seats.isShown());
        assertTrue(seats.getChildCount() > 0);
    }

    @Test
    public void aTextTypedInTheRoomIsSentAndListedOnTheChatPage() throws Exception {
        Activity ui = enter(0, 0);
        // The room's lookups of the users' cards and honor hold the shared pool until answered
        for (int id : new int[]{1001, 2002}) {
            reply("onQueryUserAccountState", "{\"_beQueryID\":" + id + "}");
            reply("onQueryUserCard", "{\"_beQueryID\":" + id + ",\"_name\":\"u" + id + "\",\"_propertyToken\":1,\"_voiceIntro\":0}");
        }
        for (int id : new int[]{0, 1001, 2002}) {
            reply("onQueryUserHonorInfo", "{\"_beQueryID\":" + id + ",\"_honorInfo\":\"{}\"}");
        }
        // The bar's button opens the input; the keyboard it raises resizes the window, which hands the box its offset
        Taps.tap(ui.findViewById(R.id.chat_room_main_danmaku));
        DanmakuInputBox box = ui.findViewById(R.id.danmaku_input_box);
        box.onVerticalSwipe((int) (260 * ui.getResources().getDisplayMetrics().density));
        settle();
        EditText input = ui.findViewById(R.id.danmaku_input);
        assertTrue(inWindow(input));
        Taps.tap(input);
        input.setText("hello all");
        Taps.tap(ui.findViewById(R.id.danmaku_send));
        settle();
        String sms = request("sendDaoDaoSMS");
        assertNotNull(sms);
        assertTrue(sms, sms.contains("\"_content\":\"hello all\""));
        // The room's chat page, swiped to, lists it
        ((ViewPager) ui.findViewById(R.id.room_framework_viewpager)).setCurrentItem(2, false);
        settle();
        RecyclerView list = ui.findViewById(R.id.daodao_listview);
        assertEquals(1, list.getAdapter().getItemCount());
        // and its row reads the text, inside the window
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertTrue(shows(row, "hello all"));
        assertTrue(inWindow(row));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theChatPagesSendLabelReadsOnItsButtonEmptyAndTyped() throws Exception {
        Activity ui = enter(0, 0);
        ((ViewPager) ui.findViewById(R.id.room_framework_viewpager)).setCurrentItem(2, false);
        settle();
        View box = ui.findViewById(R.id.daodao_input_box);
        TextView send = box.findViewById(R.id.chat_input_send_msg);
        View window = ui.getWindow().getDecorView();
        assertFalse(send.isEnabled());
        assertTrue(RankUITest.contrastOnWindow(window, send, send.getCurrentTextColor()) >= 3);
        EditText input = box.findViewById(R.id.chat_input_box_edit_text);
        Taps.tap(input);
        input.setText("hello");
        settle();
        assertTrue(send.isEnabled());
        assertTrue(RankUITest.contrastOnWindow(window, send, send.getCurrentTextColor()) >= 3);
    }

    /** Whether the view is shown and lies whole inside its window. */
    public static boolean inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight();
    }

    @Test
    public void tappingAnEmptySeatAsksForIt() throws Exception {
        Activity ui = enter(0, 0);
        View seat = ui.findViewById(R.id.chat_room_seat_layout).findViewWithTag(3);
        View avatar = seat.findViewById(R.id.chat_room_seat_avatar);
        long now = SystemClock.uptimeMillis();
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        String change = request("changeSeatState");
        assertNotNull(change);
        assertTrue(change, change.contains("\"_userSeat\":3"));
    }

    /** Whether a shown text view of the window reads the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
