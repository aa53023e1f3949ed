package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared pool for short background work: as many threads as cores (at least two), idle
 * threads end after 30 s.
 */
public class CommonThreadPool extends ThreadPoolBase {

    @Override
    protected ExecutorService createExecutorService() {
        int size = Math.max(2, Runtime.getRuntime().availableProcessors());
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new YwThreadFactory("YwCommonThreadPool"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
