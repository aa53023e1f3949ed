package social;

import android.app.Application;

import app.context.AppContext;
import app.vita.VitaExtensionsKt;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import data.store.FriendApplyTable;
import data.store.InteractionNotifyTable;
import database.DbConfig;
import database.table.function.RoomSkinTable;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import org.robolectric.RuntimeEnvironment;

/**
 * The steps of App.onCreate that the message, moment and profile screens rest on (the runtime guard stops
 * App.onCreate under Robolectric): Vita, the app context, the image pipeline, the dispatcher and the
 * transaction manager that request loaders post through.
 */
public final class SocialApp {

    private SocialApp() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        VitaExtensionsKt.startVita(app);
        AppContext.init(app);
        FrescoUtils.initialize(app, app.getCacheDir());
        startup("initDispatcher");
        startup("initTransactionManager", false);
        markStarted();
        return app;
    }

    /**
     * The local databases of a user, opened as AppBootstrap.initLocalDatabases opens them for the last
     * logged-in user: the shared config database, then the user's common, message and friend-update ones.
     */
    public static void openDatabases(int userId) {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.init(new DbConfig(app));
        List<DatabaseTable> tables = new ArrayList<>();
        tables.add(new InteractionNotifyTable());
        tables.add(new FriendApplyTable());
        tables.add(new RoomSkinTable());
        List<Database> databases = new ArrayList<>();
        databases.add(new DbCommon(app, userId, tables));
        databases.add(new AppDatabase(app, userId));
        databases.add(new FriendUpdDatabase(app, userId));
        DatabaseManager.init(databases);
    }

    /** The screens send the user to SplashUI until AppBootstrap.initApp has run to its end. */
    private static void markStarted() {
        try {
            java.lang.reflect.Field started = Class.forName("booter.AppBootstrap").getDeclaredField("appStarted");
            started.setAccessible(true);
            started.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** booter.AppStartupHelper is package-private: its steps are called as App.onCreate calls them. */
    private static void startup(String step, Object... args) {
        try {
            Class<?> helper = Class.forName("booter.AppStartupHelper");
            for (Method m : helper.getDeclaredMethods()) {
                if (m.getName().equals(step)) {
                    m.setAccessible(true);
                    m.invoke(null, args);
                    return;
                }
            }
            throw new IllegalArgumentException(step);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
