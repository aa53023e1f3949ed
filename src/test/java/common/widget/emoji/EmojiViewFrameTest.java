/*
 * Checks that EmojiViewFrame's visibility follows the emoji button and the back key. It also
 * checks that a later soft-keyboard change does not bring back a panel that the user has closed.
 */
package common.widget.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The moment editor's emoji panel beside the soft keyboard. */
@RunWith(RobolectricTestRunner.class)
public class EmojiViewFrameTest {

    @Test
    public void aPanelClosedByBackDoesNotReopenWhenTheKeyboardCloses() {
        // The app is put in its started state before any of its views is built.
        BehindTheGuard.startedApp();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        EmojiViewFrame frame = new EmojiViewFrame(activity, null);
        // Starting GONE makes the first togglePanel an open, so the calls below run open, back,
        // open, close.
        frame.setVisibility(View.GONE);
        activity.setContentView(frame);
        // Idling the main looper lets attach and layout work posted by setContentView finish
        // before the panel is touched.
        ShadowLooper.idleMainLooper();

        frame.togglePanel();                            // emoji button: the panel opens
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.dismissPanelIfShown());        // back closes it
        frame.togglePanel();                            // emoji button: open again
        assertEquals(View.VISIBLE, frame.getVisibility());
        frame.togglePanel();                            // emoji button: closed again
        assertEquals(View.GONE, frame.getVisibility());

        // The panel was closed first by back and then by the button, and the keyboard change must
        // still leave the frame GONE.
        frame.onSoftInputChanged(-100000);              // the keyboard closes
        assertEquals(View.GONE, frame.getVisibility());
    }
}
