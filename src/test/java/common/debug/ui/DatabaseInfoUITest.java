/*
 * Robolectric tests of the DatabaseInfoUI fragment, hosted by setUp in a blank AppCompatActivity.
 * A database row click must start DatabaseTableUI with the database id and title as extras; the
 * click helper asserts the target class and returns the Intent. The common row is clicked while
 * DbCommon's database is not open and must start nothing.
 */
package common.debug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The debug database page: each row opens the table list of its database, once that database is open. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseInfoUITest {

    private AppCompatActivity host;
    private DatabaseInfoUI page;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        page = new DatabaseInfoUI();
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the row with this id and returns the Intent the host started, after asserting it
     * targets DatabaseTableUI; if nothing was started, next is null and getComponent throws.
     */
    private Intent click(int id) {
        page.requireView().findViewById(id).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("common.debug.ui.DatabaseTableUI", next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theRowsOpenTheirDatabasesTables() {
        Intent config = click(R.id.debug_db_config);
        assertEquals(DatabaseInfoUI.DB_CONFIG, config.getIntExtra(DatabaseTableUI.EXTRA_DB, 0));
        assertEquals("db_config", config.getStringExtra(DatabaseTableUI.EXTRA_TITLE));
        Intent system = click(R.id.debug_db_system);
        assertEquals(DatabaseInfoUI.DB_SYSTEM, system.getIntExtra(DatabaseTableUI.EXTRA_DB, 0));
    }

    @Test
    public void theCommonRowWaitsForItsDatabase() {
        // Precondition: the common database is not open after app start.
        assertNull(DatabaseManager.getDatabase(DbCommon.class));
        page.requireView().findViewById(R.id.debug_db_common).performClick();
        // getNextStartedActivity returns null when no activity was started.
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }
}
