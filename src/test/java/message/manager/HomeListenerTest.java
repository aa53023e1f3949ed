/*
 * Sends close-system-dialogs broadcasts through the Robolectric application and counts how often
 * the callback given to `startListening` runs. The count is read after a home-key reason, after a
 * different reason, and after `stopListening`. `stopListening` is then called a second time, so a
 * repeated stop must not throw.
 */
package message.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home-key receiver of the single match screen: only the "homekey" reason of a close-dialogs broadcast counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeListenerTest {

    /**
     * Receivers run on the main looper, so idling it delivers the broadcast before the caller
     * reads the count.
     */
    private static void closeDialogs(Application app, String reason) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theHomeKeyReachesTheCallbackUntilListeningStops() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger pressed = new AtomicInteger();
        HomeListener listener = new HomeListener(app);
        // The method reference turns each callback into one increment, so the count equals the
        // number of calls.
        listener.startListening(pressed::incrementAndGet);

        closeDialogs(app, "homekey");
        assertEquals(1, pressed.get());
        // A reason other than "homekey" must leave the count at 1.
        closeDialogs(app, "recentapps");
        assertEquals(1, pressed.get());

        listener.stopListening();
        // After `stopListening` the same home-key broadcast must no longer reach the callback.
        closeDialogs(app, "homekey");
        assertEquals(1, pressed.get());
        listener.stopListening();
    }
}
