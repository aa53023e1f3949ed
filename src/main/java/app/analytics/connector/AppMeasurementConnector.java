/*
 * Wraps one shared AppMeasurementSdk behind the MusicCallback interface. getInstance builds the
 * only connector lazily under a class lock, and later calls return that connector whatever
 * arguments they pass. Instance methods forward to the SDK; several first run checks from c_2 and
 * silently drop the call when one fails. The listeners map keeps one registrar per origin, and
 * only the origins "fiam" and "clx" can be registered.
 */
package app.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.events.EventSubscriber;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzed;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppMeasurementConnector implements MusicCallback {
    /**
     * Volatile so the unlocked null test in getInstance sees either null or a fully constructed
     * connector, never one still being built.
     */
    private static volatile MusicCallback instance;
    private final AppMeasurementSdk measurementSdk;
    /**
     * Maps an origin to the registrar built in registerListener; ConcurrentHashMap rejects null
     * values, so every present key has a non-null entry.
     */
    final Map listeners;

    private AppMeasurementConnector(@NonNull AppMeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        this.measurementSdk = measurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * The argument checks run on every call, but the arguments shape the result only when no
     * instance exists yet; a later call with another app or context gets the first connector.
     */
    @NonNull
    public static MusicCallback getInstance(@NonNull FirebaseApp app, @NonNull Context context, @NonNull EventSubscriber analyticsConnectorListener) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(analyticsConnectorListener);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer test skips the lock once the connector is built; the inner test stops a thread
        // that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (AppMeasurementConnector.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // The no-op subscription and the dataCollectionDefaultEnabled entry are added
                    // only when app.u() returns true. The subscription's handler runs directly on
                    // the delivering thread. Otherwise the bundle stays empty.
                    if (app.u()) {
                        analyticsConnectorListener.subscribe(com.google.firebase.b_2.class, Runnable::run, event -> {
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    instance = new AppMeasurementConnector(zzed.zza(context, (String) null, (String) null, (String) null, bundle).zzb());
                }
            }
        }
        return instance;
    }

    /**
     * An empty origin never counts as registered, whatever the map holds.
     */
    private boolean isRegistered(@NonNull String origin) {
        return !origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null;
    }

    /**
     * Returns null in three cases: the c_2.j check on origin fails, the origin already has a
     * registrar, or the origin is neither "fiam" nor "clx". For example, a second "fiam" call
     * returns null because the first entry is found. On success the entry stays in the map and the
     * caller gets an empty Handle.
     */
    @Nullable
    @Override

    public MusicCallback.Handle registerListener(@NonNull String origin, @NonNull MusicCallback.Listener listener) {
        Preconditions.checkNotNull(listener);
        if (com.google.firebase.analytics.connector.internal.c_2.j(origin) && !isRegistered(origin)) {
            Object listenerRegistrar = null;
            if ("fiam".equals(origin)) {
                listenerRegistrar = new com.google.firebase.analytics.connector.internal.b_2(this.measurementSdk, listener);
            } else if ("clx".equals(origin)) {
                listenerRegistrar = new com.google.firebase.analytics.connector.internal.d_2(this.measurementSdk, listener);
            }

            if (listenerRegistrar != null) {
                this.listeners.put(origin, listenerRegistrar);
                return new MusicCallback.Handle() {};
            }
        }
        return null;
    }

    @Override

    public void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle parameters) {
        // A null bundle becomes an empty one before the checks and the SDK see it.
        if (parameters == null) {
            parameters = new Bundle();
        }
        // All three checks must pass or the event is dropped. c_2.d then gets the same origin,
        // name and bundle before the SDK logs them.
        if (com.google.firebase.analytics.connector.internal.c_2.j(origin) && com.google.firebase.analytics.connector.internal.c_2.e(name, parameters) &&
                com.google.firebase.analytics.connector.internal.c_2.h(origin, name, parameters)) {
            com.google.firebase.analytics.connector.internal.c_2.d(origin, name, parameters);
            this.measurementSdk.logEvent(origin, name, parameters);
        }

    }

    @Override

    public void setConditionalUserProperty(@NonNull ConditionalProperty conditionalUserProperty) {
        if (com.google.firebase.analytics.connector.internal.c_2.g(conditionalUserProperty)) {
            this.measurementSdk.setConditionalUserProperty(com.google.firebase.analytics.connector.internal.c_2.b(conditionalUserProperty));
        }

    }

    @Override

    public void clearConditionalUserProperty(@NonNull String origin, @Nullable String name, @Nullable Bundle parameters) {
        // A null name skips the c_2.e check and goes straight to the SDK, with parameters possibly
        // still null.
        if (name == null || com.google.firebase.analytics.connector.internal.c_2.e(name, parameters)) {
            this.measurementSdk.clearConditionalUserProperty(origin, name, parameters);
        }

    }

    @Override

    public void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value) {
        if (com.google.firebase.analytics.connector.internal.c_2.j(origin) && com.google.firebase.analytics.connector.internal.c_2.f(origin, name)) {
            this.measurementSdk.setUserProperty(origin, name, value);
        }

    }

    @Override

    public Map getUserProperties(boolean includeInternal) {
        return this.measurementSdk.getUserProperties(null, null, includeInternal);
    }

    @Override

    public int getMaxUserProperties(@NonNull String origin) {
        return this.measurementSdk.getMaxUserProperties(origin);
    }

    @Override

    public List getConditionalUserProperties(@NonNull String origin, @Nullable String propertyNamePrefix) {
        // Each Bundle from the SDK goes through c_2.a in order; an empty SDK result gives an empty
        // list.
        List userPropertiesList = new ArrayList();
        @NonNull
        List<Bundle> conditionalUserProperties = this.measurementSdk.getConditionalUserProperties(origin, propertyNamePrefix);

        for(Bundle bundle : conditionalUserProperties) {
            userPropertiesList.add(com.google.firebase.analytics.connector.internal.c_2.a(bundle));
        }

        return userPropertiesList;
    }
}
