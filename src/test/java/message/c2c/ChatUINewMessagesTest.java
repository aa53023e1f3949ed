/*
 * Runs a signed-in private chat end to end under Robolectric, with the native bridge replaced by a
 * recorder. The test opens the user's databases and swaps PpcpBridge's static client for one that
 * logs every request and answers with an empty string. It then signs the master in, opens the chat
 * and drives its input box: typing swaps the plus button for send, and sending shows the message
 * and empties the box. Inbound events are pushed by calling the bridge's private
 * dispatchToListener through reflection, first a honor-info reply and then a received message,
 * with the list and the repository's latest message checked after each.
 */
package message.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import booter.AppBootstrap;
import booter.BehindTheGuard;
import chat.message.ChatRepository;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import common.widget.inputbox.ChatInputRecorderBox;
import database.DbConfig;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import message.c2c.recycler.ChatRecycleViewAdapterNew;
import message.model.Message;
import message.model.TextData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A signed-in user's open private chat: its bar shows send only while the box holds text; the text they send shows at
 * once, and one the peer sends arrives in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUINewMessagesTest {

    /**
     * The local user: the databases are opened under this id, and the simulated inbound message is
     * addressed to it.
     */
    private static final int ME = 5001;
    private static final int PEER = 2002;

    @Test
    public void aSentTextAndAReceivedOneShowInTheOpenChat() throws Exception {
        // startedApp returns the application that the databases below are built with.
        Application app = BehindTheGuard.startedApp();
        DatabaseManager.init(new DbConfig(app));
        List<Database> databases = new ArrayList<>();
        // DbCommon gets no extra tables in this test.
        databases.add(new DbCommon(app, ME, new ArrayList<>()));
        databases.add(new AppDatabase(app, ME));
        databases.add(new FriendUpdDatabase(app, ME));
        DatabaseManager.init(databases);
        List<String> sent = new ArrayList<>();
        // client is a private static field, so it is set by reflection on null; from then on every
        // request the app makes lands in sent.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                // Requests can come from worker threads, so appends take the list's lock.
                synchronized (sent) {
                    sent.add(func + " " + json);
                }
                // Every request is answered with an empty string.
                return "";
            }
        });
        MasterManager.getMaster().setUserId(ME);
        // Runs the app's login path for ME after the master's id is set; settle then lets the work
        // it queues finish.
        AppBootstrap.getCallback().onMasterLogin(ME);
        settle();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatUINew.startActivity(host, PEER, false);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        ChatUINew chat = Robolectric.buildActivity(ChatUINew.class, next).setup().get();
        settle();
        RecyclerView list = chat.findViewById(R.id.refresh_recycler).findViewById(R.id.recycler_view);

        // dispatchToListener is private; its int, event name and JSON arguments carry a simulated
        // event from the native side.
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        ChatInputRecorderBox box = chat.findViewById(R.id.chat_input_new_box);
        View send = box.findViewById(R.id.chat_input_send_msg), plus = box.findViewById(R.id.chat_input_show_func);
        assertTrue(plus.isShown() && !send.isShown());  // an empty box: its plus, no send
        box.getEditText().setText("on my way");
        assertTrue(send.isShown() && !plus.isShown());
        send.performClick();
        settle();
        assertTrue(plus.isShown() && !send.isShown());  // sent, the box is empty again
        // One row, the sent message, since nothing was stored for this peer beforehand.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("on my way", text(ChatRepository.Companion.getInstance().getItem(PEER).getMessage()));
        // The sendMsg check below is made only after this honor-info event has been dispatched and
        // the threads have settled.
        dispatch.invoke(null, 0, "onQueryUserHonorInfo", "{\"_beQueryID\":" + ME + ",\"_honorInfo\":\"{\\\"uw\\\":3}\"}");
        settle();
        assertTrue(sent.stream().anyMatch(request -> request.startsWith("sendMsg") && request.contains("on my way")));

        // A received message from PEER, stamped with the current time in seconds, carrying "see
        // you soon" as its content.
        dispatch.invoke(null, ME, "onRecvMsg", "{\"_smsID\":9001,\"_leaveDT\":" + (System.currentTimeMillis() / 1000)
                + ",\"_senderID\":" + PEER + ",\"_senderName\":\"Amy\",\"_exInfo\":\"{}\",\"_smsType\":0,"
                + "\"_mediaType\":0,\"_smsContent\":\"see you soon\"}");
        settle();
        List<?> shown = ((ChatRecycleViewAdapterNew) list.getAdapter()).getItems();
        // The sent message stays first and the received one follows it.
        assertEquals("on my way", text((Message) shown.get(0)));
        assertEquals("see you soon", text((Message) shown.get(1)));
        assertEquals("see you soon", text(ChatRepository.Companion.getInstance().getItem(PEER).getMessage()));
    }

    private static String text(Message message) {
        return message.getData(TextData.class).getText();
    }

    /**
     * Thirty rounds of idling the main looper and sleeping 50 ms allow about 1.5 seconds for
     * worker threads to post results; nothing signals that they are done.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
