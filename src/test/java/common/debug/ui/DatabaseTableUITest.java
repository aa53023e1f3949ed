/*
 * Robolectric tests of DatabaseTableUI, opened as the app does: its startActivity builds the
 * Intent on a caller, and that Intent is captured and used to build the screen. The open helper
 * also asserts that the header title equals the title passed in. The system type must list exactly
 * three system tables in a fixed order, and the config type must list DbConfig's table names in
 * the order getAllTables gives them.
 */
package common.debug.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.pengpeng.R;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The debug table list: it lists the chosen database's tables, or the system tables. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTableUITest {

    private Activity caller;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts with type and title, builds the screen from the captured Intent, runs posted work,
     * then checks the title.
     */
    private DatabaseTableUI open(int type, String title) {
        DatabaseTableUI.startActivity(caller, type, title);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        DatabaseTableUI ui = Robolectric.buildActivity(DatabaseTableUI.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(title, ui.getHeader().getTitleText().getText().toString());
        return ui;
    }

    @Test
    public void theSystemTypeListsTheSystemTables() {
        ListAdapter adapter = ((ListView) open(DatabaseInfoUI.DB_SYSTEM, "db_system").findViewById(R.id.db_tables_listview)).getAdapter();
        // Order is checked: sys_audio, sys_contact and sys_image at positions 0 to 2.
        assertEquals(3, adapter.getCount());
        assertEquals("sys_audio", adapter.getItem(0));
        assertEquals("sys_contact", adapter.getItem(1));
        assertEquals("sys_image", adapter.getItem(2));
    }

    @Test
    public void theConfigTypeListsTheConfigTables() {
        ListAdapter adapter = ((ListView) open(DatabaseInfoUI.DB_CONFIG, "db_config").findViewById(R.id.db_tables_listview)).getAdapter();
        // The expected names come from the config database itself, so the test follows any change
        // to its tables.
        List<DatabaseTable> tables = cn.velmeria.common.torvedor.db.DatabaseManager.getDatabase(database.DbConfig.class).getAllTables();
        assertEquals(tables.size(), adapter.getCount());
        // Compared position by position, so a different order fails.
        for (int i = 0; i < tables.size(); i++) {
            assertEquals(tables.get(i).getTableName(), adapter.getItem(i));
        }
    }
}
