package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * A thread pool that {@link Dispatcher} can hand work to. Each pool is registered under its own
 * class, which callers then pass to {@link Dispatcher#getThreadPool(Class)}.
 */
public interface ISubmitable {

    void submit(Runnable runnable);

    Executor getExecutor();

    ExecutorService getExecutorService();
}
