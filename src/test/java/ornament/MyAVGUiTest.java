/*
 * Launches MyAVGUi through its startActivity with ornament 1203 and type 3, builds it from the
 * captured intent, and checks that the fly view is visible and that clicking it finishes the
 * screen.
 */
package ornament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The ornament preview: a fly ornament (type 3) shows as a still picture that a tap closes. */
@RunWith(RobolectricTestRunner.class)
public class MyAVGUiTest {

    /**
     * The launching activity, rebuilt before the test.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Asserts that the started intent targets MyAVGUi, builds that activity, and idles so work
     * posted during setup runs.
     */
    private MyAVGUi open(int ornamentId, int type) {
        MyAVGUi.startActivity(host, ornamentId, type);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyAVGUi.class.getName(), next.getComponent().getClassName());
        MyAVGUi screen = Robolectric.buildActivity(MyAVGUi.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void flyOrnamentShowsStillAndATapCloses() {
        MyAVGUi screen = open(1203, 3);
        View fly = screen.findViewById(R.id.ornament_fly_view);
        assertEquals(View.VISIBLE, fly.getVisibility());
        fly.performClick();
        assertTrue(screen.isFinishing());
    }
}
