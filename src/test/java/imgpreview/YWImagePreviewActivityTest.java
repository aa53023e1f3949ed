/*
 * Opens the image preview the way app code does, through ImagePreviewHelper.showImagePreview, with
 * two real JPEG files from the host's cache. It then builds YWImagePreviewActivity from the
 * started intent. It checks that the pager holds both images and starts at the chosen index. image
 * writes each file and returns its file URI string, so the preview loads local files.
 */
package imgpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import booter.BehindTheGuard;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import preview.ImagePreviewHelper;

/** The app's image preview page, opened the way moments and profiles open it: ImagePreviewHelper.showImagePreview. */
@RunWith(RobolectricTestRunner.class)
public class YWImagePreviewActivityTest {

    /**
     * Writes an 8x8 bitmap as a quality-90 JPEG so the URL names a file that exists; any write
     * failure fails the test as an AssertionError.
     */
    private static String image(Activity host, String name) {
        File file = new File(host.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file).toString();
    }

    @Test
    public void helperOpensThePreviewAtTheChosenImage() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePreviewHelper.showImagePreview(host, builder -> {
            builder.setPreviewUrl(Arrays.asList(image(host, "a.jpg"), image(host, "b.jpg"))).setIndex(1);
            // The builder block is a Kotlin lambda returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(YWImagePreviewActivity.class.getName(), next.getComponent().getClassName());

        YWImagePreviewActivity preview = Robolectric.buildActivity(YWImagePreviewActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The preview must still be open after setup and idling.
        assertFalse(preview.isFinishing());
        ViewPager pager = preview.findViewById(cn.velmeria.imagepreview.R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // setIndex(1) makes the second image the current page.
        assertEquals(1, pager.getCurrentItem());
    }
}
