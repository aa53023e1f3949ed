/*
 * Saves 41 pending messages for one group into the secondary group table and calls
 * `refreshGroupState` on the group message manager. It then polls until that group's rows leave
 * the secondary table and checks that message 41 now exists in the primary GroupMessageTable.
 * Before each test, setUp initialises the app context, the dispatcher on the test thread, a
 * database thread pool, master id 41 and both databases.
 */
package message.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import database.DbConfig;
import database.table.function.GroupMessageTable;
import database.table.function.GroupMessageTable2;
import farm.friend.diff.AppDatabase;
import group.chat.model.GroupMessage;
import message.model.TextData;
import threadpool.DatabaseThreadTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Copying a group's pending messages from the secondary table into the group's own table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryCollectJobTest {

    /**
     * The one group id shared by both tables in the test.
     */
    private static final int GROUP_ID = 7001;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // The dispatcher is bound to the test thread and the database pool is registered before
        // any table is opened.
        Dispatcher.init(Thread.currentThread());
        Dispatcher.registerThreadPool(new DatabaseThreadTag());
        // The master id is set before AppDatabase is created, and the database is opened with the
        // same id, 41.
        MasterManager.getMaster().setUserId(41);
        DatabaseManager.init(new DbConfig(app));
        DatabaseManager.init(new AppDatabase(app, 41));
    }

    @Test
    public void messagesAfterAFullPageOfRevokesAreKept() throws InterruptedException {
        List<GroupMessage> pending = new ArrayList<>();
        // smsIds 1 to 40 get media type 38 and no data. smsId 41 gets type 0 with a text payload,
        // so 40 messages of the other type come before the one that must be kept.
        for (int smsId = 1; smsId <= 41; smsId++) {
            GroupMessage message = new GroupMessage(GROUP_ID, 0);
            message.setSmsId(smsId);
            message.setMediaType(smsId <= 40 ? 38 : 0);
            if (smsId == 41) {
                message.addData(new TextData("hello"));
            }
            pending.add(message);
        }
        GroupMessageTable2 table2 = DatabaseManager.getDataTable(AppDatabase.class, GroupMessageTable2.class);
        table2.saveMessages(GROUP_ID, pending);
        // A maximum of 41 confirms that all 41 rows were saved before the refresh starts.
        assertEquals(41, table2.getMaxSmsId(GROUP_ID));

        // The refresh finishes off the test thread, so the loop polls up to 100 times at 50 ms
        // each, about 5 s, and stops early once the group's maximum smsId reads 0.
        GroupMessageManager.Companion.getInstance().refreshGroupState(GROUP_ID);
        for (int i = 0; i < 100 && table2.getMaxSmsId(GROUP_ID) != 0; i++) {
            Thread.sleep(50);
        }

        // The test treats a maximum of 0 as meaning the group has no rows left in the secondary
        // table.
        assertEquals(0, table2.getMaxSmsId(GROUP_ID));
        GroupMessageTable table = DatabaseManager.getDataTable(AppDatabase.class, GroupMessageTable.class);
        // The message after the first 40 must have been copied into the group's own table, not
        // dropped along with them.
        assertNotNull(table.getMessageBySmsId(GROUP_ID, 41));
    }
}
