/*
 * Static helpers that set up the application at start. They cover logging, the thread dispatcher
 * and its pools, MMKV along with any pending MMKV reports, the transaction manager's resend and
 * timeout loop, the OOM crash reporter, DNS cache lifetime, and a reflective finalizer watchdog
 * stop on some older ROMs. uploadDumpFiles is the one helper AppCallbackImpl runs, on new threads,
 * each time lazy init or a login happens. The class keeps no state of its own; each method
 * configures a library or singleton when called.
 */
package booter;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import api.web.CommonWebAPI;

import app.context.AppContext;
import appenv.SystemPropertyHelper;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.debug.TimeLineLogger;
import cn.velmeria.lmkit.mmkv.AbsMMKV;
import cn.velmeria.lmkit.mmkv.MMKVUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.debug.ui.DebugHelper;
import common.widget.AutoScrollTextView;

import config.SwitchKey;

import app.analytics.CachePaths;
import core.OomReportHandler;

import crashreport.CrashReporter;

import app.support.DiagnosticLogger;

import logging.Logger2;

import app.chat.message.FeedbackLogHelper;

import cn.velmeria.common.torvedor.thread.CommonThreadPool;
import threadpool.DatabaseThreadTag;
import threadpool.IconDispatchKey;
import cn.velmeria.common.torvedor.thread.NewThreadPool;
import cn.velmeria.common.torvedor.thread.SingleThreadPool;
import threadpool.ThreadPoolType;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Security;
import java.util.concurrent.TimeUnit;

/**
 * App 启动辅助方法集合
 */
abstract class AppStartupHelper {

