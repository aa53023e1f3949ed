/*
 * Drives one-time app startup and holds the lifecycle callback that startup reports to.
 * initInBackground queues initApp on the single-thread pool. Under the class lock, initApp runs
 * the main-process sequence once: crash reporting, the native bridge, version and network setup,
 * per-user databases, the callback's onInit, then auto login. It then marks the app started and
 * hands onLazyInit and the version check to a new thread. The shared state is the static
 * appStarted flag and the lazily cached SharedManager.
 */
package booter;

import api.cpp.response.booter.RemoteServiceProxyPpcpListener;

import app.context.AppContext;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PackageHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.audio.mode.AudioModeHelper;

import app.configtable.ConfigTableManager;

import app.analytics.NotificationHelper;
import app.analytics.VersionUtils;

import database.DbConfig;
import database.table.function.RoomSkinTable;

import app.device.DeviceInfoCollector;

import net.obtedex.GkDomainManager;

import logging.Logger2;

import pelnefen.LoginManager2;

import app.chat.message.OfficialMessageHelper;

import network.NetworkType;

import app.network.NetworkStatusWatcher;

import pes.ip.PesIpConfig;

import app.bridge.PpcpBridge;

import app.prefs.PrefsStore;

import app.config.SecurityQuotaTable;

import rpc2.ClientStateRequests;

import shared.SharedManager;

import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;

import data.store.FriendApplyTable;
import data.store.InteractionNotifyTable;

import java.util.ArrayList;
import java.util.List;

public abstract class AppBootstrap {
    /**
     * Written only inside initApp while the class lock is held, but isAppStarted reads it without
     * the lock. In a process that is neither the main nor the tools process it stays false, so
     * each initApp call there repeats the process checks and does nothing else.
     */
    private static boolean        appStarted = false;
    /**
     * Never reassigned in this class, so every onInit, onLazyInit and onUpgrade call made here
     * goes to this one AppCallbackImpl instance.
     */
    private static AppLifecycleCallback callback   = new AppCallbackImpl();
    private static SharedManager cachedManager;

    /**
     * Hooks called at fixed points of startup. onInit runs inside initApp's main-process sequence.
     * onLazyInit, and after it any onUpgrade, run on the background thread initApp starts.
     * onLogout and onMasterLogin are not called from this class.
     */
    public static interface AppLifecycleCallback {
        // App版本升级
        void onUpgrade(int oldVersion, int newVersion);

        // 初始化完成后在后台线程调用
        void onLazyInit();

        // 退出登录
        void onLogout(int code);

        // App启动初始化
        void onInit();

        // 主账号登录成功
        void onMasterLogin(int userId);
    }

    /**
     * Returns the same AppCallbackImpl instance on every call.
     */
    public static AppLifecycleCallback getCallback() {
        return callback;
    }

    /**
     * Creates the SharedManager on the first request. Because the method is synchronized, two
     * threads racing on that first call get the same instance; after resetCachedManager the next
     * call builds a new one.
     */
    public static synchronized SharedManager getCachedManager() {
        if (cachedManager == null) {
            cachedManager = SharedManager.create();
        }
        return cachedManager;
    }

    /**
     * Only drops the reference. Callers still holding the old instance keep using it, while the
     * next getCachedManager call creates a fresh one.
     */
    public static synchronized void resetCachedManager() {
        cachedManager = null;
    }

