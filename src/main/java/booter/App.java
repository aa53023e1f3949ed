/*
 * Sets up the application in every process it runs in. onCreate first does the global setup:
 * screen assistants, events, Firebase, context, cache, logging, reporting and image loading. It
 * then runs a runtime guard, and if the guard fails it kills the process. After that comes network
 * and DNS setup, then the work for each process: the main process gets analytics, lifecycle
 * tracking, background bootstrap, push, CoreService and the game room, and the tools process gets
 * only its transaction manager. The memory callbacks free image caches, and only in the main or
 * tools process.
 */
package booter;

import app.analytics.AdjustTracker;
import app.analytics.CachePaths;
import app.context.AppContext;
import app.support.DatabasePaths;
import app.events2.AppExitInfoManager;
import events.EventsInitializer;
import app.gameroom.GameRoomServer;
import app.gift.FrescoImageLoader;
import app.image.ImageCacheManager;
import match.RandomMatchStateStore;
import app.startup.ApplicationStarter;
import app.video.compress.VideoCompressor;
import app.vita.VitaExtensionsKt;

import analytics2.DefaultLogger;
import analytics2.EventReporter;
import logging.Logger2;

import build.BuildTypeHelper;
import runtime.RuntimeGuard;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import cn.velmeria.imagepreview.ImagePreview;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper;
import cn.velmeria.lmkit.network.httpdns.OkHttpDns;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.ralravel.zalo.zalosdk.oauth.ZaloSDKApplication;

import common.audio.audioroute.AudioBroadcastManager;
import common.ui.BaseActionBarActivity;
import common.ui.BaseActivity;
import common.ui.BaseFragment;
import common.ui.WaitingDialogManager;

import device.protect.EmulatorProbe;

import push.PushToken;

import cache.CacheStore;

import java.io.File;

public abstract class App extends MultiDexApplication {

    /**
     * Posts the work to the shared common thread so MMKV setup and the exit-info check do not hold
     * up onCreate; only the main process schedules that check.
     */
    private void runStartupTasks() {
        Dispatcher.runOnCommonThread(() -> {
            AppStartupHelper.initMMKV(this);
            if (AppContext.isMainProcess()) {
                AppExitInfoManager.INSTANCE.scheduleDefaultStartupCheck(this);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, which is before onCreate.
        AppStartupHelper.stopWatchDog();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // All three base screen types register the same WaitingDialogManager instance as their
        // assistant.
        BaseActivity.registerAssistant(WaitingDialogManager.getInstance());
        BaseActionBarActivity.registerAssistant(WaitingDialogManager.getInstance());
        BaseFragment.registerAssistant(WaitingDialogManager.getInstance());

        VitaExtensionsKt.startVita(this);
        EventsInitializer.INSTANCE.register(this);
        FirebaseApp.initializeApp(this);
        // AppContext is set up here, before the log line and the process checks below that query
        // it.
        AppContext.init(this);
        CacheStore.INSTANCE.init(this);
        AppStartupHelper.initLogger(this);

        Logger2.log(String.format("========== App.onCreate() start, ProcessName: %s ===========", AppContext.getCurrentProcessName()));

        EventReporter.start();
        FrescoUtils.initialize(getApplicationContext(), new File(CachePaths.getCacheRoot()));
        ImagePreview.initialize(this, false, FrescoImageLoader.create(this));

        // Runs in every process after logging, events and image loading are ready. On failure the
        // process kills itself and returns, so network setup and all the per-process work below
        // never run.
        if (!RuntimeGuard.isValid(this) || RuntimeGuard.isBlocked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }

        OkHttpDns.INSTANCE.initialize(getApplicationContext());
        AppStartupHelper.initDispatcher();
        AppStartupHelper.initDnsCacheTtl();

        // From Android P, WebView may not share one data directory between processes. Each
        // non-main process therefore gives it a suffix named after itself, and this has to happen
        // before that process first uses WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !AppContext.isMainProcess()) {
            WebView.setDataDirectorySuffix(AppContext.getCurrentProcessName());
        }

        BuildTypeHelper.init(this);
        RxErrorHandler.install();

        // Only the main process gets the analytics, lifecycle callbacks, bootstrap, push token,
        // CoreService and game-room setup. The tools process only sets up its transaction manager,
        // with true instead of false, and any other process skips both.
        if (AppContext.isMainProcess()) {
            if (DebugConfig.isEnabled()) {
                ApplicationStarter.start(this);
            }
            AdjustTracker.INSTANCE.init(this);
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
            registerActivityLifecycleCallbacks(new RandomMatchStateStore());
            AppBootstrap.initInBackground();
            AppStartupHelper.initTransactionManager(false);
            runStartupTasks();
            AppStartupHelper.initKoomMonitor(this);
            PushToken.fetchToken();
            EmulatorProbe.runChecks();
            CoreService.start(this);
            AudioBroadcastManager.initialize();
            GameRoomServer.INSTANCE.ensureServerCreated();
        } else if (AppContext.isToolsProcess()) {
            AppStartupHelper.initTransactionManager(true);
        }

        // These last steps run in every process that passed the guard.
        Logger2.setListener(DefaultLogger.INSTANCE);
        VideoCompressor.init(this);
        DatabasePaths.ensureBackupDatabaseDir(this);
        ZaloSDKApplication.wrap(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger2.debug("memory", "========== App.onLowMemory() ==========");
        // Only the main and tools processes drop cached bitmaps; any other process just logs.
        if (AppContext.isMainProcess() || AppContext.isToolsProcess()) {
            FrescoHelper.clearBitmapCache();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.debug("memory", "========== App.onTrimMemory(), level: " + level + " ==========");
        Logger2.verbose("memory", "======= ProcessName: " + AppContext.getCurrentProcessName() + " ========", false);

        // These are ComponentCallbacks2 levels: 20 is UI hidden, 40 background, 60 moderate and 80
        // complete. Other levels, such as the running-low ones, only log.
        if (level == 40 || level == 60 || level == 80 || level == 20) {
            if (AppContext.isMainProcess()) {
                // getImagePipeline needs Fresco to be initialized first, so this check keeps a
                // trim that arrives before that from failing.
                if (Fresco.hasBeenInitialized()) {
                    Fresco.getImagePipeline().clearMemoryCaches();
                }
                ImageCacheManager.clearMemory();
            }
        }
    }
}