    /** 在 Android 6.0 及以下的 OPPO ROM 上停止 FinalizerWatchdogDaemon */
    public static void stopWatchDog() {
        // Acts only at API level 23 or lower when the ro.build.version.opporom system property is
        // non-empty; everywhere else the method does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
                && !TextUtils.isEmpty(SystemPropertyHelper.get("ro.build.version.opporom"))) {
            try {
                Class<?> clazz     = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Field    iObj      = clazz.getDeclaredField("INSTANCE");
                iObj.setAccessible(true);
                // INSTANCE is static, so get(null) reads the daemon object itself.
                Object   objValue  = iObj.get(null);
                try {
                    // First attempt: set the thread field declared on the daemon's superclass to
                    // null.
                    Field thread = clazz.getSuperclass().getDeclaredField("thread");
                    thread.setAccessible(true);
                    thread.set(objValue, null);
                } catch (Throwable e) {
                    Logger2.error(AutoScrollTextView.TAG, "stopWatchDog, set null occur error:" + e);
                    e.printStackTrace();
                    try {
                        // Second attempt, made only when nulling the field threw: invoke the
                        // superclass's stop() on the same object.
                        Method methodStop = clazz.getSuperclass().getDeclaredMethod("stop");
                        methodStop.setAccessible(true);
                        methodStop.invoke(objValue);
                    } catch (Throwable e1) {
                        Logger2.error(AutoScrollTextView.TAG, "stopWatchDog, stop occur error:" + e1);
                        e1.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                Logger2.error(AutoScrollTextView.TAG, "stopWatchDog, get object occur error:" + e);
                e.printStackTrace();
            }
        }
    }

    public static void initLogger(Application application) {
        DebugConfig.init(false);
        TimeLineLogger.init(false);

        // The native library directory is passed with a trailing slash appended.
        Logger2.init(application, application.getApplicationInfo().nativeLibraryDir + "/");
        // Log level -1 is applied only when DebugConfig reports enabled after the init(false) call
        // above.
        if (DebugConfig.isEnabled()) Logger2.setLogLevel(-1);
        // The main and tools processes get file logs with the same arguments except the directory
        // and the last value, 100 versus 3. Any other process gets no file log.
        if (AppContext.isMainProcess()) {
            // 主APP存储路径
            Logger2.initFileLog(2, CachePaths.logsDir(), 1048576L, 100);

        } else if (AppContext.isToolsProcess()) {
            // 工具进程
            Logger2.initFileLog(2, CachePaths.toolsDir(), 1048576L, 3);
        }

        DebugHelper.initialize();
    }

    public static void initDnsCacheTtl() {
        // Through the JVM security properties, both successful and failed host lookups are cached
        // for 10 seconds.
        Security.setProperty("networkaddress.cache.ttl", String.valueOf(10));
        Security.setProperty("networkaddress.cache.negative.ttl", String.valueOf(10));
    }

    public static void initDispatcher() {
        // Binds Dispatcher to the calling thread before any pool is registered.
        Dispatcher.init(Thread.currentThread()); // 初始化线程池
        Dispatcher.registerThreadPool(new CommonThreadPool());
        Dispatcher.registerThreadPool(new SingleThreadPool());
        Dispatcher.registerThreadPool(new NewThreadPool());
        Dispatcher.registerThreadPool(new IconDispatchKey());
        Dispatcher.registerThreadPool(new ThreadPoolType());
        Dispatcher.registerThreadPool(new DatabaseThreadTag());
    }

    public static void initMMKV(Application application) {
        // MMKV is initialized in its own directory before the stores are scanned. Each store whose
        // checkReport is true has its report written to the diagnostic log and uploaded with code
        // 10004.
        MMKVUtils.initialize(application, CachePaths.mmkvDir());

        // 上报MMKV内容
        for (AbsMMKV mmkv : MMKVUtils.getAllCustomMMKV()) {
            if (!mmkv.checkReport()) {
                continue;
            }
            Logger2.log("MMKVUtils", mmkv.getTAG() + " need report");
            String reportContent = mmkv.getReportContent();
            // Empty content is only logged, and reportFinish below still runs for it.
            if (!reportContent.isEmpty()) {
                try {
                    DiagnosticLogger.logToFile(reportContent);
                    FeedbackLogHelper.uploadLogs(10004);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger2.log("MMKVUtils", mmkv.getTAG() + " report content is empty");
            }
            // Runs for each flagged store whatever happened above.
            mmkv.reportFinish();
        }
    }

    public static void initKoomMonitor(Application application) {
        // The switch is read on a common-pool thread and defaults to off. Only when it is on does
        // initialization move to the UI thread.
        Dispatcher.runOnCommonThread(() -> {
            if (SwitchKey.getBooleanConfig(SwitchKey.KOOM_MONITOR_SWITCH, false)) {
                Dispatcher.runOnUiThread(() -> {
                    CrashReporter crashReporter = CrashReporter.INSTANCE;
                    crashReporter.init(application, CachePaths.oomDir(), OomReportHandler.class);
                    crashReporter.registerUploader(OomReportHandler.class);
                });
            }
        });
    }

    public static void initTransactionManager(boolean useNewThread) {
        TransactionManager.Config config      = new TransactionManager.Config();
        config.UserLocalThread = false;
        config.DefaultRepeatedCheckMs = 5000;  //重复发送检查时间间隔
        config.DefaultTimeoutMs = 15000;       // 默认事务超时时间
        config.SessionPoolCapacity = 1000;
        TransactionManager.init(config);

        // Captured once, so with the scheduled loop every doLoop call receives this same start
        // time rather than the current time.
        long nowTime = System.currentTimeMillis();
        if (useNewThread) {
            // With useNewThread, the TransactionManager instance itself runs on a dedicated thread
            // instead of the one-second schedule.
            Dispatcher.runOnNewThread(new TransactionManager());
        } else {
            // 每秒循环检查是否有重发或超时
            Dispatcher.runOnScheduledThread(() -> TransactionManager.doLoop(nowTime), 0L, 1L, TimeUnit.SECONDS);
        }
    }

    public static void uploadDumpFiles() {
        File   dumpDir = new File(CachePaths.tempSubPath("dump"));
        File[] files = dumpDir.listFiles();
        // listFiles returns null when the dump directory is missing, so a missing directory
        // returns early just like an empty one.
        if (files == null || files.length == 0) {
            return;
        }

        Logger2.info("wait upload dump file size=" + files.length);
        for (File file : files) {
            // Only regular files ending in .dmp are uploaded; other entries are left in place.
            if (!file.isFile() || !file.getPath().endsWith(".dmp")) {
                continue;
            }
            // Uploads start for all files without waiting on each other, and each callback handles
            // only its own file.
            CommonWebAPI.uploadDump(file.getPath(), (success, filename) -> {
                // A failed upload keeps the file, so a later call uploads it again.
                if (success) {
                    Logger2.info("成功上传dump文件 filename=" + filename);
                    // The log line is written only when the delete succeeds.
                    if (file.delete()) {
                        Logger2.warn("删除上传dump文件 filename=" + filename);
                    }
                    Master master = MasterManager.getMaster();
                    // Tags Crashlytics with the current master's id before recording an exception
                    // that names the uploaded dump.
                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(master.getUserId()));
                    FirebaseCrashlytics.getInstance().recordException(new Exception("crash dump filename=" + filename));
                }
            });
        }
    }
}
