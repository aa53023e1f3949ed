/*
 * Builds the app's databases: a config database plus three per-user databases for user 1001. They
 * are handed to DatabaseManager.init, and each test then finds tables by database and table class.
 * The first test opens every database file read-only and checks sqlite_master for each declared
 * table. The others cover message paging, read marking, literal LIKE search, room caching, session
 * id persistence across master saves, and per-type search history. The last checks that lookups
 * still work after a database whose table list throws.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import booter.BehindTheGuard;
import chatroom.core.model.Room;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import data.store.FriendApplyTable;
import data.store.InteractionNotifyTable;
import database.table.function.MessageTable;
import database.table.function.RoomSkinTable;
import database.table.function.RoomTable;
import database.table.function.SearchHistoryTable;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import message.model.Message;
import message.model.TextData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import search.model.SearchHistory;

/** The local databases, opened as the app opens them at start (config) and at login (the user's own). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTablesTest {

    /**
     * Owner id for the per-user databases; the session test sets the master's user id to the same
     * value.
     */
    private static final int USER = 1001;
    /**
     * Kept so the creation test walks exactly the databases that were registered.
     */
    private final List<Database> databases = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = BehindTheGuard.startedApp();
        databases.add(new DbConfig(app));
        List<DatabaseTable> common = new ArrayList<>();
        common.add(new InteractionNotifyTable());
        common.add(new FriendApplyTable());
        common.add(new RoomSkinTable());
        // The common database is given its table list here; the creation test reaches these tables
        // through getAllTables.
        databases.add(new DbCommon(app, USER, common));
        databases.add(new AppDatabase(app, USER));
        databases.add(new FriendUpdDatabase(app, USER));
        // Registers the databases; every later lookup in these tests goes through DatabaseManager.
        DatabaseManager.init(databases);
    }

    @Test
    public void everyTableOfTheDatabasesIsCreated() {
        Application app = RuntimeEnvironment.getApplication();
        for (Database database : databases) {
            // Opened straight from the file path and read-only, so the check sees the schema
            // actually written to disk.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(database.getName()).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            for (DatabaseTable table : database.getAllTables()) {
                try (Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table' and name = ?",
                        new String[]{table.getTableName()})) {
                    // moveToFirst is true only when sqlite_master holds a table of that name. The
                    // message names the database and table that is missing.
                    assertTrue(database.getName() + ": " + table.getTableName(), cursor.moveToFirst());
                }
            }
            db.close();
        }
    }

    @Test
    public void messagesArePagedOldestFirstAndMarkedRead() {
        MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        for (int seq = 1; seq <= 5; seq++) {
            Message message = new Message();
            message.setSmsId(100 + seq);
            message.setSeqId(seq);
            message.setUserId(7);
            message.setIOType(1);
            // The fifth message alone uses media type 31, and it is the only one whose state later
            // differs.
            message.setMediaType(seq == 5 ? 31 : 1);
            message.initState(0);
            table.saveMessage(message);
        }
        // Anchors of 0 and 0 ask for the newest page. Of sequence ids 1 to 5, the last two come
        // back oldest first, as 4 then 5.
        List<Message> page = table.loadMessagesBefore(7, 0, 0, 2);
        assertEquals(Arrays.asList(4, 5), Arrays.asList(page.get(0).getSeqId(), page.get(1).getSeqId()));
        // With sequence 4 and message 104 as the anchor, the two messages before it come back as 2
        // then 3, so the anchor itself is excluded.
        List<Message> before = table.loadMessagesBefore(7, 4, 104, 2);
        assertEquals(Arrays.asList(2, 3), Arrays.asList(before.get(0).getSeqId(), before.get(1).getSeqId()));
        // All five were saved with state 0 and count as unread for user 7.
        assertEquals(5, table.getUnreadMessagesByUser(7).size());

        // Afterwards message 101 reads state 4 and message 105, the one with the other media type,
        // reads 6. None count as unread.
        table.markUserSendStates(7);
        assertEquals(4, table.getStateBySmsId(101));
        assertEquals(6, table.getStateBySmsId(105));
        assertEquals(0, table.getUnreadMessagesByUser(7).size());
        // An unknown message id yields -1 rather than an exception.
        assertEquals(-1, table.getStateBySmsId(999));

        table.deleteMessagesByUser(7);
        // Deleting by user removes the rows, so a lookup returns null.
        assertNull(table.getMessageBySmsId(101));
    }

    @Test
    public void contentSearchTakesPercentAndUnderscoreLiterally() {
        MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        String[] texts = {"50% off", "500 coins", "a_b", "acb"};
        for (int i = 0; i < texts.length; i++) {
            Message message = new Message();
            message.setSmsId(200 + i);
            message.setSeqId(20 + i);
            message.setUserId(8);
            message.setMediaType(0);
            message.addData(new TextData(texts[i]));
            table.saveMessage(message);
        }
        // "0%" must match only "50% off". If % were a wildcard, "500 coins" would match too and
        // the count would be 2.
        assertEquals(1, table.searchMessagesByContent(8, "0%").size());
        // Likewise _ must not stand for any single character, or "acb" would match as well.
        assertEquals(1, table.searchMessagesByContent(8, "a_b").size());
    }

    @Test
    public void cachedRoomsKeepTheirOwner() {
        RoomTable table = DatabaseManager.getDataTable(FriendUpdDatabase.class, RoomTable.class);
        Room room = new Room();
        room.setId(42);
        room.setOwnerId(7);
        table.saveRooms(Collections.singletonList(room));
        // The owner id must survive the save and the reload through the room table.
        assertEquals(7, table.queryRooms().get(0).getOwnerId());
    }

    @Test
    public void theSessionIdOfTheLoginOutlivesALaterSaveOfTheMaster() {
        // As LoginSessionHandler.onRoomResult saves the master, then stores the session id; a
        // country change later saves the master again.
        MasterManager.getMaster().setUserId(USER);
        MasterManager.saveMaster();
        MasterManager.getMaster().setSessionId("S-abc");
        // updateSid stores the session id after the master was first saved; the second saveMaster
        // below must leave it in place.
        MasterManager.updateSid();
        MasterManager.getMaster().setRegCountry("VN");
        MasterManager.saveMaster();
        // The master is reset and then loaded again, so the session id must come back through
        // loadMaster.
        MasterManager.resetMaster();
        MasterManager.loadMaster();
        assertEquals("S-abc", MasterManager.getSessionId());
    }

    @Test
    public void searchHistoryIsKeptPerType() {
        SearchHistoryTable table = DatabaseManager.getDataTable(AppDatabase.class, SearchHistoryTable.class);
        table.saveWord("rose", 1);
        table.saveWord("moon", 2);
        // An empty word is not stored, so type 1 ends up holding only "rose".
        table.saveWord("", 1);
        List<SearchHistory> history = table.getHistory(1);
        assertEquals(1, history.size());
        assertEquals("rose", history.get(0).getWord());
        table.deleteWord("rose", 1);
        assertEquals(0, table.getHistory(1).size());
        // Deleting "rose" under type 1 leaves the type 2 entry untouched.
        assertEquals(1, table.getHistory(2).size());
    }

    @Test
    public void aDatabaseThatFailsToOpenLeavesTheOthersReachable() throws Exception {
        // getTables throws, so opening this database fails partway through.
        Database broken = new Database(RuntimeEnvironment.getApplication(), "broken.db", 1) {
            @Override
            public List<DatabaseTable> getTables() {
                throw new IllegalStateException("schema error");
            }
        };
        try {
            // init must pass the exception on to the caller; fail() runs only if init returns
            // normally.
            DatabaseManager.init(broken);
            fail();
        } catch (IllegalStateException expected) {
        }
        // The lookup runs on another thread with a five-second limit. If the failed init left
        // DatabaseManager blocked, the test fails by timeout instead of hanging.
        FutureTask<Database> lookup = new FutureTask<>(() -> DatabaseManager.getDatabase(AppDatabase.class));
        new Thread(lookup).start();
        assertNotNull(lookup.get(5, TimeUnit.SECONDS));
    }
}
