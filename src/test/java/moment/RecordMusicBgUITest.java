/*
 * Serves fake audio rows through a content provider registered under the "media" authority, then
 * opens RecordMusicBgUI. Clicking a row whose file does not exist must show a toast and keep the
 * screen open. Search text must filter the list, and clicking an existing file must store it as
 * the background music and close the screen.
 */
package moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import app.moment2.MomentRecordManager;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.pengpeng.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A moment's background music, picked from the device's music: the search filters the list, a vanished file is refused, a pick is kept. */
@RunWith(RobolectricTestRunner.class)
public class RecordMusicBgUITest {

    /** The device's media store: the audio rows a test gives it (_id, title, artist, path, duration). */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static, so the test fills it before the provider is built, and every query reads the
         * same rows.
         */
        public static String[][] rows = new String[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection, arguments and order and returns every row under the
         * requested columns. Because `MatrixCursor.addRow` requires one value per column, the
         * screen's projection must have exactly five columns, in the same order as the row values.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write methods change nothing and report nothing written, so only queries have any
         * effect.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Twenty rounds of idling the main looper and sleeping 50 ms, about 1 s, give background
     * queries time to post back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void searchFiltersAVanishedFileIsRefusedAndAPickIsKept() throws Exception {
        Application app = BehindTheGuard.startedApp();
        // Only Night Tune is created on disk. The Morning Song path is built but its file never
        // created, which makes it the vanished file.
        File night = new File(app.getExternalFilesDir(null), "Night Tune.mp3");
        assertTrue(night.createNewFile());
        String gone = new File(app.getExternalFilesDir(null), "Morning Song.mp3").getPath();
        // Rows are (_id, title, artist, path, duration). Morning Song comes first, so it is row 0
        // before any filtering.
        MediaStoreRows.rows = new String[][]{{"1", "Morning Song", "Ann", gone, "180000"}, {"2", "Night Tune", "Ben", night.getPath(), "200000"}};
        // "media" is the authority of Android's MediaStore, so the screen's queries reach this
        // provider.
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
        Activity record = Robolectric.buildActivity(Activity.class).setup().get();
        record.startActivity(new Intent(record, RecordMusicBgUI.class));
        Intent next = Shadows.shadowOf(record).getNextStartedActivity();
        // `visible()` lets the list lay out its children, which `getChildAt` needs.
        RecordMusicBgUI ui = Robolectric.buildActivity(RecordMusicBgUI.class, next).setup().visible().get();
        settle();

        ListView list = ui.findViewById(R.id.music_list_listview);
        assertEquals(2, list.getCount());
        // Clicking Morning Song, whose file is missing, must show the "not exists" toast and leave
        // the screen open.
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        assertEquals(ui.getString(R.string.moment_record_not_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());

        // The search field is tapped before text is set on it.
        Taps.tap(ui.findViewById(R.id.search_music_edit));
        ((EditText) ui.findViewById(R.id.search_music_edit)).setText("Night");
        settle();
        // "Night" leaves one row, so Night Tune becomes row 0.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The pick is kept in MomentRecordManager under the file's path, and the screen closes.
        assertEquals(night.getPath(), MomentRecordManager.getBgMusic().getPath());
        assertTrue(ui.isFinishing());
    }
}
