/*
 * Opens PictureConfirmUI twice, each time from its own host activity, and checks the result code
 * and finishing state after the accept button and after the retake button.
 */
package moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The photo just taken for a moment: accept hands it to the camera screen, retake sends the user back to shoot again. */
@RunWith(RobolectricTestRunner.class)
public class PictureConfirmUITest {

    /**
     * Each call builds a new camera host, so each screen's result is read separately. The path
     * names a file that does not exist, so the screen must open and answer without a picture.
     */
    private PictureConfirmUI open() {
        FragmentActivity camera = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureConfirmUI.startActivityForResult(camera, "/nonexistent/shot.jpg");
        // The helper starts the screen for a result, so the intent is read from the for-result
        // record.
        Intent next = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PictureConfirmUI.class, next).setup().get();
    }

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
    }

    @Test
    public void acceptAndRetakeAnswerTheCameraDifferently() {
        PictureConfirmUI accept = open();
        accept.findViewById(R.id.ok).performClick();
        // Accept returns RESULT_OK and closes the screen.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(accept).getResultCode());
        assertTrue(accept.isFinishing());

        PictureConfirmUI retake = open();
        retake.findViewById(R.id.repeat).performClick();
        // Retake returns the screen's own RESULT_REPEAT code instead and also closes the screen.
        assertEquals(PictureConfirmUI.RESULT_REPEAT, Shadows.shadowOf(retake).getResultCode());
        assertTrue(retake.isFinishing());
    }
}
