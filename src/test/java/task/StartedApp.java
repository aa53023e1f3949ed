package task;

import android.app.Application;

import booter.AppBootstrap;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.CommonThreadPool;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.thread.NewThreadPool;
import cn.velmeria.common.torvedor.thread.SingleThreadPool;
import org.robolectric.RuntimeEnvironment;
import threadpool.DatabaseThreadTag;
import threadpool.IconDispatchKey;
import threadpool.ThreadPoolType;

/**
 * The part of the start behind runtime.RuntimeGuard (which stops App.onCreate under Robolectric) that the screens
 * of gifts, wallet, family, calls and matching read: the thread pools and the transaction manager as
 * booter.AppStartupHelper sets them up, and the started flag that AppBootstrap.initApp raises last (without it
 * every screen goes back to the splash screen). App.onCreate has run the steps before the guard.
 */
public final class StartedApp {

    private StartedApp() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        Dispatcher.init(Thread.currentThread());
        Dispatcher.registerThreadPool(new CommonThreadPool());
        Dispatcher.registerThreadPool(new SingleThreadPool());
        Dispatcher.registerThreadPool(new NewThreadPool());
        Dispatcher.registerThreadPool(new IconDispatchKey());
        Dispatcher.registerThreadPool(new ThreadPoolType());
        Dispatcher.registerThreadPool(new DatabaseThreadTag());
        TransactionManager.Config config = new TransactionManager.Config();
        config.UserLocalThread = false;
        config.DefaultRepeatedCheckMs = 5000;
        config.DefaultTimeoutMs = 15000;
        config.SessionPoolCapacity = 1000;
        TransactionManager.init(config);
        setStarted(true);
        return app;
    }

    /** Takes the started flag back, so that tests run after this one in the same sandbox see the app as not started. */
    public static void stop() {
        setStarted(false);
    }

    private static void setStarted(boolean value) {
        try {
            java.lang.reflect.Field started = AppBootstrap.class.getDeclaredField("appStarted");
            started.setAccessible(true);
            started.setBoolean(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
