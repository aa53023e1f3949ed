/*
 * Creates official-account text messages locally and checks how their sms ids and seq ids are
 * handed out. It also checks when syncSeqIdFromDb moves the seq counter past messages already
 * stored. setUp gives Dispatcher the JUnit thread, registers a database thread pool, sets user 41
 * and opens both databases, so a message can be saved and read back.
 */
package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.context.AppContext;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;
import database.DbConfig;
import database.table.function.MessageTable;
import farm.friend.diff.AppDatabase;
import message.model.Message;
import message.model.TextData;
import threadpool.DatabaseThreadTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Messages the official accounts put into the chat list on this device, and the ids they take. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfficialMessageHelperTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // The JUnit thread is given to Dispatcher here, and the second test relies on that: a sync
        // called from this thread leaves the counter unchanged.
        Dispatcher.init(Thread.currentThread());
        Dispatcher.registerThreadPool(new DatabaseThreadTag());
        MasterManager.getMaster().setUserId(41);
        DatabaseManager.init(new DbConfig(app));
        // AppDatabase is opened for the same user id, 41, that the master was given above.
        DatabaseManager.init(new AppDatabase(app, 41));
    }

    @Test
    public void localMessagesTakeFallingSmsIdsAndRisingSeqIds() {
        Message first = OfficialMessageHelper.createOfficialTextMessage(10002, R.string.vst_string_message_copy_tip);
        Message second = OfficialMessageHelper.createOfficialTextMessage(10002, R.string.vst_string_message_copy_tip);
        // Local sms ids are negative and drop by one per message, while seq ids rise by one: if
        // the first message has -5 and 9, the second has -6 and 10.
        assertTrue(first.getSmsId() < 0);
        assertEquals(first.getSmsId() - 1, second.getSmsId());
        assertEquals(first.getSeqId() + 1, second.getSeqId());
        // Created messages carry IOType 1, and their text is the resolved string resource.
        assertEquals(1, second.getIOType());
        assertEquals(AppContext.getString(R.string.vst_string_message_copy_tip), second.getData(TextData.class).getText());
    }

    @Test
    public void seqIdsMovePastTheStoredMessagesOnlyOffTheUiThread() throws InterruptedException {
        Message stored = OfficialMessageHelper.createOfficialTextMessage(10002, R.string.vst_string_message_copy_tip);
        int base = stored.getSeqId();
        // The stored message is put 500 above the counter's current value, so the counter has
        // something to move past.
        stored.setSeqId(base + 500);
        DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).saveMessage(stored);

        // Called on the thread given to Dispatcher, the sync leaves the counter alone, so the next
        // id is base + 1 as if nothing were stored.
        OfficialMessageHelper.syncSeqIdFromDb();
        assertEquals(base + 1, OfficialMessageHelper.generateSeqId());

        // On a separate thread the sync reads the stored base + 500, and the test expects the next
        // id to be base + 502.
        Thread worker = new Thread(OfficialMessageHelper::syncSeqIdFromDb);
        worker.start();
        worker.join();
        assertEquals(base + 502, OfficialMessageHelper.generateSeqId());
    }
}
