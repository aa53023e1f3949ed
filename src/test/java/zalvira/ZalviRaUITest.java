/*
 * Drives the chat hall screen against a fake native client. The bridge's static client field is
 * swapped for one that records each request, and server callbacks are faked by invoking the
 * bridge's private dispatcher. The test sets up user databases and login for user 1001 and opens
 * the hall with its room extras. It then answers the join, delivers a two-message history and a
 * message that mentions the user, and finally sends text. Each step checks either what the screen
 * requested or what it shows.
 */
package zalvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.analytics.UserHonorCache;
import app.bridge.PpcpBridge;
import booter.AppBootstrap;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import database.DbConfig;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat hall (no screen of this version starts it; opened with the extras it reads): it joins the hall, lists the
 * history the server sends, shows the @-me bar for a message naming the user (a tap on it closes it), refuses an empty
 * text and sends a text.
 */
@RunWith(RobolectricTestRunner.class)
public class ZalviRaUITest {

    /**
     * The logged-in user id, and also the id the mention message names in its ats list.
     */
    private static final int ME = 1001;

    /**
     * Calls the bridge's private static dispatchToListener with a leading 0 and the callback name
     * and JSON, as a reply from the client would arrive. It then idles the main looper for about
     * one second so the posted handling runs.
     */
    private static void reply(String func, String json) throws Exception {
        Method m = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        m.setAccessible(true);
        m.invoke(null, 0, func, json);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void joinsListsTheHistoryShowsTheMentionAndSendsText() throws Exception {
        Application app = BehindTheGuard.startedApp();
        // The database manager is initialised twice: first with its config, then with the per-user
        // databases for ME.
        DatabaseManager.init(new DbConfig(app));
        List<Database> databases = new ArrayList<>();
        databases.add(new DbCommon(app, ME, new ArrayList<>()));
        databases.add(new AppDatabase(app, ME));
        databases.add(new FriendUpdDatabase(app, ME));
        DatabaseManager.init(databases);
        MasterManager.getMaster().setUserId(ME);
        AppBootstrap.getCallback().onMasterLogin(ME);
        UserHonor honor = new UserHonor();
        honor.setUserId(ME);
        UserHonorCache.cacheHonor(honor);
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        // The fake returns an empty string for every request, so every reply the screen handles
        // comes only through reply.
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });

        Intent intent = new Intent(app, ZalviRaUI.class).putExtra(ZalviRaUI.EXTRA_ROOM_ID, 1)
                .putExtra(ZalviRaUI.EXTRA_ROOM_TYPE, ZalviRaUI.EXTRA_COMMON_CHAT_HALL);
        ZalviRaUI ui = Robolectric.buildActivity(ZalviRaUI.class, intent).setup().visible().get();
        reply("onJoinPublicRoom", "{\"_roomID\":1,\"_sendCoin\":10,\"_freeCnt\":3}");
        // The screen must have asked to join room 1 and for the room's history.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("joinPublicRoom ") && s.contains("\"_roomID\":1")));
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("getPublicRoomHistoryMsg ")));

        // One history entry; msg_content is itself JSON inside a string, so its quotes are escaped
        // twice, once for the JSON and once for Java.
        String entry = "{\"sender_id\":%d,\"sender_name\":\"%s\",\"send_dt\":1765700000,\"sms_id\":%d,\"msg_type\":0,"
                + "\"media_type\":0,\"msg_content\":\"{\\\"c\\\":\\\"%s\\\"}\",\"ex_info\":\"\"}";
        reply("onGetPublicRoomHistoryMsg", "{\"_roomID\":1,\"_isFinish\":1,\"_list\":[" + String.format(entry, 2002, "Amy", 11, "hello all")
                + "," + String.format(entry, 2003, "Bo", 12, "hi Amy") + "]}");
        // Two entries in, two list rows out.
        assertEquals(2, ((PtrWithListView) ui.findViewById(R.id.list_message)).getListView().getCount());

        assertEquals(View.GONE, ui.findViewById(R.id.layout_alt).getVisibility());
        // The ats list inside _exInfo names user 1001, the logged-in user, so the @-me bar must
        // appear.
        reply("onRecvPublicRoomMsg", "{\"_roomID\":1,\"_senderID\":2002,\"_senderName\":\"Amy\",\"_sendDT\":1765700020,\"_smsID\":13,"
                + "\"_msgType\":0,\"_mediaType\":0,\"_msgContent\":\"{\\\"c\\\":\\\"@me hey\\\"}\","
                + "\"_exInfo\":\"{\\\"ats\\\":[{\\\"at\\\":1001,\\\"atn\\\":\\\"me\\\",\\\"alttype\\\":1}]}\"}");
        assertEquals(View.VISIBLE, ui.findViewById(R.id.layout_alt).getVisibility());
        Taps.tap(ui.findViewById(R.id.layout_alt));
        assertEquals(View.GONE, ui.findViewById(R.id.layout_alt).getVisibility());

        // the send icon lies past the window's right edge in the generated input row, so it is clicked, not tapped
        ui.findViewById(R.id.chat_input_send_msg).performClick();
        // Sending with an empty box must only show the empty-content toast.
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.message_toast_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) ui.findViewById(R.id.chat_input_box_edit_text)).setText("good morning");
        ui.findViewById(R.id.chat_input_send_msg).performClick();
        // The typed text must reach the client in a sendPublicRoomMsg request.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("sendPublicRoomMsg ") && s.contains("good morning")));
    }
}
