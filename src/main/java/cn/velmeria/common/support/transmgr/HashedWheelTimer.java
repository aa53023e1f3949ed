package cn.velmeria.common.support.transmgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A timing wheel of ticksPerWheel buckets, each tickDurationMs wide. A timeout goes into the
 * bucket of its deadline and fires on the first tick at or after the deadline. The wheel is
 * driven from outside (loopSingle) or by its own thread (loop).
 */
public class HashedWheelTimer {

    private final int ticksPerWheel;
    private final long tickDurationMs;
    private final long delayMs;
    private final List<List<Timeout>> wheel;
    private long lastTick = -1L;

    public HashedWheelTimer(int ticksPerWheel, long tickDurationMs, long delayMs) {
        this.ticksPerWheel = Math.max(1, ticksPerWheel);
        this.tickDurationMs = Math.max(1L, tickDurationMs);
        this.delayMs = Math.max(0L, delayMs);
        this.wheel = new ArrayList<>(this.ticksPerWheel);
        for (int i = 0; i < this.ticksPerWheel; i++) {
            wheel.add(new ArrayList<>());
        }
    }

    private int bucketOf(long time) {
        return (int) ((time / tickDurationMs) % ticksPerWheel);
    }

    public synchronized void newTimeOut(Timeout timeout) {
        wheel.get(bucketOf(timeout.getDeadline())).add(timeout);
    }

    /** Fires every timeout whose deadline has come by currTime, in the buckets passed since the last call. */
    public void loopSingle(long currTime) {
        List<Timeout> due = new ArrayList<>();
        synchronized (this) {
            long tick = currTime / tickDurationMs;
            long from = lastTick < 0 ? tick : lastTick;
            // a whole turn (or more) since the last call: every bucket is looked at once
            long count = Math.min(tick - from + 1, ticksPerWheel);
            for (long i = 0; i < count; i++) {
                List<Timeout> bucket = wheel.get((int) ((tick - i) % ticksPerWheel));
                Iterator<Timeout> iterator = bucket.iterator();
                while (iterator.hasNext()) {
                    Timeout timeout = iterator.next();
                    if (timeout.getDeadline() <= currTime) {
                        iterator.remove();
                        due.add(timeout);
                    }
                }
            }
            lastTick = tick;
        }
        for (Timeout timeout : due) {
            Timeout.TimeoutListener listener = timeout.getCallback();
            if (listener != null) {
                listener.onTimeout(timeout.getId());
            }
        }
    }

    /** Drives the wheel on the calling thread, starting delayMs after startTime; never returns. */
    public void loop(long startTime) {
        try {
            long wait = startTime + delayMs - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
            while (!Thread.currentThread().isInterrupted()) {
                loopSingle(System.currentTimeMillis());
                Thread.sleep(tickDurationMs);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
