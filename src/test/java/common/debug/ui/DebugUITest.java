/*
 * Robolectric test of DebugUI's navigation drawer. An item click at position 1 must put a
 * LibraryInfoUI fragment in the container, and after the drawer reports closed, the toolbar title
 * must be the libraries string.
 */
package common.debug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The debug screen (SettingUI opens it after the password): a drawer entry shows its page and its title. */
@RunWith(RobolectricTestRunner.class)
public class DebugUITest {

    @Test
    public void aDrawerEntryShowsItsPage() {
        BehindTheGuard.startedApp();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugUI screen = Robolectric.buildActivity(DebugUI.class, new Intent(me, DebugUI.class)).setup().get();
        ShadowLooper.idleMainLooper();

        ListView drawer = (ListView) screen.findViewById(R.id.navigation_drawer);
        // Clicks the second drawer entry, with no item view given.
        drawer.performItemClick(null, 1, 1);
        // Runs the fragment work the click posted before looking up the container.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LibraryInfoUI);
        // Called directly because no drawer closes here; the title is checked only after it.
        screen.onNavigationDrawerClosed();
        assertEquals(screen.getString(R.string.debug_libraries), ((Toolbar) screen.findViewById(R.id.common_toolbar)).getTitle().toString());
    }
}
