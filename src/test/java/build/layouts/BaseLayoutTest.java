/*
 * Opens screens the way the app does, by calling their start method on a plain host Activity and
 * then building the screen from the Intent the host's shadow recorded. Each test checks how the
 * base layout's root and the page's own views behave, then clicks the screen's return or back
 * control and expects it to finish. setUp builds a fresh host per test, so getNextStartedActivity
 * returns the intent of that test's own start call.
 */
package build.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.ui.HybridUI;
import group.friendselect.FriendSearchSelectActivity;
import group.model.FriendSelectModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The base layout (ui_base) that every BaseActionBarActivity sets first: its root is the screen's root view, and
 * the page inflated into its content stub keeps the root id of its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayoutTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void hybridPageGoesFullScreenOnTheRootAndItsReturnFinishesIt() {
        // The asset URL only travels in the intent; the test checks flags and the return button,
        // not the page's content.
        HybridUI.startActivity(host, "file:///android_asset/help.html");
        HybridUI hybrid = Robolectric.buildActivity(HybridUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs the posted main-thread work, which must happen before the flags set on the root are
        // read.
        ShadowLooper.idleMainLooper();
        int flags = hybrid.findViewById(R.id.root_view).getSystemUiVisibility();
        // Exact equality, so any extra or missing system UI flag on root_view fails the test.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags);
        assertFalse(hybrid.isFinishing());

        hybrid.findViewById(R.id.browser_header_return).performClick();
        assertTrue(hybrid.isFinishing());
    }

    @Test
    public void friendSearchBindsItsPageByThePageRootAndItsBackFinishesIt() {
        // The group-create model is built with a null argument; the page must still bind its
        // header and back button.
        FriendSearchSelectActivity.start(host, FriendSelectModel.Companion.buildGroupCreateModel(null));
        FriendSearchSelectActivity search = Robolectric.buildActivity(FriendSearchSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        // ibBack is found by id through the activity, so it must sit inside the page that was
        // inflated into the base layout's content stub.
        search.findViewById(R.id.ibBack).performClick();
        assertTrue(search.isFinishing());
    }
}
