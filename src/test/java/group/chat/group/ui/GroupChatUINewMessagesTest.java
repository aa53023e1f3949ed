package group.chat.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import app.chat.grouphistory.GroupChatManager;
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
import group.chat.model.GroupMessage;
import message.model.Message;
import message.model.TextData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A signed-in member's group chat, opened as the group list opens it: the text they send shows at once, and one a member sends arrives. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatUINewMessagesTest {

    private static final int ME = 5001;
    private static final int GROUP = 701;

    @Test
    public void aSentTextAndAReceivedOneShowInTheGroupChat() throws Exception {
        Application app = BehindTheGuard.startedApp();
        DatabaseManager.init(new DbConfig(app));
        List<Database> databases = new ArrayList<>();
        databases.add(new DbCommon(app, ME, new ArrayList<>()));
        databases.add(new AppDatabase(app, ME));
        databases.add(new FriendUpdDatabase(app, ME));
        DatabaseManager.init(databases);
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                synchronized (sent) {
                    sent.add(func + " " + json);
                }
                return "";
            }
        });
        MasterManager.getMaster().setUserId(ME);
        AppBootstrap.getCallback().onMasterLogin(ME);
        settle();
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(null, 0, "onGetMyGroupList", "{\"_isEnd\":1,\"_list\":[{\"_groupID\":" + GROUP
                + ",\"_groupName\":\"Hikers\",\"_curMemberCnt\":5,\"_isMember\":1}]}");
        dispatch.invoke(null, 0, "onGetGroupInfo", "{\"_groupID\":" + GROUP + ",\"_groupName\":\"Hikers\",\"_curMemberCnt\":5,\"_isMember\":1}");
        settle();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupChatUINew.startActivity(host, GROUP);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        GroupChatUINew chat = Robolectric.buildActivity(GroupChatUINew.class, next).setup().get();
        settle();
        RecyclerView list = chat.findViewById(R.id.refresh_recycler).findViewById(R.id.recycler_view);
        ChatInputRecorderBox box = chat.findViewById(R.id.chat_input_new_box);
        box.getEditText().setText("on my way");
        box.findViewById(R.id.chat_input_send_msg).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("on my way", text(ChatRepository.Companion.getInstance().getItem(GROUP).getMessage()));
        assertTrue(sent.stream().anyMatch(request -> request.startsWith("sendGroupSms") && request.contains("on my way")));

        dispatch.invoke(null, 0, "onNotifyGroupSms", "{\"_groupID\":" + GROUP + ",\"_smsID\":9001,\"_sendDT\":"
                + (System.currentTimeMillis() / 1000) + ",\"_senderID\":2002,\"_senderName\":\"Amy\",\"_masterID\":2002,"
                + "\"_exInfo\":\"{}\",\"_mediaType\":0,\"_content\":\"see you soon\"}");
        settle();
        List<GroupMessage> shown = GroupChatManager.INSTANCE.getMessages(GROUP);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("on my way", text(shown.get(0)));
        assertEquals("see you soon", text(shown.get(1)));
        assertEquals("see you soon", text(ChatRepository.Companion.getInstance().getItem(GROUP).getMessage()));
    }

    private static String text(Message message) {
        return message.getData(TextData.class).getText();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
