/*
 * Checks the screen that adds device music to a moment's music list. Each test fills the shared
 * MediaStoreRows with three tracks and registers that provider under "media". It then opens
 * MusicModifyListUI through startActivityForMoment with one track already in the moment list, and
 * calls settle() so the list loads. The first test checks that the added track can't enable
 * commit, that typing "N" leaves two rows, and that committing a pick returns 205 with that track
 * and finishes. The second checks that after filtering, a row's checked state follows its track
 * rather than its position.
 */
package chatroom.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.pengpeng.R;
import common.music.model.Music;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import moment.RecordMusicBgUITest.MediaStoreRows;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Adding device music to the moment music list: a track already in it can't be picked, the search filters, a pick goes back with 205. */
@RunWith(RobolectricTestRunner.class)
public class MusicModifyListUITest {

    /**
     * A fixed wait with no condition: it drains the main looper 20 times with 50 ms sleeps, about
     * 1 s, so background loading and filtering reach the list.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void anAddedTrackIsSkippedTheSearchFiltersAndThePickReturns() throws Exception {
        Application app = BehindTheGuard.startedApp();
        File dir = app.getExternalFilesDir(null);
        // Each row holds an id, a title, an artist, a file path in the app's external files dir
        // and a length in ms.
        MediaStoreRows.rows = new String[][]{{"1", "Morning Song", "Ann", new File(dir, "Morning Song.mp3").getPath(), "180000"},
                {"2", "Night Tune", "Ben", new File(dir, "Night Tune.mp3").getPath(), "200000"},
                {"3", "Noon Beat", "Cy", new File(dir, "Noon Beat.mp3").getPath(), "200000"}};
        // The static rows are set before the provider is created, so its queries return them.
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
        Music added = new Music();
        added.setName("Morning Song");
        // The moment's track matches device row 0 by path.
        added.setPath(MediaStoreRows.rows[0][3]);
        ArrayList<Music> momentList = new ArrayList<>();
        momentList.add(added);
        Activity moment = Robolectric.buildActivity(Activity.class).setup().get();
        MusicModifyListUI.startActivityForMoment(moment, momentList);
        Intent next = Shadows.shadowOf(moment).getNextStartedActivityForResult().intent;
        // visible() attaches the window so the ListView lays out its children; getChildAt needs
        // them.
        MusicModifyListUI ui = Robolectric.buildActivity(MusicModifyListUI.class, next).setup().visible().get();
        settle();

        ListView list = ui.findViewById(R.id.music_list_listview);
        // All three device tracks are listed, including the one already in the moment list.
        assertEquals(3, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping the already-added track leaves commit disabled, so the tap did not pick it.
        assertFalse(ui.findViewById(R.id.music_commit).isEnabled());

        // Typing "N" matches Night Tune and Noon Beat but not Morning Song, so two rows remain,
        // with Night Tune first.
        Taps.tap(ui.findViewById(R.id.search_music_edit));
        ((EditText) ui.findViewById(R.id.search_music_edit)).setText("N");
        settle();
        assertEquals(2, list.getCount());
        // Row 0 is now Night Tune, which is not yet in the moment list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(ui.findViewById(R.id.music_commit).isEnabled());
        Taps.tap(ui.findViewById(R.id.music_commit));
        settle();
        assertEquals(205, Shadows.shadowOf(ui).getResultCode());
        // The picked tracks come back under "extra_music_list".
        List<Music> picked = Shadows.shadowOf(ui).getResultIntent().getParcelableArrayListExtra("extra_music_list");
        assertEquals("Night Tune", picked.get(0).getName());
        assertTrue(ui.isFinishing());
    }

    @Test
    public void anAddedTrackShowsUncheckedInTheRowOfAPickedOne() throws Exception {
        Application app = BehindTheGuard.startedApp();
        File dir = app.getExternalFilesDir(null);
        MediaStoreRows.rows = new String[][]{{"1", "Morning Song", "Ann", new File(dir, "Morning Song.mp3").getPath(), "180000"},
                {"2", "Night Tune", "Ben", new File(dir, "Night Tune.mp3").getPath(), "200000"},
                {"3", "Noon Beat", "Cy", new File(dir, "Noon Beat.mp3").getPath(), "200000"}};
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
        Music added = new Music();
        added.setName("Noon Beat");
        // Here the added track is Noon Beat in row 2. Filtering moves it into row 1, the position
        // the picked Night Tune held before.
        added.setPath(MediaStoreRows.rows[2][3]);
        ArrayList<Music> momentList = new ArrayList<>();
        momentList.add(added);
        Activity moment = Robolectric.buildActivity(Activity.class).setup().get();
        MusicModifyListUI.startActivityForMoment(moment, momentList);
        Intent next = Shadows.shadowOf(moment).getNextStartedActivityForResult().intent;
        MusicModifyListUI ui = Robolectric.buildActivity(MusicModifyListUI.class, next).setup().visible().get();
        settle();

        ListView list = ui.findViewById(R.id.music_list_listview);
        // Picks Night Tune, which sits in row 1 before filtering.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.item_music_list_checkbox)).isChecked());

        // the search moves the added track into the picked track's row
        ((EditText) ui.findViewById(R.id.search_music_edit)).setText("N");
        settle();
        assertEquals(2, list.getCount());
        // After the filter, Night Tune in row 0 is checked. Row 1 now shows Noon Beat, disabled
        // and unchecked, so the checkbox state of the track that used that row before must not
        // carry over.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.item_music_list_checkbox)).isChecked());
        CheckBox addedBox = list.getChildAt(1).findViewById(R.id.item_music_list_checkbox);
        assertFalse(addedBox.isEnabled());
        assertFalse(addedBox.isChecked());
    }
}
