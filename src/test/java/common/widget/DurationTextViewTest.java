/*
 * Checks that the voice-message countdown still moves at most one second per real second after
 * restart is called twice in a row.
 */
package common.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The countdown beside a playing voice message. */
@RunWith(RobolectricTestRunner.class)
public class DurationTextViewTest {

    @Test
    public void playingAVoiceAgainCountsDownOneSecondPerSecond() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DurationTextView view = new DurationTextView(host);
        host.setContentView(view);
        ShadowLooper.idleMainLooper();
        // A maximum of 10 means the text counts down from 10, so counted is 10 minus the shown
        // number.
        view.setMaxDuration(10);

        long start = System.currentTimeMillis();
        view.restart();
        // The second restart stands for playing the same voice again. If it left a second timer
        // running, counted would pass elapsedSeconds and the assert would fail.
        view.restart();
        // Real time passes here; idling afterwards runs whatever countdown work is due.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        long elapsedSeconds = (System.currentTimeMillis() - start) / 1000;
        // The text shows the seconds left, for example 8" after two seconds.
        int counted = 10 - Integer.parseInt(view.getText().toString().replace("\"", ""));
        // Stopping the timer keeps it from running on after the test.
        view.stopTimer();

        assertTrue("counted " + counted + " in " + elapsedSeconds + " s",
                counted > 0 && counted <= elapsedSeconds);
    }
}
