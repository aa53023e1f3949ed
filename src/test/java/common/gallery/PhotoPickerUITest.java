/*
 * Drives the photo picker the way callers do: a PhotoPicker builder starts PhotoPickerUI for a
 * result from a plain host, and the captured intent is then used to build the picker itself. The
 * tests cover the default multi-pick screen and its exit button, the single-pick square-crop
 * layout, and the early exit when external storage is not mounted. setUp marks storage as mounted
 * before each test, so the storage test must change that state before starting the picker.
 */
package common.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photo picker, opened the way its callers open it: through PhotoPicker's builder. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerUITest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the intent and request code the builder just started for a result; each call takes
     * that entry off the host's queue.
     */
    private ShadowActivity.IntentForResult startPicker(PhotoPicker.Builder builder) {
        builder.startPicker(host);
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void builderOpensThePickerAndBackCancels() {
        ShadowActivity.IntentForResult started = startPicker(PhotoPicker.newBuilder().setMaxSelectionCount(9));
        assertEquals(PhotoPickerUI.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(PhotoPickerUI.REQUEST_CODE, started.requestCode);

        // The picker is built from the captured intent so it reads the same extras the builder
        // wrote.
        PhotoPickerUI picker = Robolectric.buildActivity(PhotoPickerUI.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView complete = picker.findViewById(R.id.photo_picker_complete);
        // With nothing picked yet, the complete button is disabled and shows the plain selected
        // label.
        assertFalse(complete.isEnabled());
        assertEquals(picker.getString(R.string.gallery_selected), complete.getText().toString());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.gallery_preview_layout).getVisibility());

        picker.findViewById(R.id.photo_picker_exit_btn).performClick();
        // The exit button finishes the picker with RESULT_CANCELED, which is the result the caller
        // receives.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void aSquareCropPicksOneWithoutCompleteButtonOrPreview() {
        Uri out = Uri.fromFile(host.getCacheDir()).buildUpon().appendPath("avatar.jpg").build();
        // One photo plus a square crop into a cache file is the avatar-style setup. In that mode
        // the complete button is only hidden (INVISIBLE, still taking space), while the preview
        // strip is removed from layout (GONE).
        ShadowActivity.IntentForResult started = startPicker(PhotoPicker.newBuilder().setMaxSelectionCount(1).cropSquare(out));
        PhotoPickerUI picker = Robolectric.buildActivity(PhotoPickerUI.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.photo_picker_complete).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.gallery_preview_layout).getVisibility());
    }

    @Test
    public void withoutStorageThePickerClosesCancelled() {
        // Overrides the mounted state from setUp before the picker starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowActivity.IntentForResult started = startPicker(PhotoPicker.newBuilder());
        // Only create() is run because the picker finishes during creation when storage is
        // missing, and the cancelled result is set at that point.
        PhotoPickerUI picker = Robolectric.buildActivity(PhotoPickerUI.class, started.intent).create().get();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
