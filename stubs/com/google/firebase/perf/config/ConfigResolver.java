// Stand-in for Firebase Performance Monitoring's config resolver (com.google.firebase:firebase-perf,
// com.google.firebase.perf.config.ConfigResolver), not served by any reachable registry. With no Remote Config behind
// it, each value comes from the app's manifest meta-data when a context was given, else the library's defaults:
// collection on unless deactivated, 1 % of sessions sampled, sessions cut after 240 minutes.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ConfigResolver {
    private static final float DEFAULT_SESSIONS_SAMPLING_RATE = 0.01f;
    private static final long DEFAULT_SESSIONS_MAX_DURATION_MINUTES = 240L;

    private static volatile ConfigResolver instance;

    private Bundle metadata = new Bundle();

    public static ConfigResolver getInstance() {
        if (instance == null) {
            synchronized (ConfigResolver.class) {
                if (instance == null) {
                    instance = new ConfigResolver();
                }
            }
        }
        return instance;
    }

    /** Reads the manifest meta-data of the application (firebase_performance_collection_*). */
    public void setApplicationContext(Context appContext) {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metadata = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            metadata = new Bundle();
        }
    }

    public boolean isPerformanceMonitoringEnabled() {
        if (metadata.getBoolean("firebase_performance_collection_deactivated", false)) {
            return false;
        }
        return metadata.getBoolean("firebase_performance_collection_enabled", true);
    }

    public float getSessionsSamplingRate() {
        return DEFAULT_SESSIONS_SAMPLING_RATE;
    }

    public long getSessionsMaxDurationMinutes() {
        return DEFAULT_SESSIONS_MAX_DURATION_MINUTES;
    }
}
