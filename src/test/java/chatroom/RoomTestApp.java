package chatroom;

import android.app.Application;

import app.context.AppContext;
import app.vita.VitaExtensionsKt;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.CommonThreadPool;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.thread.NewThreadPool;
import cn.velmeria.common.torvedor.thread.SingleThreadPool;
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import org.robolectric.RuntimeEnvironment;
import threadpool.DatabaseThreadTag;
import threadpool.IconDispatchKey;
import threadpool.ThreadPoolType;

/** What the room's screens need of the started app: the app context, image loading, the dispatcher's pools, Vita and the transaction manager. */
public final class RoomTestApp {

    private RoomTestApp() {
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
        VitaExtensionsKt.startVita(app);
        // As AppStartupHelper.initTransactionManager sets it up, without the timer thread: nothing here waits for a timeout.
        TransactionManager.Config config = new TransactionManager.Config();
        config.UserLocalThread = false;
        config.DefaultRepeatedCheckMs = 5000;
        config.DefaultTimeoutMs = 15000;
        config.SessionPoolCapacity = 1000;
        TransactionManager.init(config);
        return app;
    }
}
