package threadpool;

import cn.velmeria.common.torvedor.thread.ThreadPoolBase;
import cn.velmeria.common.torvedor.thread.YwThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pool of the cached image loader's file and decode work: as many threads as there are cores.
 * Registered with Dispatcher at start.
 */
public class ThreadPoolType extends ThreadPoolBase {

    @Override
    protected ExecutorService createExecutorService() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        return Executors.newFixedThreadPool(threads, new YwThreadFactory("YwImageThreadPool"));
    }
}
