package threadpool;

import cn.velmeria.common.torvedor.thread.ThreadPoolBase;
import cn.velmeria.common.torvedor.thread.YwThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One thread for database work that must run in order (for example loading the accounts at
 * login). Registered with Dispatcher at start.
 */
public class DatabaseThreadTag extends ThreadPoolBase {

    @Override
    protected ExecutorService createExecutorService() {
        return Executors.newSingleThreadExecutor(new YwThreadFactory("YwDatabaseThread"));
    }
}