    // 常规用户模式下, 连接网络后自动(尝试)登录
    public static void autoLoginIfConnected() {
        // When offline this returns without retrying, so no login attempt is made on this call.
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            Logger2.info("network is not connected");
            return;
        }
        Logger2.info("network is connected, ready auto login. (maybe guest or user)");
        LoginManager2.autoLogin();
    }

    public static void initInBackground() {
        // Repeated calls only queue more initApp runs. Once appStarted is set, each of those runs
        // returns at its first check.
        Dispatcher.runOnSingleThread(AppBootstrap::initApp);
    }

    private static void initLocalDatabases() {
        // The database configuration is installed even when nobody has logged in before. The
        // per-user databases below are opened only for a positive last-login id.
        DatabaseManager.init(new DbConfig(AppContext.getApplication()));
        int userId = PrefsStore.getLastLoginId();
        // Example: a stored last-login id of 0 or -1 skips this block. No per-user database is
        // registered and MasterManager.loadMaster is not called, so the master id seen later stays
        // whatever MasterManager holds without loading.
        if (userId > 0) {
            List<DatabaseTable> databaseTables = new ArrayList<>();
            databaseTables.add(new InteractionNotifyTable());
            databaseTables.add(new FriendApplyTable());
            databaseTables.add(new RoomSkinTable());
            List<Database> databases = new ArrayList<>();
            // The three tables above live inside DbCommon; the other two databases are built from
            // just the context and the user id.
            databases.add(new DbCommon(AppContext.getApplication(), userId, databaseTables));
            databases.add(new AppDatabase(AppContext.getApplication(), userId));
            databases.add(new FriendUpdDatabase(AppContext.getApplication(), userId));
            DatabaseManager.init(databases);
            MasterManager.loadMaster();
        }
    }

    // 对App进行初始化
    private static synchronized void initApp() {
        // Once either branch below has set appStarted, every later call returns here.
        if (appStarted) {
            return;
        }
        // The tools process only marks itself started and skips all main-process setup.
        if (AppContext.isToolsProcess()) {
            appStarted = true;
            return;
        }
        if (AppContext.isMainProcess()) {
            Logger2.log("start_init", "App Initialization -- Firebase setUserId");
            // Uses the last-login id from preferences before any login has completed, so it may be
            // 0 when nobody has logged in. onMasterLogin later sets the logged-in user's id.
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(PrefsStore.getLastLoginId()));

            Logger2.log("start_init", "App Initialization -- initJni");
            PpcpBridge.initClient();

            Logger2.log("start_init", "App Initialization -- initResponses");
            RemoteServiceProxyPpcpListener.initResponses();

            Logger2.log("start_init", "App Initialization -- setCurrentVersion");
            // This parsed minor version is the value restoreVersionState later compares with the
            // saved client version.
            VersionUtils.setVersionMinor(VersionUtils.parseVersion(PackageHelper.getVersionName(AppContext.getApplication())));

            DeviceInfoCollector.init();

            // 加载网络域名配置
            Logger2.log("start_init", "App Initialization -- DomainManager.loadDefaultConfigs");
            GkDomainManager.loadDefaultConfigs();
            Logger2.log("start_init", "App Initialization -- PesIPConfigManager.loadCacheConfig");
            PesIpConfig.loadCacheConfig();

            // 初始化网络监听并更新网络状态
            Logger2.log("start_init", "App Initialization -- updateNetworkStatus");
            NetworkStatusWatcher.INSTANCE.registerNetworkListener(AppContext.getApplication());
            // The listener is registered first, then the status is read once, so a status is set
            // even if no change event ever arrives.
            NetworkType.refreshNetworkStatus();
            // 设置用户在线状态
            Logger2.log("start_init", "App Initialization -- setUserOnline(false)");
            // Starts the master offline; onMasterLogin sets it online after a successful login.
            MasterManager.setUserOnline(false);

            Logger2.log("start_init", "App Initialization -- initLocalDatabase");
            // Runs before callback.onInit, which branches on MasterManager.getMasterId() and so
            // sees whatever loadMaster restored here.
            initLocalDatabases();

            Logger2.log("start_init", "App Initialization -- sAppEventHandler.onInit");
            callback.onInit();

            Logger2.log("start_init", "App Initialization -- autoLoginIfNetworkConnected");
            // Comes after onInit, which has already reloaded the cached account list and
            // initialized HTTP DNS.
            autoLoginIfConnected();

            Logger2.log("start_init", "App Initialization -- LocalNotificationManager.cancelAll");
            NotificationHelper.cancelAllNotifications();

            Logger2.log("start_init", "App Initialization -- AudioAdapterManager.init");
            AudioModeHelper.setMode(2);

            Logger2.log("start_init", "App Initialization -- TimingTrigger.start");
            TimingManager.start(-1);

            Logger2.log("start_init", "App Initialization -- MessageHelper.initSeqId");
            OfficialMessageHelper.initSeqId();

            Logger2.log("start_init", "App Initialization -- initPpcpRequestProxy");
            PpcpBridge.registerDelegates();
            Logger2.log("start_init", "App Initialization -- onWorkerBinded");
            syncConfigFromServer();

            Logger2.log("start_init", "App Initialization -- MarketGrade");
            PrefsStore.incrementMarketGradeAppStart();
            PrefsStore.setMarketGradeHasShown(false);

            Logger2.log("start_init", "App Initialization -- sIsAppStarted = true");
            // Set before the broadcast and the background thread below start, so anything they
            // trigger already sees isAppStarted() return true.
            appStarted = true; // 完成初步化

            MessageProxy.sendEmptyMessage(40000002);
            // The lazy work runs on its own thread, outside the class lock initApp holds.
            Dispatcher.runOnNewThread(() -> {
                try {
                    callback.onLazyInit();

                    restoreVersionState();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Logger2.exception(e, "onLazyInit.Exception", true);
                }
            });
        }
    }

    public static boolean isAppStarted() {
        return appStarted;
    }

    private static void syncConfigFromServer() {
        // Reads the table from ConfigTableManager. When it returns null, ClientStateRequests keeps
        // whatever quotas it already had.
        SecurityQuotaTable quotas = ConfigTableManager.INSTANCE.getTable(SecurityQuotaTable.class);
        if (quotas != null) {
            ClientStateRequests.setQuotas(quotas.getItems());
        }
    }

    // 判断是否为新版本
    private static void restoreVersionState() {
        int versionMinor = VersionUtils.getVersionMinor();
        int versionMinorSP = PrefsStore.getClientVersion();
        // The current version is saved before the comparison, so onUpgrade fires at most once per
        // version change.
        PrefsStore.setClientVersion(versionMinor);
        // Example: a saved 3 and a current 5 store 5 and call onUpgrade(3, 5); the next launch
        // reads 5 and calls nothing. A saved 0 or less, as on a first run, only records the
        // current version. A lower current version is stored with no callback.
        if (versionMinorSP <= 0) {
            return;
        }
        if (versionMinorSP < versionMinor) { // 版本已升级
            callback.onUpgrade(versionMinorSP, versionMinor);
        }
    }


}
