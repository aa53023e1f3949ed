/*
 * Wraps a single-thread executor whose thread takes the given name, so each instance is its own
 * ordered queue with its own thread name.
 */
package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One thread, tasks run in the order they were given.
 */
public class SingleThreadPool extends ThreadPoolBase {

    private final String mName;

    public SingleThreadPool() {
        this("YwSingleThreadPool");
    }

    public SingleThreadPool(String name) {
        mName = name;
    }

    @Override
    protected ExecutorService createExecutorService() {
        // Threads are named mName-1, then mName-2 if the executor has to replace a thread that
        // died.
        return Executors.newSingleThreadExecutor(new YwThreadFactory(mName));
    }
}
