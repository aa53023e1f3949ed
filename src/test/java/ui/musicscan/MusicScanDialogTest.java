/*
 * Shows the music scan dialog with an empty directory set on a plain Robolectric activity, then
 * steps the paused main looper by hand to find when it closes. It must still be open after 1999 ms
 * and closed after one more millisecond. The latest toast must then carry the scan-done string.
 */
package ui.musicscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The local-music scan the music lists start (MusicModifyListBase, BaseMusicSelectUI): new MusicScanDialog(ctx, dirs, true).show(). */
@RunWith(RobolectricTestRunner.class)
public class MusicScanDialogTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void withNothingToScanItClosesAfterTwoSecondsWithTheDoneToast() {
        MusicScanDialog dialog = new MusicScanDialog(activity, new HashSet<>(), true);
        dialog.show();
        // Stepping 1999 ms and then 1 ms brackets a two-second close: a delay posted as 2000 ms
        // runs only on the second step, so a shorter or longer delay fails one of the two
        // assertions.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.chat_room_music_scan_done), ShadowToast.getTextOfLatestToast());
    }
}
