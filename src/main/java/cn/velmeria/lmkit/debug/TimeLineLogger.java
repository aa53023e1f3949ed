package cn.velmeria.lmkit.debug;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Logs how long named stretches of work take: begin, cuts along the way, end. Off unless
 * {@link #init(boolean)} turned it on.
 */
public final class TimeLineLogger {

    private static final String TAG = "TimeLine";
    private static volatile boolean sEnabled;
    private static final Map<String, long[]> sTimeLines = new HashMap<>();

    private TimeLineLogger() {
    }

    public static void init(boolean enabled) {
        sEnabled = enabled;
    }

    public static void begin(String name) {
        if (!sEnabled) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        synchronized (sTimeLines) {
            sTimeLines.put(name, new long[]{now, now});
        }
        Logger2.log(TAG, name + " begin");
    }

    /** Logs the time since the last cut (or the begin) and since the begin. */
    public static void cut(String name, String step) {
        if (!sEnabled) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long[] times;
        synchronized (sTimeLines) {
            times = sTimeLines.get(name);
            if (times == null) {
                return;
            }
            Logger2.log(TAG, name + " " + step + ": +" + (now - times[1]) + "ms, total " + (now - times[0]) + "ms");
            times[1] = now;
        }
    }

    public static void end(String name) {
        if (!sEnabled) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long[] times;
        synchronized (sTimeLines) {
            times = sTimeLines.remove(name);
        }
        if (times != null) {
            Logger2.log(TAG, name + " end, total " + (now - times[0]) + "ms");
        }
    }
}
