package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every task gets a thread at once: idle threads are reused, new ones made as needed.
 */
public class NewThreadPool extends ThreadPoolBase {

    @Override
    protected ExecutorService createExecutorService() {
        return Executors.newCachedThreadPool(new YwThreadFactory("YwNewThreadPool"));
    }
}
