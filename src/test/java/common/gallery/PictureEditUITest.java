/*
 * Opens the picture editor with a real JPEG on disk and the two extras the photo viewer passes,
 * then presses the embedded image-edit fragment's own buttons. Saving must finish with RESULT_OK
 * and hand back a path to a non-empty file inside the photos folder. Cancelling must finish with
 * RESULT_CANCELED. The editor's fragment is a framework Fragment, so it is found through
 * getFragmentManager rather than a support manager.
 */
package common.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.analytics.CachePaths;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.torvedor.imageeditelib.view.ImageEditFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The picture editor, opened the way the photo viewer's edit button opens it (srcPath, edit_index). */
@RunWith(RobolectricTestRunner.class)
public class PictureEditUITest {

    private PictureEditUI editor;
    private Fragment fragment;

    @Before
    public void setUp() throws IOException {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A 20 by 20 bitmap compressed to JPEG gives the editor a decodable file cheaply. The try
        // block closes the stream before the editor reads the file.
        File picture = new File(host.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(host, PictureEditUI.class);
        intent.putExtra(PictureEditUI.EDIT_PICTURE_SRC_PATH, picture.getPath());
        // Index 0 is the position of the first photo.
        intent.putExtra(PictureEditUI.EDIT_PICTURE_SRC_INDEX, 0);
        editor = Robolectric.buildActivity(PictureEditUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The fragment is found by the container id from the editor's layout; it is null if the
        // layout did not add it.
        fragment = editor.getFragmentManager().findFragmentById(R.id.picture_edit_fragment);
    }

    @Test
    public void savingReturnsTheEditedPictureInThePhotosFolder() {
        assertTrue(fragment instanceof ImageEditFragment);
        // The button ids v and t belong to the edit library's layout; in these tests v saves and t
        // cancels.
        fragment.getView().findViewById(com.torvedor.imageeditelib.R.id.v).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String saved = shadowOf(editor).getResultIntent().getStringExtra(PictureEditUI.EDIT_PICTURE_DST_PATH);
        assertNotNull(saved);
        File file = new File(saved);
        assertTrue(file.length() > 0);
        // Comparing File objects checks that the saved file sits directly in the folder CachePaths
        // reports, not in a subfolder.
        assertEquals(new File(CachePaths.photosDir()), file.getParentFile());
    }

    @Test
    public void cancelClosesWithoutAResult() {
        fragment.getView().findViewById(com.torvedor.imageeditelib.R.id.t).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
