/*
 * Opens MusicSearchUI through its two launchers from a host activity; open() replays the host's
 * last started intent. The tests check that a song name passed in fills the search header and puts
 * a MusicSearchFragment in the container. Opened without a name, the query is empty and cancel
 * finishes the screen. Recreating the activity must leave exactly one MusicSearchFragment.
 */
package chatroom.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import search.widget.SearchHeaderView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicSearchUITest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Must follow a startActivity call on host; otherwise there is no started intent to read.
     */
    private MusicSearchUI open() {
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        MusicSearchUI ui = Robolectric.buildActivity(MusicSearchUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void aSongNameFromThePlayerIsSearchedAtOnce() {
        // As the player bar looks up the song playing.
        MusicSearchUI.startActivity(host, "Moon River");
        MusicSearchUI ui = open();
        SearchHeaderView header = ui.findViewById(R.id.search_header);
        assertEquals("Moon River", header.getEditText().getText().toString());
        // The result list is in place as soon as setup and one idle finish, with no extra input.
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MusicSearchFragment);
    }

    @Test
    public void cancelCloses() {
        MusicSearchUI.startActivity(host);
        MusicSearchUI ui = open();
        // Opened without a name, the search field starts empty.
        assertEquals("", ((SearchHeaderView) ui.findViewById(R.id.search_header)).getEditText().getText().toString());
        ui.findViewById(R.id.search_cancel).performClick();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void aScreenRestoredAfterRotationKeepsOneResultList() {
        MusicSearchUI.startActivity(host, "Moon River");
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<MusicSearchUI> screen = Robolectric.buildActivity(MusicSearchUI.class, intent).setup();
        // recreate saves state, destroys the activity and builds a new one. Fragments restored
        // from the saved state come back, so adding the list again on creation would leave two.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        int lists = 0;
        // Counts every fragment of this type, not only the one in the container, so a duplicate
        // anywhere is caught.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicSearchFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }
}
