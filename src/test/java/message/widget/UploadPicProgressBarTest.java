/*
 * Places an UploadPicProgressBar as an activity's whole content, reports upload progress to it,
 * and reads the level of its background drawable.
 */
package message.widget;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A picture upload overlay: as bytes go up, its mask shrinks with the progress. */
@RunWith(RobolectricTestRunner.class)
public class UploadPicProgressBarTest {

    @Test
    public void theMaskShrinksAsTheUploadProgresses() throws Exception {
        BehindTheGuard.startedApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadPicProgressBar bar = new UploadPicProgressBar(activity);
        activity.setContentView(bar);
        // Idling the main looper lets attachment and layout tasks run before any progress arrives.
        ShadowLooper.idleMainLooper();

        bar.onProgress(512, 2048);  // a quarter sent
        // Progress may be applied through the main looper, so it is idled again before the level
        // is read.
        ShadowLooper.idleMainLooper();

        // Drawable levels run from 0 to 10000. With 512 of 2048 bytes sent, the expected level is
        // 10000 × (1 − 512/2048) = 7500.
        assertEquals(7500, bar.getBackground().getLevel());
    }
}
