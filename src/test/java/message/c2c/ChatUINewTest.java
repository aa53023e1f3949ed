/*
 * Tests the private chat screen against real local databases under Robolectric. setUp opens the
 * user's databases, clears the drafts, stores two messages from the peer, clears the unread state
 * and waits for the worker threads. open starts the chat through its static starter from a plain
 * messages activity and waits again. The tests check that the stored messages show and that a sent
 * text adds a row and empties the box. They also check that the send button sends on a phone-sized
 * window, and that leaving with text saves it as the chat's draft, which a reopened chat restores.
 */
package message.c2c;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import booter.BehindTheGuard;
import chat.message.ChatRepository;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;
import data.store.FriendApplyTable;
import data.store.InteractionNotifyTable;
import database.DbConfig;
import database.table.function.MessageTable;
import database.table.function.RoomSkinTable;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import message.model.Message;
import message.model.TextData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The private chat: it shows the stored messages with the peer, sends what is typed, and keeps unsent text as a draft. */
@RunWith(RobolectricTestRunner.class)
public class ChatUINewTest {

    /**
     * Peer of the chat; every stored message is from this user, and the draft is looked up under
     * it.
     */
    private static final int PEER = 2001;

    /**
     * Plain activity used as the caller for every open(), so each start's intent is read from its
     * shadow.
     */
    private FragmentActivity messages;

    @Before
    public void setUp() throws InterruptedException {
        BehindTheGuard.startedApp();
        openDatabases(5001);
        // Drafts are cleared first so one left by an earlier test can neither fill the box nor
        // satisfy the draft assertion.
        draft.DraftBoxManager.Companion.getInstance().getDrafts().clear();
        MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        // Two stored messages from PEER with leave times 100 and 200; they are the two rows the
        // chat is expected to open with.
        table.saveMessage(received(1, 100, "hello"));
        table.saveMessage(received(2, 200, "are you there?"));
        // Clears the unread state after the saves, so the chat opens with nothing unread.
        ChatRepository.Companion.getInstance().clearUnread();
        settle();
        messages = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The user's local databases, opened as AppBootstrap.initLocalDatabases opens them for the last logged-in user. */
    private static void openDatabases(int userId) {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.init(new DbConfig(app));
        List<DatabaseTable> tables = new ArrayList<>();
        tables.add(new InteractionNotifyTable());
        tables.add(new FriendApplyTable());
        tables.add(new RoomSkinTable());
        List<Database> databases = new ArrayList<>();
        databases.add(new DbCommon(app, userId, tables));
        databases.add(new AppDatabase(app, userId));
        databases.add(new FriendUpdDatabase(app, userId));
        DatabaseManager.init(databases);
    }

    /**
     * Builds a message from PEER with IO type 1 and media type 0, reusing seqId as the sms id and
     * taking the given leave time and text.
     */
    private static Message received(int seqId, int leaveDT, String text) {
        Message message = new Message();
        message.setUserId(PEER);
        message.setIOType(1);
        message.setSeqId(seqId);
        message.setSmsId(seqId);
        message.setLeaveDT(leaveDT);
        message.setMediaType(0);
        message.addData(new TextData(text));
        return message;
    }

    /** Messages are read and stored on the worker threads; their results come back through the main looper. */
    private static void settle() throws InterruptedException {
        // Repeated three times so work that one round's results queue onto the threads is drained
        // by the next round.
        for (int i = 0; i < 3; i++) {
            CountDownLatch db = new CountDownLatch(1);
            Dispatcher.runOnDBSingleThread(db::countDown);
            // Timeouts are ignored; a stuck thread shows up as a failed count instead of a hang.
            db.await(5, TimeUnit.SECONDS);
            CountDownLatch common = new CountDownLatch(1);
            Dispatcher.runOnCommonThread(common::countDown);
            common.await(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle later.
     */
    private ActivityController<ChatUINew> open() throws InterruptedException {
        ChatUINew.startActivity(messages, PEER, false);
        Intent next = Shadows.shadowOf(messages).getNextStartedActivity();
        // setup() takes the chat through create, start and resume; settle then lets the stored
        // messages load into the list.
        ActivityController<ChatUINew> chat = Robolectric.buildActivity(ChatUINew.class, next).setup();
        settle();
        return chat;
    }

    @Test
    public void showsTheStoredMessagesAndSendsWhatIsTyped() throws InterruptedException {
        ChatUINew chat = open().get();
        RecyclerView list = chat.findViewById(R.id.refresh_recycler).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        EditText box = chat.findViewById(R.id.chat_input_new_box).findViewById(R.id.chat_input_box_edit_text);
        box.setText("on my way");
        // Calls the screen's send method directly with the box's text, without going through the
        // send button.
        chat.sendText(box.getText());
        settle();

        // The sent text adds a third row, and the box is expected to be empty afterwards.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("", box.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onAPhonesWindowTheTypedTextIsSentByTappingSendWhereItLies() throws InterruptedException {
        ChatUINew chat = open().get();
        View input = chat.findViewById(R.id.chat_input_new_box);
        // The field is tapped first, as a user would before typing.
        tap(input.findViewById(R.id.chat_input_box_edit_text));
        ((EditText) input.findViewById(R.id.chat_input_box_edit_text)).setText("on my way");
        // Taps the send button, which the configured phone window gives a real size and place.
        tap(input.findViewById(R.id.chat_input_send_msg));
        settle();

        RecyclerView list = chat.findViewById(R.id.refresh_recycler).findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingWithTypedTextKeepsItAsTheChatsDraft() throws InterruptedException {
        ActivityController<ChatUINew> chat = open();
        EditText box = chat.get().findViewById(R.id.chat_input_new_box).findViewById(R.id.chat_input_box_edit_text);
        box.setText("see you at");
        // Takes the chat down to destroy with text still in the box; settle lets the saved draft
        // reach the repository.
        chat.pause().stop().destroy();
        settle();

        // The draft is read from the repository's item for PEER.
        assertEquals("see you at", ChatRepository.Companion.getInstance().getItem(PEER).getDraft().getMsg());

        // A second open from the same host; its box must come back filled with the draft.
        ChatUINew again = open().get();
        EditText restored = again.findViewById(R.id.chat_input_new_box).findViewById(R.id.chat_input_box_edit_text);
        assertEquals("see you at", restored.getText().toString());
    }
}
