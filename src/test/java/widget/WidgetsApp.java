package widget;

import android.app.Application;

import app.context.AppContext;
import app.gift.FrescoImageLoader;
import booter.AppBootstrap;
import build.BuildTypeHelper;
import cn.velmeria.common.torvedor.thread.CommonThreadPool;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.thread.NewThreadPool;
import cn.velmeria.common.torvedor.thread.SingleThreadPool;
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import cn.velmeria.imagepreview.ImagePreview;
import org.robolectric.RuntimeEnvironment;

/**
 * What the gallery, preview and media screens need of the start (runtime.RuntimeGuard stops App.onCreate under
 * Robolectric): the context, screen size, Fresco and the image preview as App.onCreate sets them up, the
 * dispatcher's pools as booter.AppStartupHelper registers them, and the started flag AppBootstrap.initApp raises
 * last (without it every screen goes back to the splash screen).
 */
public final class WidgetsApp {

    private WidgetsApp() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        BuildTypeHelper.init(app);
        FrescoUtils.Companion.initialize(app, app.getCacheDir());
        ImagePreview.INSTANCE.initialize(app, false, FrescoImageLoader.create(app));
        Dispatcher.init(Thread.currentThread());
        Dispatcher.registerThreadPool(new CommonThreadPool());
        Dispatcher.registerThreadPool(new SingleThreadPool());
        Dispatcher.registerThreadPool(new NewThreadPool());
        try {
            java.lang.reflect.Field started = AppBootstrap.class.getDeclaredField("appStarted");
            started.setAccessible(true);
            started.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        forgetLastPreview();
        return app;
    }

    /**
     * ImagePreview drops a start within 1.5 s (wall clock) of the last one, app-wide; a fresh process has none.
     * Tests that open the preview one after another in one JVM start from there.
     */
    public static void forgetLastPreview() {
        try {
            java.lang.reflect.Field last = ImagePreview.class.getDeclaredField("lastPreviewTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
