/*
 * Starts the music removal screen through its own static launcher with two songs, then marks one
 * and confirms. The test checks that the right header button stays off until a song is marked. It
 * also checks that confirming finishes with RESULT_OK and a HashSet holding the marked song's
 * path, so the path, not the name, identifies a song in the result.
 */
package common.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.music.model.Music;
import java.util.ArrayList;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The music removal screen: marked songs go back to the caller as a set of paths. */
@RunWith(RobolectricTestRunner.class)
public class MusicDeleteUITest {

    /**
     * Builds a song with only the name and path that the list and the result read; other fields
     * keep Music's defaults.
     */
    private static Music song(String name, String path) {
        Music music = new Music();
        music.setName(name);
        music.setPath(path);
        return music;
    }

    @Test
    public void theMarkedSongsGoBack() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Music> songs = new ArrayList<>();
        songs.add(song("one", "/sdcard/one.mp3"));
        songs.add(song("two", "/sdcard/two.mp3"));
        MusicDeleteUI.startActivityForResult(caller, songs);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MusicDeleteUI.REQUEST_CODE, started.requestCode);
        MusicDeleteUI ui = Robolectric.buildActivity(MusicDeleteUI.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();

        ListView list = ui.findViewById(R.id.music_delete_listview);
        // Each song in the list passed to the launcher appears as one row.
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());
        // Clicking position 1 marks the second song, so the expected set holds only
        // /sdcard/two.mp3.
        Shadows.shadowOf(list).performItemClick(1);
        assertTrue(ui.getHeader().getRightTextButton().isEnabled());

        // Calls the header handler directly with a null view instead of clicking the header
        // button.
        ui.onHeaderRightButtonClick(null);
        assertTrue(ui.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(ui);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The set travels as a Serializable extra, so it is read back and cast to HashSet; its
        // element type is not checked here.
        HashSet<?> marked = (HashSet<?>) shadow.getResultIntent().getSerializableExtra(MusicDeleteUI.EXTRA_MUSIC_ID_SET);
        assertEquals(1, marked.size());
        assertTrue(marked.contains("/sdcard/two.mp3"));
    }
}
