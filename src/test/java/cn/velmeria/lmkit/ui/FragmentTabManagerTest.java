/*
 * Builds a FragmentTabManager over a container in a FragmentActivity and shows a tab. It then
 * builds a second manager over the same FragmentManager, as a recreated screen would. The test
 * checks that choosing a tab through the new manager still hides the fragment the old manager
 * showed.
 */
package cn.velmeria.lmkit.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tabs of the home screen: one fragment a tab in one container, the others hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentTabManagerTest {

    /**
     * Builds a new tab list on each call; the tags first and second are also the fragment tags
     * looked up later.
     */
    private static List<FragmentTabManager.FragmentTab> tabs() {
        return Arrays.asList(new FragmentTabManager.FragmentTab(Fragment.class, null, "first"),
                new FragmentTabManager.FragmentTab(Fragment.class, null, "second"));
    }

    @Test
    public void aTabShownBeforeTheScreenWasMadeAgainHidesWhenAnotherIsChosen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The manager places fragments by container id, so the container needs an id.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        new FragmentTabManager(activity, fragmentManager, tabs(), container.getId()).setCurrent("second");
        // Runs the committed transaction now, so the second fragment exists and can be found by
        // its tag.
        fragmentManager.executePendingTransactions();
        Fragment second = fragmentManager.findFragmentByTag("second");

        // the screen made again: its fragments come back, its tab manager is new
        FragmentTabManager again = new FragmentTabManager(activity, fragmentManager, tabs(), container.getId());
        again.setCurrent("first");
        fragmentManager.executePendingTransactions();

        assertFalse(fragmentManager.findFragmentByTag("first").isHidden());
        assertTrue(second.isHidden());
    }
}
