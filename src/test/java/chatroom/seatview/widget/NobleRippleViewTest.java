/*
 * Checks that NobleRippleView plays its ripple again after being stopped, hidden and shown. The
 * test writes a minimal Lottie animation into a zip at the path that ResourcePaths and
 * NobleSeatResources give for ripple 3 at the current screen size type. It waits for the
 * composition to load, repeats the owner's speak-stop-speak sequence, then asserts that the view
 * is animating.
 */
package chatroom.seatview.widget;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.anim2.ResourcePaths;
import booter.BehindTheGuard;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A noble seat's ripple, shown while its user speaks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NobleRippleViewTest {

    /**
     * Written as data.json inside the zip: a 100 by 100 animation of 15 frames at 30 frames per
     * second.
     */
    private static final String RIPPLE = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":15,\"w\":100,\"h\":100,\"layers\":[{\"ind\":1,\"ty\":1,"
            + "\"ks\":{\"o\":{\"a\":0,\"k\":100}},\"sw\":100,\"sh\":100,\"sc\":\"#8e24aa\",\"ip\":0,\"op\":15,\"st\":0}]}";

    @Test
    public void speakingAgainAfterAPausePlaysTheRipple() throws Exception {
        BehindTheGuard.startedApp();
        int type = NobleSeatResources.instance.getScreenSizeType();
        // The zip name is built from the same arguments, 3 and type, that are later passed to
        // startRipple.
        File zip = new File(ResourcePaths.getLottieNoblePath(NobleSeatResources.instance.rippleZipName(3, type)));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("data.json"));
            out.write(RIPPLE.getBytes(StandardCharsets.UTF_8));
        }
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The animator duration scale is set to 1 because with a scale of 0 Android animators
        // finish at once.
        Settings.Global.putFloat(room.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        NobleRippleView ripple = new NobleRippleView(room);
        room.setContentView(ripple);
        // As RoomOwnerPanel does while the owner speaks, stops and speaks again.
        ripple.startRipple(3, type);
        // Polls up to 100 times at 20 ms each, about two seconds, because the composition loads
        // off the main thread and is delivered through the main looper.
        for (int i = 0; i < 100 && ripple.getComposition() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ripple.stopRipple();
        ripple.setVisibility(View.GONE);
        ripple.setVisibility(View.VISIBLE);
        ripple.startRipple(3, type);

        // Checked right after the second start, with no further idling of the looper.
        assertTrue(ripple.isAnimating());
    }
}
