package cn.velmeria.lmkit.function;

import android.os.SystemClock;

/**
 * Lets a thing happen at most once per interval: {@link #check()} passes when the interval has
 * gone by since the last time it passed.
 */
public class Interval {

    private final long mIntervalMs;
    private long mLastPassed = -1L;

    public Interval(long intervalMs) {
        mIntervalMs = intervalMs;
    }

    /** @return true (and starts a new interval) when the last pass is at least the interval ago */
    public synchronized boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (mLastPassed < 0 || now - mLastPassed >= mIntervalMs) {
            mLastPassed = now;
            return true;
        }
        return false;
    }
}
