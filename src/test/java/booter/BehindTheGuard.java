package booter;

import android.app.Application;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import analytics2.DefaultLogger;
import app.analytics.AdjustTracker;
import app.events2.AppExitInfoManager;
import app.gameroom.GameRoomServer;
import app.support.DatabasePaths;
import app.video.compress.VideoCompressor;
import build.BuildTypeHelper;
import cn.velmeria.lmkit.network.httpdns.OkHttpDns;
import com.ralravel.zalo.zalosdk.oauth.ZaloSDKApplication;
import common.audio.audioroute.AudioBroadcastManager;
import device.protect.EmulatorProbe;
import logging.Logger2;
import match.RandomMatchStateStore;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import push.PushToken;

/**
 * Where tests begin: runtime.RuntimeGuard stops App.onCreate under Robolectric (the host's APK carries no
 * signing certificates), so the steps that App.onCreate takes after the guard in the main process run here,
 * in the same order, for tests that need the started app. The startup tasks that App runs on the common
 * thread (MMKV, the exit-info check) run here at once, so that the stores are open when this returns.
 */
public final class BehindTheGuard {

    private BehindTheGuard() {
    }

    /** startApp, then waits (30 s at most: a loaded machine is slow) until AppBootstrap.initApp has marked the app started. */
    public static Application startedApp() {
        Application app = startApp();
        idleUntil(AppBootstrap::isAppStarted);
        if (!AppBootstrap.isAppStarted()) {
            throw new AssertionError("AppBootstrap.initApp did not finish");
        }
        return app;
    }

    /**
     * Waits likewise (30 s at most) until no thread is in the app's lazy start work (AppCallbackImpl.onLazyInit, which
     * AppBootstrap runs on a thread of its own after marking the app started): it is done by the time a user taps.
     */
    public static void lazyStartDone() {
        idleUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                Arrays.stream(stack).anyMatch(at -> at.getMethodName().equals("onLazyInit"))));
    }

    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Application startApp() {
        Application app = RuntimeEnvironment.getApplication();
        OkHttpDns.INSTANCE.initialize(app);
        AppStartupHelper.initDispatcher();
        AppStartupHelper.initDnsCacheTtl();
        BuildTypeHelper.init(app);
        RxErrorHandler.install();
        AdjustTracker.INSTANCE.init(app);
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        app.registerActivityLifecycleCallbacks(new RandomMatchStateStore());
        AppBootstrap.initInBackground();
        AppStartupHelper.initTransactionManager(false);
        AppStartupHelper.initMMKV(app);
        AppExitInfoManager.INSTANCE.scheduleDefaultStartupCheck(app);
        AppStartupHelper.initKoomMonitor(app);
        PushToken.fetchToken();
        EmulatorProbe.runChecks();
        CoreService.start(app);
        AudioBroadcastManager.initialize();
        GameRoomServer.INSTANCE.ensureServerCreated();
        Logger2.setListener(DefaultLogger.INSTANCE);
        VideoCompressor.init(app);
        DatabasePaths.ensureBackupDatabaseDir(app);
        ZaloSDKApplication.wrap(app);
        return app;
    }
}
