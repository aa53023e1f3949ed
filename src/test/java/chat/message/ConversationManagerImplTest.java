/*
 * Checks the chat repository's conversation list under Robolectric. Each test starts the app and
 * empties the shared repository instance. It then feeds messages through updateMessageStatus and
 * reads rows back by peer id, so the unread assertions show what each call's second argument (1, 0
 * or -1) does. Two tests open a user's local databases first. One rebuilds the list from stored
 * messages and drafts. The other reloads the list while the single database thread is held.
 */
package chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import data.store.FriendApplyTable;
import data.store.InteractionNotifyTable;
import database.DbConfig;
import database.table.function.RoomSkinTable;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import java.util.ArrayList;
import java.util.List;
import message.model.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the conversation list: one row per peer, its latest message, and its unread count. */
@RunWith(RobolectricTestRunner.class)
public class ConversationManagerImplTest {

    /**
     * The repository is a process-wide instance, so setUp clears it before every test; rows left
     * by an earlier test would otherwise change the counts asserted here.
     */
    private ChatRepository conversations;

    @Before
    public void setUp() {
        // The app is brought up before the repository instance is fetched.
        BehindTheGuard.startedApp();
        conversations = ChatRepository.Companion.getInstance();
        conversations.clearAll();
    }

    /**
     * The local databases of a user, opened as AppBootstrap.initLocalDatabases opens them for the last
     * logged-in user: the shared config database, then the user's common, message and friend-update ones.
     */
    private static void openDatabases(int userId) {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.init(new DbConfig(app));
        // Only these three tables go into the common database; the message table used later is
        // looked up in AppDatabase instead.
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
     * An unread (state 0) message from the peer with one text item; ioType, leaveDT and seqId vary
     * per test, and leaveDT is what decides which message a row shows.
     */
    private static Message message(int userId, int ioType, int leaveDT, int seqId) {
        Message message = new Message();
        message.setUserId(userId);
        message.setIOType(ioType);
        message.setState(0);
        message.setLeaveDT(leaveDT);
        message.setSeqId(seqId);
        message.addData(new message.model.TextData("hi"));
        return message;
    }

    @Test
    public void messagesOfOnePeerShareOneRowThatShowsTheLatest() {
        // Arrival order differs from time order: late comes last, but its leaveDT 150 is below
        // second's 200, so the row keeps second while each of the three adds to the unread count,
        // giving 3.
        Message first = message(3001, 1, 100, 1);
        Message second = message(3001, 1, 200, 2);
        Message late = message(3001, 1, 150, 3);
        conversations.updateMessageStatus(first, 1);
        conversations.updateMessageStatus(second, 1);
        conversations.updateMessageStatus(late, 1);

        assertEquals(1, conversations.getItemCount());
        assertSame(second, conversations.getItem(3001).getMessage());
        assertEquals(3, conversations.getItem(3001).getUnreadCount());
    }

    @Test
    public void onlyUnreadIncomingMessagesCountAndReadingClearsThem() {
        // Peer 3001 gets one incoming and one outgoing message (ioType 2, passed with 0), peer
        // 3002 one already read (state 1), peer 3003 one unread; only 3001's incoming and 3003's
        // count, so the total is 2.
        conversations.updateMessageStatus(message(3001, 1, 100, 1), 1);
        conversations.updateMessageStatus(message(3001, 2, 110, 2), 0);
        Message read = message(3002, 1, 120, 3);
        read.setState(1);
        conversations.updateMessageStatus(read, 1);
        conversations.updateMessageStatus(message(3003, 1, 130, 4), 1);

        assertEquals(1, conversations.getItem(3001).getUnreadCount());
        assertEquals(0, conversations.getItem(3002).getUnreadCount());
        assertEquals(2, conversations.getUnreadTotal());

        // After removeItemAt(3001) the row is still found by getItem, now with 0 unread, and the
        // total falls from 2 to 1.
        conversations.removeItemAt(3001);
        assertEquals(0, conversations.getItem(3001).getUnreadCount());
        assertEquals(1, conversations.getUnreadTotal());
    }

    @Test
    public void aRevokedUnreadMessageLowersTheCountButNotBelowZero() {
        // One message counted once and then revoked twice: the first -1 takes the count from 1 to
        // 0, and the second is held at 0 instead of reaching -1.
        Message message = message(3001, 1, 100, 1);
        conversations.updateMessageStatus(message, 1);
        conversations.updateMessageStatus(message, -1);
        conversations.updateMessageStatus(message, -1);
        assertEquals(0, conversations.getItem(3001).getUnreadCount());
    }

    @Test
    public void officialSystemAndRoomAccountsGetTheirOwnTypes() {
        // The three messages differ only in peer id, so the row types asserted below (7, 6 and 5
        // for 10000, 10001 and 10002) follow from the id alone.
        conversations.updateMessageStatus(message(10000, 1, 100, 1), 1);
        conversations.updateMessageStatus(message(10001, 1, 100, 2), 1);
        conversations.updateMessageStatus(message(10002, 1, 100, 3), 1);
        assertEquals(7, conversations.getItem(10000).getType());
        assertEquals(6, conversations.getItem(10001).getType());
        assertEquals(5, conversations.getItem(10002).getType());
    }

    @Test
    public void atTheImStartTheListIsReadFromTheStoredMessagesAndDrafts() {
        // User 5001's databases are opened so the message table exists; three stored messages and
        // one draft are written, and after clearUnread the list holds rows built from them.
        openDatabases(5001);
        database.table.function.MessageTable table = cn.velmeria.common.torvedor.db.DatabaseManager.getDataTable(
                farm.friend.diff.AppDatabase.class, database.table.function.MessageTable.class);
        // Both of peer 3001's stored messages are incoming and unread, so its row counts 2 and
        // shows seqId 2, the later leaveDT; peer 3002's only message is outgoing (ioType 2) and
        // counts nothing.
        Message older = stored(3001, 1, 1, 100, 0);
        Message newer = stored(3001, 2, 1, 200, 0);
        table.saveMessage(older);
        table.saveMessage(newer);
        table.saveMessage(stored(3002, 3, 2, 150, 0));
        // The draft box is a shared instance, so its drafts are cleared first; the draft for 3003,
        // a peer with no message, still gets its own row, making three.
        draft.DraftBoxManager.Companion.getInstance().getDrafts().clear();
        draft.DraftBoxManager.Companion.getInstance().saveDraft(1, 3003, "see you at", null, null);

        conversations.clearUnread();

        assertEquals(3, conversations.getItemCount());
        assertEquals(2, conversations.getItem(3001).getMessage().getSeqId());
        assertEquals(2, conversations.getItem(3001).getUnreadCount());
        assertEquals(0, conversations.getItem(3002).getUnreadCount());
        assertEquals("see you at", conversations.getItem(3003).getDraft().getMsg());
    }

    /**
     * Sets smsId to the seqId and media type 0, and adds a second text item on top of the one
     * message() already adds.
     */
    private static Message stored(int userId, int seqId, int ioType, int leaveDT, int state) {
        Message message = message(userId, ioType, leaveDT, seqId);
        message.setSmsId(seqId);
        message.setMediaType(0);
        message.setState(state);
        message.addData(new message.model.TextData("hi"));
        return message;
    }

    @Test
    public void extraInfoRecordedJustBeforeTheListReloadsIsKept() throws Exception {
        // A reload runs first; then a task that waits on the latch is queued on the single
        // database thread, so nothing queued after it can run until the finally block counts the
        // latch down.
        openDatabases(5002);
        conversations.reload();
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        // (the database thread is still busy with earlier work, so the new row is not written yet)
        cn.velmeria.common.torvedor.thread.Dispatcher.runOnDBSingleThread(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        try {
            // The info is recorded and the list reloaded while the database thread is held, so no
            // write can have happened yet; getExtraInfo still returns an equal info afterwards.
            message.model.MessageExInfo info = new message.model.MessageExInfo(3001, 0, 4, 1L);
            conversations.updateExtraInfo(info);
            conversations.reload();
            assertEquals(info, conversations.getExtraInfo(3001, 0));
        } finally {
            // Counting down in finally frees the database thread even when the assertion fails, so
            // later tests are not left blocked.
            busy.countDown();
        }
    }

    @Test
    public void leavingAGroupTakesItsRowAway() {
        // A group message for group 55 from member 3001 makes a row keyed by the group id, of type
        // 2; removeGroup drops that row, so getItem then returns null.
        group.chat.model.GroupMessage inGroup = new group.chat.model.GroupMessage(55, 3001);
        inGroup.addData(new message.model.TextData("hi all"));
        conversations.updateMessageStatus(inGroup, 1);
        assertEquals(2, conversations.getItem(55).getType());
        conversations.removeGroup(55);
        assertNull(conversations.getItem(55));
    }
}
