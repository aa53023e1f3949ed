/*
 * Sets the static CallAnimUI.bitmap before each open, because the screen reads it when it is
 * created. With no bitmap the screen finishes during setup and the floating call window becomes
 * attached. With a bitmap it shows that bitmap in iv_bg, finishes after the animation runs on the
 * main looper, and on destroy recycles the bitmap and clears the static field.
 */
package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.call.FloatCallWindowManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shrink animation a minimised video call plays before its floating window takes over. */
@RunWith(RobolectricTestRunner.class)
public class CallAnimUITest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts CallAnimUI from the host and checks that the recorded Intent targets it, then builds
     * the activity from that Intent and runs it through setup.
     */
    private ActivityController<CallAnimUI> open() {
        CallAnimUI.start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CallAnimUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CallAnimUI.class, next).setup();
    }

    @Test
    public void withoutASnapshotTheScreenLeavesAtOnceAndTheFloatWindowAttaches() {
        CallAnimUI.bitmap = null;
        // Both static pieces of state are reset first, so the attached check below proves that
        // this open attached the window.
        FloatCallWindowManager.getInstance().setAttached(false);
        CallAnimUI screen = open().get();
        assertTrue(screen.isFinishing());
        assertTrue(FloatCallWindowManager.getInstance().isAttached());
    }

    @Test
    public void snapshotIsShownAnimatedThenRecycledWhenTheScreenCloses() {
        Bitmap snapshot = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        CallAnimUI.bitmap = snapshot;
        ActivityController<CallAnimUI> controller = open();
        CallAnimUI screen = controller.get();
        ImageView bg = screen.findViewById(R.id.iv_bg);
        assertSame(snapshot, ((BitmapDrawable) bg.getDrawable()).getBitmap());
        assertFalse(screen.isFinishing());

        // Advances the main looper's clock by 10 s, which runs the animation and the finish at its
        // end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screen.isFinishing());

        // Destroying the activity is what recycles the snapshot and sets the static bitmap back to
        // null.
        controller.pause().stop().destroy();
        assertTrue(snapshot.isRecycled());
        assertNull(CallAnimUI.bitmap);
    }
}
