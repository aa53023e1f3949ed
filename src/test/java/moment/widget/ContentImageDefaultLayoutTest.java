/*
 * Checks that a long press on the text of ContentImageDefaultLayout opens a dialog and starts no
 * activity. The layout is filled with a moment's text. The test then dispatches a down and a later
 * up at the text's centre through the window's root view, so the touch reaches the text by normal
 * hit testing.
 */
package moment.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.concurrent.TimeUnit;
import moment.model.MomentInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The text and pictures of a moment in the moment lists: a tap opens its details, a long press offers to copy the text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentImageDefaultLayoutTest {

    @Test
    public void aLongPressOnTheTextOffersTheCopyAndOpensNoDetails() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ContentImageDefaultLayout layout = new ContentImageDefaultLayout(host);
        host.setContentView(layout);
        MomentInfo moment = new MomentInfo();
        moment.setMomentId("m1");
        moment.setUserId(2002);
        moment.setContent("a sunny day at the lake");
        layout.setData(moment);
        ShadowLooper.idleMainLooper();

        // The centre is computed in window coordinates. The events go to the root view, whose
        // coordinates are window coordinates.
        View text = layout.findViewById(R.id.image_text);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getWidth() / 2f;
        float y = at[1] + text.getHeight() / 2f;
        View window = text.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 1000 ms of looper time passes before the up, which is longer than the platform's
        // long-press timeout, so the long-press callback runs while the finger is still down.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The up is at the same point and at down + 1000 ms, matching the time the looper was
        // advanced.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        // A dialog must exist, and no activity may have been started, so the press did not also
        // count as a tap that opens details.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }
}
