/*
 * Measures the video view inside a fixed square parent to check that it fills the area while
 * keeping the video's shape, overflowing on one side.
 */
package common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The video view that covers its area while keeping the video's aspect ratio. */
@RunWith(RobolectricTestRunner.class)
public class FullVideoViewTest {

    @Test
    public void a640x480VideoInA1080SquareTakesTheHeightAndAWidthOf1440() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        FullVideoView view = new FullVideoView(host);
        view.setVideoSize(640, 480);
        parent.addView(view, new FrameLayout.LayoutParams(1080, 1080));
        host.setContentView(parent);
        ShadowLooper.idleMainLooper();

        // Worked numbers: 640 by 480 is 4:3, so matching the 1080 height gives a width of 1080 ×
        // 640 / 480 = 1440. That is wider than the 1080 box, so the view covers it rather than
        // fitting inside.
        assertEquals(1440, view.getMeasuredWidth());
        assertEquals(1080, view.getMeasuredHeight());
    }
}
