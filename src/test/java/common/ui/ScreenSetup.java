package common.ui;

import android.app.Application;

import app.context.AppContext;
import booter.AppBootstrap;
import cn.velmeria.common.torvedor.thread.CommonThreadPool;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.thread.NewThreadPool;
import cn.velmeria.common.torvedor.thread.SingleThreadPool;
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import org.robolectric.RuntimeEnvironment;
import threadpool.DatabaseThreadTag;
import threadpool.IconDispatchKey;
import threadpool.ThreadPoolType;

import java.lang.reflect.Field;

/**
 * What the screens of the base, setting and small packages need of App.onCreate, for tests that run them under a
 * plain Application (runtime.RuntimeGuard stops App.onCreate under Robolectric): the context, Fresco and the
 * dispatcher's pools, set up as booter.AppStartupHelper sets them up. {@link #startedApp()} also marks the app
 * started, as booter.AppBootstrap.initApp does once its steps are done, so that BaseActionBarActivity does not send
 * the screen to SplashUI.
 */
public final class ScreenSetup {

    private ScreenSetup() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        FrescoUtils.Companion.initialize(app, app.getCacheDir());
        Dispatcher.init(Thread.currentThread());
        Dispatcher.registerThreadPool(new CommonThreadPool());
        Dispatcher.registerThreadPool(new SingleThreadPool());
        Dispatcher.registerThreadPool(new NewThreadPool());
        Dispatcher.registerThreadPool(new IconDispatchKey());
        Dispatcher.registerThreadPool(new ThreadPoolType());
        Dispatcher.registerThreadPool(new DatabaseThreadTag());
        return app;
    }

    public static Application startedApp() {
        Application app = start();
        setStarted(true);
        return app;
    }

    /** Takes the mark back, so that tests run after this one in the same sandbox see the app as not started. */
    public static void stopApp() {
        setStarted(false);
    }

    private static void setStarted(boolean value) {
        try {
            Field started = AppBootstrap.class.getDeclaredField("appStarted");
            started.setAccessible(true);
            started.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
