/*
 * Checks that the video picker keeps an earlier pick when a later clip is refused. A fake media
 * provider under the authority "media" serves three clips of 10 s, 90 s and 20 s backed by empty
 * files. The picker opens with video support and a selection count. The first clip is tapped and
 * its editor cancelled while the activity goes through stop and restart, then the 90 s clip is
 * tapped. Completing must return RESULT_OK with only the first clip's path.
 */
package chatroom.movie.widget;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.io.File;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The video picker: the user taps a video to edit it, or completes with the pick. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoviePickerUITest {

    /** The device's video store: three clips of 10 s, 90 s and 20 s. */
    public static class Videos extends ContentProvider {
        /**
         * One static cursor is handed back for every query, whatever the uri, projection,
         * selection or order. The test fills it before the provider is registered.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "width", "height",
                "bucket_id", "bucket_display_name", "_display_name", "datetaken", "duration"});

        @Override public boolean onCreate() { return true; }
        /**
         * The query ignores selection and sort order, so the picker receives all rows in insertion
         * order.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aRefusedLongClipLeavesTheEarlierPickToComplete() throws Exception {
        Application app = BehindTheGuard.startedApp();
        // Both the older storage permission and the newer media permissions are granted, so
        // loading is not held up waiting for a grant.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[] clips = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each clip is an empty file, only so that its path exists on disk.
            File clip = new File(app.getFilesDir(), "clip" + i + ".mp4");
            clip.createNewFile();
            clips[i] = clip.getPath();
            // datetaken runs 1000, 999, 998, newest first in insertion order. Duration is picked
            // by index: clip0 10 000 ms, clip1 90 000 ms, clip2 20 000 ms.
            Videos.rows.addRow(new Object[]{i + 1, clips[i], "video/mp4", 640, 360, "7", "Camera", "clip" + i + ".mp4",
                    1000 - i, new long[]{10_000, 90_000, 20_000}[i]});
        }
        // Registered under "media", so MediaStore content URIs reach Videos.
        Robolectric.setupContentProvider(Videos.class, "media");
        Intent start = MoviePickerIntentBuilder.newBuilder().setSupportVideo(true).setShowSelectionCount(true).toIntent(app);
        ActivityController<MoviePickerUI> picker = Robolectric.buildActivity(MoviePickerUI.class, start).setup();
        MoviePickerUI ui = picker.get();
        GridView grid = ui.findViewById(R.id.gallery_folder_container);
        // Waits up to 100 rounds of 50 ms, about 5 s, until the grid's adapter holds all three
        // clips.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() < 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        // The 10 s clip is tapped (the grid's item click) and its editor left without saving
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The editor was started for a result; its intent is kept so the cancel can be answered to
        // that request.
        Intent editor = shadowOf(ui).getNextStartedActivityForResult().intent;
        // The picker is stopped while the editor covers it, gets the cancel while stopped, then
        // comes back through restart, start and resume.
        picker.pause().stop();
        shadowOf(ui).receiveResult(editor, Activity.RESULT_CANCELED, null);
        picker.restart().start().resume();
        // then the 90 s clip is tapped, which is refused
        Thread.sleep(600);
        // Row 1 is the 90 s clip.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        tap(ui.findViewById(R.id.photo_picker_complete));

        assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
        // Only clip0's path comes back: the refused clip1 is absent and the cancelled edit did not
        // drop clip0.
        assertEquals(Collections.singletonList(clips[0]),
                shadowOf(ui).getResultIntent().getStringArrayListExtra("MoviePickerUI_Path_List"));
    }
}
