/*
 * Watches location provider changes: the constructor registers a broadcast receiver for the
 * providers-changed action. On each matching broadcast the receiver checks whether GPS or network
 * location is enabled and reports that to the listener. The receiver holds the listener weakly,
 * while the observer keeps a strong field reference. unregisterReceiver must be called to stop
 * delivery; it clears the context, so later calls do nothing.
 */
package location3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class LocationSwitchObserver {

    private static String PROVIDERS_CHANGED_ACTION = "android.location.PROVIDERS_CHANGED";

    private Context context;
    private LocationSwitchListener listener;
    private GpsStateReceiver receiver;

    public LocationSwitchObserver(@NonNull Context context, @NonNull LocationSwitchListener listener) {
        this.context = context;
        this.listener = listener;
        // Registration happens inside the constructor, so each new observer registers its own
        // receiver.
        registerReceiver();
    }


    static String getProvidersChangedAction() {
        return PROVIDERS_CHANGED_ACTION;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PROVIDERS_CHANGED_ACTION);
        receiver = new GpsStateReceiver(listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Clearing the context turns a second call into a no-op instead of a second unregister, which
     * would throw IllegalArgumentException.
     */
    public void unregisterReceiver() {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }

    static class GpsStateReceiver extends BroadcastReceiver {
        private WeakReference listenerRef;

        public GpsStateReceiver(LocationSwitchListener listener) {
            listenerRef = new WeakReference(listener);
        }

        /**
         * Either provider counts as on; a null LocationManager counts as off.
         */
        public boolean isAnyProviderEnabled(Context context) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                return gps || network;
            }
            return false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LocationSwitchListener listener;
            // Broadcasts with no action, or arriving after the listener has been
            // garbage-collected, are dropped.
            if (intent.getAction() != null && intent.getAction().matches(LocationSwitchObserver.getProvidersChangedAction())
                    && (listener = (LocationSwitchListener) listenerRef.get()) != null) {
                boolean isOpen = isAnyProviderEnabled(context);
                listener.gpsSwitchState(isOpen);
            }
        }
    }
}
