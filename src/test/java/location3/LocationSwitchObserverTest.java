/*
 * Registers a LocationSwitchObserver on the application with a listener that records each state it
 * reports; GPS and network both start off. A manual providers-changed broadcast must report false.
 * Enabling network must report true. After unregisterReceiver, a further change must add nothing.
 */
package location3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The GPS switch receiver, registered as the nearby-moments page registers it (new LocationSwitchObserver). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationSwitchObserverTest {

    @Test
    public void providerChangesReachTheListenerUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        List<Boolean> states = new ArrayList<>();
        LocationSwitchListener listener = states::add;
        // The constructor itself registers the receiver, so no separate register call is made.
        LocationSwitchObserver observer = new LocationSwitchObserver(app, listener);

        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        // With both providers off, the latest state reported is false.
        assertEquals(false, states.get(states.size() - 1));
        // Turning a provider on broadcasts the change itself.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ShadowLooper.idleMainLooper();
        // Network alone being on is enough for true.
        assertEquals(true, states.get(states.size() - 1));

        observer.unregisterReceiver();
        // The count is saved to show that the change below reaches no listener.
        int heard = states.size();
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        assertEquals(heard, states.size());
    }
}
