/*
 * Makes the subclass's executor on first use and then hands it out for every call. ISubmitable's
 * submit, getExecutor and getExecutorService all go through getExecutorService, so no caller sees
 * a second executor.
 */
package cn.velmeria.common.torvedor.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * A pool whose executor service is made on first use.
 */
public abstract class ThreadPoolBase implements ISubmitable {

    private volatile ExecutorService mExecutorService;

    protected abstract ExecutorService createExecutorService();

    @Override
    public void submit(Runnable runnable) {
        getExecutorService().execute(runnable);
    }

    @Override
    public Executor getExecutor() {
        return getExecutorService();
    }

    @Override
    public ExecutorService getExecutorService() {
        // Double-checked locking: the volatile field gives a lock-free read once the executor is
        // made, and the second read under the lock keeps createExecutorService from running twice
        // as long as it returns non-null.
        ExecutorService service = mExecutorService;
        if (service == null) {
            synchronized (this) {
                service = mExecutorService;
                if (service == null) {
                    service = createExecutorService();
                    mExecutorService = service;
                }
            }
        }
        return service;
    }
}
