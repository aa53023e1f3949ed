/*
 * Hosts the Me tab fragment alone in a plain activity and clicks its rows, checking the class and
 * extras of the intent each click starts.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The "me" tab: its rows open the user's visitors, fans and settings. */
@RunWith(RobolectricTestRunner.class)
public class MeUITest {

    private AppCompatActivity host;
    private MeUI tab;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A container with a generated id, since the fragment transaction needs a view id to add
        // into.
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        tab = new MeUI();
        // commitNow makes the fragment's view exist before the tests look up rows in it.
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the view with this id and returns the intent it started, or null if it started none.
     */
    private Intent click(int id) {
        tab.requireView().findViewById(id).performClick();
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theVisitorRowOpensTheVisitorList() {
        Intent next = click(R.id.my_visitor_rl);
        assertEquals("profile.VisitorNewUI", next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(0, next.getIntExtra("visitor_type", -1));
    }

    @Test
    public void followAndFansOpenTheirTabsOfOneScreen() {
        Intent follow = click(R.id.my_follow_rl);
        assertEquals("friend.FavoriteUI", follow.getComponent().getClassName());
        assertEquals(0, follow.getIntExtra("tab_index", 0));
        Intent fans = click(R.id.my_fans_rl);
        assertEquals("friend.FavoriteUI", fans.getComponent().getClassName());
        // Both rows open the same screen and differ only in the tab index: 0 for follow and 1 for
        // fans.
        assertEquals(1, fans.getIntExtra("tab_index", 0));
    }

    @Test
    public void theGearOpensTheSettings() {
        assertEquals("setting.SettingUI", click(R.id.ivSetting).getComponent().getClassName());
    }
}
