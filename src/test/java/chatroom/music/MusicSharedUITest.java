/*
 * Opens MusicSharedUI in master mode before each test. The first test checks that its container
 * holds a MusicShareFragment whose pager has two pages titled from a string array, and that the
 * fragment's search button starts MusicSearchUI. The second checks that message 40120016 finishes
 * the screen.
 */
package chatroom.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicSharedUITest {

    private MusicSharedUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicSharedUI.startActivity(host, MusicSharedUI.MUSIC_FROM_MASTER);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(MusicSharedUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheSharedMusicPagesAndSearchesFromThem() {
        Fragment share = ui.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(share instanceof MusicShareFragment);
        // The pager is looked up inside the fragment's own view, not the activity's.
        ViewPager pager = share.getView().findViewById(R.id.viewPager);
        String[] titles = ui.getResources().getStringArray(R.array.vst_string_shared_music_ply_title);
        assertEquals(2, pager.getAdapter().getCount());
        // Page 0 takes titles[1] and page 1 takes titles[0]; the pages run in the reverse of the
        // array's order.
        assertEquals(titles[1], pager.getAdapter().getPageTitle(0).toString());
        assertEquals(titles[0], pager.getAdapter().getPageTitle(1).toString());

        share.getView().findViewById(R.id.btnSearch).performClick();
        // The search start is recorded on the screen and read back, not run.
        Intent search = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(MusicSearchUI.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void closesWithTheRoom() {
        // The message is delivered through the main looper, so the idle call below is needed
        // before the finish shows.
        MessageProxy.sendEmptyMessage(40120016);
        ShadowLooper.idleMainLooper();
        assertTrue(ui.isFinishing());
    }
}
