package cn.teldatix.avsdk.video.display;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The video display that takes the video's aspect ratio. */
@RunWith(RobolectricTestRunner.class)
public class LMVSurfaceViewTest {

    @Test
    public void inFitWidthModeA640x480VideoGivesA1080WideViewAHeightOf810() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        LMVSurfaceView view = new LMVSurfaceView(host);
        parent.addView(view, new FrameLayout.LayoutParams(1080, 1920));
        host.setContentView(parent);
        ShadowLooper.idleMainLooper();
        // The size comes once the video plays, after the view is laid out.
        view.setMode(1);
        view.setVideoSize(640, 480);
        ShadowLooper.idleMainLooper();

        assertEquals(1080, view.getWidth());
        assertEquals(810, view.getHeight());
    }
}
