/*
 * init picks the engine once, and refresh registers this provider and asks for updates on the main
 * looper. onSuccess takes the newest fix, unregisters the provider and passes the fix to a single
 * geocode thread. There the fix is turned into a LocationInfo, stored as lastLocation and passed
 * to every listener. The getters read lastLocation and give null until the first fix has been
 * resolved.
 */
package location3;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import location2.LocationEngine2;
import location2.LocationEngineFactory;
import location2.LocationRequestConfig;
import location2.LocationResultWrapper;

import logging.Logger2;

/**
 * The location source behind LocationService: takes fixes from the best location engine of the
 * device and resolves each one to country, province, city and district with the platform
 * Geocoder. A refresh asks for the last known fix and for updates until the first new fix comes.
 */
final class EngineLocationProvider implements LocationProvider, location2.LocationCallback {

    private static final String TAG = "EngineLocationProvider";

    /**
     * One minute between updates; the fastest interval is half of it, 30 000 ms.
     */
    private static final long UPDATE_INTERVAL_MS = 60_000L;

    /**
     * Listeners are notified on the geocode thread while others may be added on other threads; the
     * copy-on-write list allows both, and addListener skips duplicates.
     */
    private final List<LocationCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Geocoder lookups block on the network, so they run one at a time off the caller's thread.
     */
    private final ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * The application context, so no activity is kept alive by the provider.
     */
    private Context context;

    private LocationEngine2 engine;

    /**
     * Written on the geocode thread and read by the getters on any thread. Each getter copies it
     * once, so the null check and the read use the same object.
     */
    private volatile LocationInfo lastLocation;

    @Override
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        // A repeated init keeps the engine chosen first.
        if (engine == null) {
            engine = LocationEngineFactory.getBestEngine(this.context);
        }
    }

    @Override
    public void addListener(LocationCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public String getCity() {
        LocationInfo info = lastLocation;
        return info == null ? null : info.getCity();
    }

    @Override
    public LocationInfo getLastLocation() {
        return lastLocation;
    }

    @Override
    public String getProvince() {
        LocationInfo info = lastLocation;
        return info == null ? null : info.getProvince();
    }

    @Override
    public String getDistrict() {
        LocationInfo info = lastLocation;
        return info == null ? null : info.getDistrict();
    }

    /**
     * The city, or the province where the address names no city.
     */
    @Override
    public String getRegionLocation() {
        LocationInfo info = lastLocation;
        if (info == null) {
            return null;
        }
        // An address with an empty city and a province gives the province.
        return TextUtils.isEmpty(info.getCity()) ? info.getProvince() : info.getCity();
    }

    @Override
    public synchronized void refresh() {
        // Before init there is no engine, so refresh does nothing.
        if (engine == null) {
            return;
        }
        try {
            // The provider is registered again on each refresh, since onSuccess removes it after a
            // fix.
            engine.addListener(this);
            LocationRequestConfig request = new LocationRequestConfig.Builder(UPDATE_INTERVAL_MS)
                    .setFastestInterval2(UPDATE_INTERVAL_MS / 2)
                    .build2();
            engine.requestLocationUpdates(request, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            // The location permission was withdrawn after init.
            Logger2.warn(TAG, "refresh without permission: " + e.getMessage());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Results of another type, or results without a fix, are ignored and leave the provider
        // registered, so a later fix still counts.
        Location location = result instanceof LocationResultWrapper
                ? ((LocationResultWrapper) result).getLastLocation() : null;
        if (location == null) {
            return;
        }
        // Locked like refresh, so the removal cannot interleave with a refresh that registers the
        // provider.
        synchronized (this) {
            if (engine != null) {
                engine.removeListener(this);
            }
        }
        // Geocoding is kept off the main looper, on which the engine delivers fixes.
        geocodeExecutor.execute(() -> resolve(location));
    }

    @Override
    public void onFailure(Exception exception) {
        // Failures are only logged: lastLocation stays as it was and no listener is told.
        Logger2.warn(TAG, "location failed: " + exception);
    }

    private void resolve(Location location) {
        // Starts with the coordinates and fix time; the address fields stay unset when there is no
        // Geocoder or the lookup fails.
        LocationInfo info = new LocationInfo(location.getLatitude(), location.getLongitude(), location.getTime());
        if (context != null && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    info.setCountry(address.getCountryName());
                    info.setCountryCode(address.getCountryCode());
                    info.setProvince(address.getAdminArea());
                    // The locality is taken as the city; where it is empty, the sub-admin area
                    // stands in.
                    String city = TextUtils.isEmpty(address.getLocality()) ? address.getSubAdminArea() : address.getLocality();
                    info.setCity(city);
                    // The sub-admin area, or the city chosen above when the address has none.
                    info.setAlternateCity(TextUtils.isEmpty(address.getSubAdminArea()) ? city : address.getSubAdminArea());
                    info.setDistrict(address.getSubLocality());
                    info.setCityCode(address.getPostalCode());
                }
            } catch (IOException | IllegalArgumentException e) {
                // The fix is still reported, without an address.
                Logger2.warn(TAG, "geocode failed: " + e.getMessage());
            }
        }
        // Stored before the listeners run, so a getter called from a callback already sees this
        // fix.
        lastLocation = info;
        for (LocationCallback listener : listeners) {
            listener.onLocationChanged(info);
        }
    }
}
