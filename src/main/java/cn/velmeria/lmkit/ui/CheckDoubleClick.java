package cn.velmeria.lmkit.ui;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last one too quickly.
 */
public final class CheckDoubleClick {

    private static final long MIN_INTERVAL_MS = 500L;
    private static long sLastClickTime;

    private CheckDoubleClick() {
    }

    /** Whether this tap comes within 500 ms of the one before (and so should be dropped). */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < MIN_INTERVAL_MS;
        sLastClickTime = now;
        return fast;
    }
}
