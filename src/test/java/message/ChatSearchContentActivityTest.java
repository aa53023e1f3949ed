/*
 * Exercises the in-chat text search against a real local message table under Robolectric. setUp
 * opens the user's databases, stores three messages from the peer and one from another user, then
 * opens the search screen through its static starter. Each test types a word, fires the search
 * action and waits for the database thread and main looper before checking the list, the empty
 * text or the intent a row starts. The seed data makes "lunch" match the peer's seq 1 and 3,
 * whatever the case, while seq 4 belongs to another user and must stay out.
 */
package message;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import booter.BehindTheGuard;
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
import org.robolectric.shadows.ShadowLooper;

/** Searching the text of one private chat: the rows come from the local message table, a row opens the chat at it. */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchContentActivityTest {

    /**
     * Peer whose chat is searched; the 2002 in setUp is a different user whose matching message
     * must not be listed.
     */
    private static final int PEER = 2001;

    private ChatSearchContentActivity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // The databases must be open before the message table is fetched; 5001 is the local user
        // id they are opened under.
        openDatabases(5001);
        MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        // Seq 3 is the newest of the peer's "lunch" messages and is the one the first result row
        // is expected to carry.
        table.saveMessage(text(PEER, 1, "lunch at noon?"));
        table.saveMessage(text(PEER, 2, "see you"));
        table.saveMessage(text(PEER, 3, "LUNCH was great"));
        table.saveMessage(text(2002, 4, "lunch with someone else"));

        // A plain activity acts as the caller so the starter's intent can be captured from its
        // shadow and used to build the real screen.
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatSearchContentActivity.start(chat, PEER);
        Intent next = Shadows.shadowOf(chat).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatSearchContentActivity.class, next).setup().get();
    }

    /**
     * The local databases of a user, opened as AppBootstrap.initLocalDatabases opens them for the last
     * logged-in user: the shared config database, then the user's common, message and friend-update ones.
     */
    private static void openDatabases(int userId) {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.init(new DbConfig(app));
        List<DatabaseTable> tables = new ArrayList<>();
        // Tables handed to DbCommon; the message table is not among them and is reached through
        // AppDatabase in setUp.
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
     * Builds a text message of media type 0 for the given user, reusing seqId as the sms id so
     * each seeded row is distinct.
     */
    private static Message text(int userId, int seqId, String text) {
        Message message = new Message();
        message.setUserId(userId);
        message.setSeqId(seqId);
        message.setSmsId(seqId);
        message.setMediaType(0);
        message.addData(new TextData(text));
        return message;
    }

    /** The query runs on the database thread and its rows come back through the main looper. */
    private static void settle() throws InterruptedException {
        // A no-op queued behind the query on the single database thread; a single thread runs
        // tasks in order, so when it counts down the query has finished.
        CountDownLatch drained = new CountDownLatch(1);
        Dispatcher.runOnDBSingleThread(drained::countDown);
        // The timeout result is ignored, so a slow query shows up as a failed assertion instead of
        // a hang.
        drained.await(5, TimeUnit.SECONDS);
        // Runs the delivery of rows that the query posted back to the main thread.
        ShadowLooper.idleMainLooper();
    }

    private void search(String word) throws InterruptedException {
        EditText edit = screen.findViewById(R.id.search_edit_text);
        edit.setText(word);
        // Fires the search through the editor's search action, as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void findsThePeersMessagesNewestFirstAndOpensTheChatAtOne() throws Exception {
        // The spaces around the word are expected to be trimmed: the keyword carried into the chat
        // is "lunch", and "LUNCH was great" still matches.
        search(" lunch ");
        RecyclerView results = screen.findViewById(R.id.recycler_view);
        // Two rows, the peer's seq 1 and 3; "see you" and the other user's message are left out.
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());

        // Measuring and laying out give the RecyclerView real children, so a view holder exists at
        // position 0 to click.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("message.c2c.ChatUINew", chat.getComponent().getClassName());
        assertEquals(PEER, chat.getIntExtra("userId", 0));
        message.model.ChatSearchBean at = (message.model.ChatSearchBean) chat.getSerializableExtra("extra_search_data");
        assertEquals(message.model.ChatSearchBean.SEARCH_KEYWORD, at.getSearchType());
        assertEquals("lunch", at.getSearchKeyword());
        // Position 0 holds seq 3, the newest match, so the list is expected newest first.
        assertEquals(3, at.getSearchSeqId());
    }

    @Test
    public void nothingFoundShowsTheEmptyText() throws Exception {
        search("dinner");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void clearingTheFieldBeforeTheRowsArriveKeepsTheListEmpty() throws Exception {
        EditText edit = screen.findViewById(R.id.search_edit_text);
        edit.setText("lunch");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The field is cleared right after the search fires, before the database thread has
        // answered.
        edit.setText("");
        settle();
        RecyclerView results = screen.findViewById(R.id.recycler_view);
        // Rows that did come back would be diffed off the main thread before they show.
        for (int i = 0; i < 50 && results.getAdapter().getItemCount() == 0; i++) {
            // Up to 50 polls of 20 ms, about one second, give any late rows time to appear before
            // asserting that none did.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
