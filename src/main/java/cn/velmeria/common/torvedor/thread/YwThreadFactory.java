/*
 * Makes non-daemon threads with a fixed priority, named with this factory's name and a running
 * number that starts at 1 per factory.
 */
package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names every thread it makes "name-N", so the pools can be told apart in traces.
 */
public class YwThreadFactory implements ThreadFactory {

    private final String mName;
    private final int mPriority;
    private final AtomicInteger mCount = new AtomicInteger(1);

    public YwThreadFactory(String name) {
        this(name, Thread.NORM_PRIORITY);
    }

    public YwThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement gives each thread its own number even when threads are made
        // concurrently; for example, the second thread of "YwHttpThreadPool" is
        // "YwHttpThreadPool-2".
        Thread thread = new Thread(runnable, mName + "-" + mCount.getAndIncrement());
        thread.setDaemon(false);
        // setPriority rejects values outside MIN_PRIORITY to MAX_PRIORITY, so the priority given
        // to the constructor must lie in that range.
        thread.setPriority(mPriority);
        return thread;
    }
}
