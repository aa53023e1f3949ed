package cn.velmeria.lmkit.function;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * A span of time that starts running when made: {@link #getDuration()} gives what is left of it,
 * in its own unit (negative once it has passed).
 */
public class Duration {

    private final long mDuration;
    private final TimeUnit mUnit;
    private final long mStartMillis;

    public Duration(long duration, TimeUnit unit) {
        mDuration = duration;
        mUnit = unit;
        mStartMillis = SystemClock.elapsedRealtime();
    }

    public long getDuration() {
        long elapsed = mUnit.convert(SystemClock.elapsedRealtime() - mStartMillis, TimeUnit.MILLISECONDS);
        return mDuration - elapsed;
    }
}
