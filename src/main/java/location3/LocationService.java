/*
 * Process-wide singleton that fronts an EngineLocationProvider, registering itself as that
 * provider's callback and passing each update to listeners held by weak reference. Provider init
 * waits until location permission is granted: addListener and refresh call ensureLocationStarted,
 * and a static flag stops further init once it has succeeded. Read methods mostly delegate to the
 * provider, with fallbacks for the region and display location.
 */
package location3;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.UserCardManager;
import app.context.AppContext;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.PhoneHelper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocationService implements LocationProvider, LocationCallback {
    private static final LocationService INSTANCE = new LocationService();
    /**
     * Copy-on-write, so dispatch iterates a snapshot and listeners may be added or removed
     * meanwhile without ConcurrentModificationException. Weak references don't keep listeners
     * alive; cleared ones are skipped, not removed.
     */
    private static CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private final LocationProvider provider;

    private LocationService() {
        this.provider = new EngineLocationProvider();
        provider.addListener(this);
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /**
     * Without an application context or without permission nothing happens, so a later call tries
     * again.
     */
    private void ensureLocationStarted() {
        Context context = AppContext.getApplication();
        if (context == null) return;

        if (!initialized.get() && PhoneHelper.hasLocationPermissions(context)) {
            init(context);
        }
    }

    /**
     * The flag is set after provider init returns; if init throws, it stays false and the next
     * ensureLocationStarted retries.
     */
    @Override
    public void init(Context context) {
        provider.init(context);
        initialized.set(true);
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference reference = (WeakReference) iterator.next();
                LocationCallback listener = (LocationCallback) reference.get();
                if (listener != null) {
                    listener.onLocationChanged(locationInfo);
                }
            }
        }
    }

    public String getRegionLocation() {
        // Region value 2 takes the district; any other value uses the provider's region location.
        if (MasterManager.getMaster().getRegRegion() == 2) {
            return provider.getDistrict();
        } else {
            return provider.getRegionLocation();
        }
    }

    /**
     * Registers before refreshing so a location delivered from that refresh can reach the new
     * listener.
     */
    public void addListener(LocationCallback listener) {
        ensureLocationStarted();
        registerListener(listener);
        refresh();
    }

    public String getCity() {
        return provider.getCity();
    }

    /**
     * Returns the current, possibly null or invalid, value even when it triggers a refresh; the
     * new fix arrives only through callbacks.
     */
    public LocationInfo getLastLocation() {
        LocationInfo info = provider.getLastLocation();
        if (info == null || !info.isValid()) {
            if (LocationPermissions.isLocationReady())
                refresh();
        }
        return info;
    }

    @Override
    public String getProvince() {
        return provider.getProvince();
    }

    @Override
    public String getDistrict() {
        return provider.getDistrict();
    }

    public void refresh() {
        ensureLocationStarted();
        provider.refresh();
    }

    public void registerListener(LocationCallback listener) {
        if (listeners != null) {
            listeners.add(new WeakReference(listener));
        }
    }

    /**
     * Falls back in turn from the master's location to the card area, then to the region location,
     * and turns the text "null" into an empty string. When location isn't ready, the first two
     * sources are skipped and the region location is used directly.
     */
    public String getLocationOrDefault() {
        String localCity;
        if (LocationPermissions.isLocationReady()) {
            localCity = MasterManager.getMaster().getLocation();
            if (TextUtils.isEmpty(localCity)) {
                localCity = UserCardManager.getMasterCard().getArea();
            }
        } else {
            localCity = "";
        }
        localCity = TextUtils.isEmpty(localCity) ? LocationService.getInstance().getRegionLocation() : localCity;
        localCity = (!TextUtils.isEmpty(localCity)  && !localCity.equals("null")) ? localCity : "";
        return localCity;

    }

    /**
     * Matches by identity and removes only the first matching reference; a null listener is
     * ignored.
     */
    public void removeListener(LocationCallback listener) {
        if (listener != null) {
            WeakReference listenerRef = null;
            Iterator iterator = listeners.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    WeakReference weakReference = (WeakReference) iterator.next();
                    if (weakReference.get() == listener) {
                        listenerRef = weakReference;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (listenerRef != null) {
                listeners.remove(listenerRef);
            }

        }
    }
}
