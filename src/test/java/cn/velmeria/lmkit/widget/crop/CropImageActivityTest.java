/*
 * Starts a square 480 by 480 crop from a plain picker Activity, catches the Intent it starts for a
 * result, and builds CropImageActivity from that Intent. One test writes a real JPEG so the screen
 * opens, then cancels it. The other points at a file that is never written, so the screen closes
 * with the pick error toast. Both tests expect RESULT_CANCELED.
 */
package cn.velmeria.lmkit.widget.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import booter.BehindTheGuard;
import cn.velmeria.lmkit.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The square avatar crop the photo picker starts (PhotoPickerUI.toCrop: Crop, output, max size, asSquare). */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    private Activity picker;
    private Uri output;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        picker = Robolectric.buildActivity(Activity.class).setup().get();
        output = Uri.fromFile(new File(picker.getCacheDir(), "avatar.jpg"));
    }

    /**
     * Checks the request code Crop uses, then launches the crop screen with exactly the Intent
     * that Crop built.
     */
    private CropImageActivity startCrop(File picture) {
        new Crop(Uri.fromFile(picture)).output(output).withMaxSize(480, 480).asSquare().start(picker);
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, started.requestCode);
        return Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
    }

    /**
     * Searches depth-first for the button with the given text; contentEquals is used because
     * getText returns a CharSequence, and null means nothing matched.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePictureOpensForCroppingAndCancelReturnsNothing() throws IOException {
        File picture = new File(picker.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 64 by 48 JPEG so the crop screen has a picture it can decode and stays
            // open.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CropImageActivity crop = startCrop(picture);
        assertFalse(crop.isFinishing());
        View content = crop.findViewById(android.R.id.content);
        // The button is found by the text of the cancel string rather than by an id.
        button(content, crop.getString(R.string.cancel)).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }

    @Test
    public void anUnreadablePictureClosesWithThePickError() {
        // Nothing is ever written to this file, so the crop screen cannot read it.
        CropImageActivity crop = startCrop(new File(picker.getCacheDir(), "gone.jpg"));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertEquals(crop.getString(R.string.crop__pick_error), ShadowToast.getTextOfLatestToast());
    }
}
