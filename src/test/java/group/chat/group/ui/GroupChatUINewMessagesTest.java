/*
 * Robolectric tests that sign a user in as member 5001 of one group, with real user databases and
 * a recording bridge client, then drive the group chat. Replies and pushes are fed in by invoking
 * the bridge's private dispatch method with a callback name and JSON. The first test types and
 * sends a text, then receives one. The second pushes two texts before any chat exists and opens
 * the chat from the group list. settle and until pump the main looper with real sleeps because
 * some of the work runs on other threads.
 */
package group.chat.group.ui;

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
import java.util.function.BooleanSupplier;

import app.bridge.PpcpBridge;
import app.chat.grouphistory.GroupChatManager;
import booter.AppBootstrap;
import booter.BehindTheGuard;
import booter.Taps;
import call.discover.RankUITest;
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
import group.GroupListActivity;
import group.chat.model.GroupMessage;
import message.model.Message;
import message.model.TextData;
import noble.widget.NobleIconNameView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A signed-in member's group chat, opened as the group list opens it: its bar shows send only while the box holds
 * text; the text they send shows at once, and one a member sends arrives; the messages that arrived before the chat
 * opens (after the login's sync request) show in it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatUINewMessagesTest {

    /**
     * The user id both tests sign in with; the databases are also opened for this id.
     */
    private static final int ME = 5001;
    private static final int GROUP = 701;
    /** The second test's group: the chat manager's sessions live as long as the process. */
    private static final int OTHER_GROUP = 702;

    @Test
    public void aSentTextAndAReceivedOneShowInTheGroupChat() throws Exception {
        // Gets back every request the bridge was asked for, each as its function name, a space and
        // its JSON.
        List<String> sent = signedInMember(GROUP);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupChatUINew.startActivity(host, GROUP);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        GroupChatUINew chat = Robolectric.buildActivity(GroupChatUINew.class, next).setup().get();
        settle();
        RecyclerView list = chat.findViewById(R.id.refresh_recycler).findViewById(R.id.recycler_view);
        ChatInputRecorderBox box = chat.findViewById(R.id.chat_input_new_box);
        View send = box.findViewById(R.id.chat_input_send_msg), plus = box.findViewById(R.id.chat_input_show_func);
        assertTrue(plus.isShown() && !send.isShown());  // an empty box: its plus, no send
        box.getEditText().setText("on my way");
        assertTrue(send.isShown() && !plus.isShown());
        send.performClick();
        settle();
        assertTrue(plus.isShown() && !send.isShown());  // sent, the box is empty again
        // The sent text shows at once even though the bridge only ever returns empty strings.
        assertEquals(1, list.getAdapter().getItemCount());
        // The conversation list's entry for the group also takes the sent text as its latest
        // message.
        assertEquals("on my way", text(ChatRepository.Companion.getInstance().getItem(GROUP).getMessage()));
        assertTrue(sent.stream().anyMatch(request -> request.startsWith("sendGroupSms") && request.contains("on my way")));

        // A push from member 2002 with message id 9001, not from the signed-in user, so it shows
        // as a received text.
        push(GROUP, 9001, "see you soon");
        settle();
        List<GroupMessage> shown = GroupChatManager.INSTANCE.getMessages(GROUP);
        // Messages are kept oldest first: the sent text is at index 0 and the received one at
        // index 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("on my way", text(shown.get(0)));
        assertEquals("see you soon", text(shown.get(1)));
        assertEquals("see you soon", text(ChatRepository.Companion.getInstance().getItem(GROUP).getMessage()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // (the sender's name read on the chat's background)
    public void messagesThatArrivedBeforeTheChatOpensShowInIt() throws Exception {
        List<String> sent = signedInMember(OTHER_GROUP);
        // The login step must already have asked for the group's latest messages before any chat
        // opens.
        assertTrue(sent.stream().anyMatch(request -> request.startsWith("checkGroupLatestSms")));
        // Both texts arrive while no chat screen exists, so they must be kept until one opens.
        push(OTHER_GROUP, 9101, "trail is open");
        push(OTHER_GROUP, 9102, "meet at eight");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupListActivity.startActivity(host);
        // visible() attaches the window so the rows get real layout and the tap lands on them.
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // The group list reply is fed again after the list screen opens, so its rows come from a
        // reply it sees.
        myGroupList(OTHER_GROUP);
        RecyclerView rows = groups.findViewById(R.id.recyclerMyGroups);
        // Row 0 exists only after the main looper has run the adapter update, so the test polls
        // for it.
        until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        Taps.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        GroupChatUINew chat = Robolectric.buildActivity(GroupChatUINew.class,
                Shadows.shadowOf(groups).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.refresh_recycler).findViewById(R.id.recycler_view);
        // Waits for both pushed texts rather than settling for a fixed time, since they load off
        // the main thread.
        until(() -> list.getAdapter().getItemCount() >= 2);
        List<GroupMessage> shown = GroupChatManager.INSTANCE.getMessages(OTHER_GROUP);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("trail is open", text(shown.get(0)));
        assertEquals("meet at eight", text(shown.get(1)));
        NobleIconNameView sender = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_chat_room_group_chat_left_super_name);
        // The sender name's colour must reach a contrast of 3 against the chat window, as
        // RankUITest.contrastOnWindow measures it; this relies on the native graphics mode set
        // above.
        assertTrue(RankUITest.contrastOnWindow(chat.getWindow().getDecorView(), sender.getTextView(), sender.getTextView().getCurrentTextColor()) >= 3);
    }

    /** Signed in as a member of the group: the user's databases, the login step, the group list and the group's info. */
    private static List<String> signedInMember(int group) throws Exception {
        Application app = BehindTheGuard.startedApp();
        DatabaseManager.init(new DbConfig(app));
        List<Database> databases = new ArrayList<>();
        databases.add(new DbCommon(app, ME, new ArrayList<>()));
        databases.add(new AppDatabase(app, ME));
        databases.add(new FriendUpdDatabase(app, ME));
        DatabaseManager.init(databases);
        List<String> sent = new ArrayList<>();
        // Reflection swaps the bridge's static client for one that records each call and answers
        // with an empty string.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                // Requests can come from other threads, so each add is synchronized on the list.
                synchronized (sent) {
                    sent.add(func + " " + json);
                }
                return "";
            }
        });
        // The master's id is set before the login callback so the login step runs as user 5001.
        MasterManager.getMaster().setUserId(ME);
        AppBootstrap.getCallback().onMasterLogin(ME);
        settle();
        // The group list reply marks the user as a member before the group's info arrives.
        myGroupList(group);
        // The dispatch method is static, hence the null target; its arguments are 0, the callback
        // name and that callback's JSON.
        dispatcher().invoke(null, 0, "onGetGroupInfo", "{\"_groupID\":" + group + ",\"_groupName\":\"Hikers\",\"_curMemberCnt\":5,\"_isMember\":1}");
        settle();
        return sent;
    }

    /** The reply to getMyGroupList: the one group. */
    private static void myGroupList(int group) throws Exception {
        dispatcher().invoke(null, 0, "onGetMyGroupList", "{\"_isEnd\":1,\"_list\":[{\"_groupID\":" + group
                + ",\"_groupName\":\"Hikers\",\"_curMemberCnt\":5,\"_isMember\":1}]}");
    }

    private static Method dispatcher() throws Exception {
        // Looked up again on each call; its three parameters are an int, the callback name and the
        // JSON.
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        return dispatch;
    }

    /** A member's text pushed to the group. */
    private static void push(int group, long smsId, String content) throws Exception {
        // The content is pasted into the JSON unescaped, so it must hold no quotes or backslashes;
        // _sendDT is the current time in whole seconds.
        dispatcher().invoke(null, 0, "onNotifyGroupSms", "{\"_groupID\":" + group + ",\"_smsID\":" + smsId + ",\"_sendDT\":"
                + (System.currentTimeMillis() / 1000) + ",\"_senderID\":2002,\"_senderName\":\"Amy\",\"_masterID\":2002,"
                + "\"_exInfo\":\"{}\",\"_mediaType\":0,\"_content\":\"" + content + "\"}");
        settle();
    }

    private static String text(Message message) {
        return message.getData(TextData.class).getText();
    }

    /** Lets the main thread run until the condition holds (the table is read on other threads), 20 s at most. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each pump and stops once it holds or 20000 ms pass; on
        // timeout it returns quietly and leaves the asserts to fail.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds of idling, each with a 50 ms sleep, give other threads about 1.5 s to post
        // their work.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
