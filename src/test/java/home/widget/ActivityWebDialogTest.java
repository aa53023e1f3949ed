/*
 * Queues the activity pop-up on a host and finishes the host before the looper runs. Once pending
 * work is done, it checks that no dialog fragment remains under either tag.
 */
package home.widget;

import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;
import app.dialog.DialogCallback;
import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The activity pop-up on the home screen: leaving the screen just as it is queued closes it without a crash. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class ActivityWebDialogTest {

    @Test
    public void closesQuietlyWhenTheScreenIsLeftAsItOpens() {
        BehindTheGuard.startedApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callbacks are empty because the test checks only what remains in the fragment
        // manager.
        ActivityWebDialog.Companion.show(host, host.getSupportFragmentManager(), "activity_pop", new DialogCallback() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished() {
            }
        });
        // Finishing before idling means the queued show runs against a finishing activity.
        host.finish();
        ShadowLooper.idleMainLooper();

        assertNull(host.getSupportFragmentManager().findFragmentByTag("activity_pop"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("YWDialogFragment"));
    }
}
