/*
 * Each test starts the app and a plain host Activity, then uses ImagePreview.Builder from that
 * host. The Intent the builder starts is read back from the host's shadow and used to build
 * ImagePreviewActivity, so the test follows the same path as a real launch.
 */
package cn.velmeria.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.imagepreview.ui.ImagePreviewActivity;
import cn.velmeria.pengpeng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The image preview screen, set up by App.onCreate and opened through its Builder. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void builderOpensThePreviewOfItsImages() {
        new ImagePreview.Builder(host).setPreviewRes(R.drawable.abtest_meet_root_bg_icon).start(null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // Building with the captured Intent gives the activity the extras the builder packed;
        // idling the main looper runs any posted work before the finishing check.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(preview.isFinishing());
        preview.finish();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void emptyBuildersAndUnknownKeysOpenNothing() {
        new ImagePreview.Builder(host).start(null);
        // A builder given no images starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());
        Intent unknown = new Intent(host, ImagePreviewActivity.class);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, unknown).setup().get();
        // An Intent with none of the builder's extras makes the activity finish during setup.
        assertTrue(preview.isFinishing());
    }
}
