/*
 * Checks the interaction notices screen against real local databases under Robolectric. setUp
 * opens the user's databases, saves two notices through the helper and waits for the worker
 * threads. The test then confirms both are stored as unread, opens the screen from a plain host
 * and waits again. It expects two rows in the list while the table's notice count has dropped to
 * zero. The waits are needed because saving, reading and clearing happen off the main thread and
 * the list is filled through the main looper.
 */
package message;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.chat.message.InteractionNotifyHelper;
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
import database.table.function.RoomSkinTable;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import message.model.InteractionNotify;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The interaction notices: the stored notices are listed, and opening the screen empties the store. */
@RunWith(RobolectricTestRunner.class)
public class InteractionNotifyUITest {

    @Before
    public void setUp() throws InterruptedException {
        BehindTheGuard.startedApp();
        // The notices table is registered with the common database here, so it must be open before
        // anything is saved.
        openDatabases(5001);
        // Distinct praise ids 3101 and 3102 make two separate notices.
        InteractionNotifyHelper.saveInteractionNotify(notice(3101, "Ann"));
        InteractionNotifyHelper.saveInteractionNotify(notice(3102, "Bo"));
        // Waits for both saves so the unread count in the test sees them.
        settle();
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
     * Builds a notice from a praise id and a name, with the time fixed at 1000 so only the id and
     * name differ.
     */
    private static InteractionNotify notice(int praiseId, String name) {
        InteractionNotify notify = new InteractionNotify();
        notify.setPraiseID(praiseId);
        notify.setPraiseName(name);
        notify.setPraiseDt(1000);
        return notify;
    }

    /** The notices are saved on the database thread and read on the common thread; the list is set on the main looper. */
    private static void settle() throws InterruptedException {
        // Each latch counts down from a no-op queued behind the real work on its thread: the
        // database thread is drained first, then the common one.
        CountDownLatch db = new CountDownLatch(1);
        Dispatcher.runOnDBSingleThread(db::countDown);
        db.await(5, TimeUnit.SECONDS);
        CountDownLatch common = new CountDownLatch(1);
        Dispatcher.runOnCommonThread(common::countDown);
        // Timeouts are not checked, so a stalled thread shows up as a failed assertion later
        // instead of a hang.
        common.await(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theStoredNoticesAreListedAndTheStoreIsEmptied() throws InterruptedException {
        // The table is looked up through DbCommon, the database it was registered with in
        // openDatabases.
        InteractionNotifyTable table = DatabaseManager.getDataTable(DbCommon.class, InteractionNotifyTable.class);
        // Both notices count as unread before the screen opens.
        assertEquals(2, table.getUnreadCount());

        FragmentActivity messages = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InteractionNotifyUI.startActivity(messages);
        Intent next = Shadows.shadowOf(messages).getNextStartedActivity();
        InteractionNotifyUI screen = Robolectric.buildActivity(InteractionNotifyUI.class, next).setup().get();
        // Opening the screen sets off the read and the clearing; settle lets both finish and the
        // rows reach the adapter.
        settle();

        RecyclerView list = screen.findViewById(R.id.list_interaction_notify);
        assertEquals(2, list.getAdapter().getItemCount());
        // The store is empty afterwards, yet the two rows already read are still listed.
        assertEquals(0, table.getNotifyCount());
    }
}
