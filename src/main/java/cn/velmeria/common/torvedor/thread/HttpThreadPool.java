package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Blocking network calls: up to four at once, idle threads end after 60 s.
 */
public class HttpThreadPool extends ThreadPoolBase {

    @Override
    protected ExecutorService createExecutorService() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new YwThreadFactory("YwHttpThreadPool"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
