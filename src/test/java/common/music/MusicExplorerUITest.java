/*
 * Opens the music file explorer through its playlist launcher and checks its first state after
 * setup. The pager holds a single page, the add button is disabled, and the header's right text
 * button is GONE.
 */
package common.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The music file explorer: it opens on the storage root with nothing chosen, so adding is off and there is nothing to check all. */
@RunWith(RobolectricTestRunner.class)
public class MusicExplorerUITest {

    @Test
    public void itOpensOnTheRootWithNothingChosen() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher starts the explorer for a result, so the intent and request code are taken
        // from the result queue.
        MusicExplorerUI.startActivityForPlayList(caller);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        MusicExplorerUI ui = Robolectric.buildActivity(MusicExplorerUI.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = ui.findViewById(R.id.music_explorer_viewpager);
        // Before any folder is opened there is one page, so the adapter count is 1.
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(ui.findViewById(R.id.music_explorer_add).isEnabled());
        assertEquals(View.GONE, ui.getHeader().getRightTextButton().getVisibility());
    }
}
