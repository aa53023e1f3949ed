/*
 * Writes diagnostic text about alarms, device, settings, network pings and memory to named files
 * under CachePaths.runLogsDir(), and runs a periodic heap check. Each public method builds its
 * text, usually with a timestamp, and passes it to writeLog or writeLogWithLimit, which hand the
 * file write to Dispatcher.runOnLogThread. After startMemoryMonitor, a HandlerThread checks the
 * heap every five minutes and clears Fresco's memory caches when usage exceeds 80% of the maximum.
 * The pingRunning flag keeps one ping sweep at a time.
 */
package app.support;

import app.analytics.CachePaths;
import app.chat.message.FeedbackLogHelper;
import app.context.AppContext;
import app.context.FileUtils;
import build.BuildTypeHelper;
import app.events2.ApiUrls;
import logging.Logger2;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.IpUtil;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Date;
import java.util.List;

public abstract class DiagnosticLogger {
    /**
     * Set on the calling thread and cleared on the log thread at the end of a sweep; while it is
     * true, logPingServer returns without logging.
     */
    private static boolean pingRunning = false;

    /**
     * Stays null until startMemoryMonitor runs.
     */
    private static Handler monitorHandler;
    /**
     * Reposts itself after every run, so once started it repeats every 300000 ms on the monitor
     * thread.
     */
    private static final Runnable memoryMonitorTask = new Runnable() {
        @Override
        public void run() {
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            // Right shift by 20 divides by 1048576 to give whole MB, e.g. 268435456 bytes logs as
            // 256.
            long alreadyUsedSize = totalMemory - freeMemory;

            long maxSize = Runtime.getRuntime().maxMemory();
            Logger2.log("memory-monitor", "totalMemory(MB): " + (totalMemory >> 20) + " freeMemory(MB: " + (freeMemory >> 20));
            Logger2.log("memory-monitor", "alreadyUsedSize(MB): " + (alreadyUsedSize >> 20) + " maxSize(MB: " + (maxSize >> 20));

            // True only when used heap is strictly above 80% of max; with max 512 MB the threshold
            // is 409.6 MB, so 410 MB used clears caches and 409 MB does not.
            if (Double.compare(alreadyUsedSize, maxSize * 0.8d) == 1) {
                Logger2.log("memory-monitor", "clearMemoryCaches when memory not enough!");
                Fresco.getImagePipeline().clearMemoryCaches();
            }

            // The handler is set before the first run, so it is non-null here.
            getMonitorHandler().postDelayed(getMemoryMonitorTask(), 5 * 60 * 1000);
        }
    };

    static Handler getMonitorHandler() {
        return monitorHandler;
    }

    static Runnable getMemoryMonitorTask() {
        return memoryMonitorTask;
    }

    /**
     * Appending is off, so alarm.log holds only the latest alarm.
     */
    public static void logAlarm(String alarm) {
        String frontText = "\nDateTime: " +
                DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");

        writeLog("alarm.log", false, frontText + "\n" + alarm);
    }

    public static void logLuckyDraw(String tag, String msg) {
        // Null tag or msg is written as the literal text "null" rather than failing.
        if (tag == null) {
            tag = "null";
        }
        if (msg == null) {
            msg = "null";
        }
        String content;
        content = "" + DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss.SSS");
        writeLog("LuckyDraw.log", true, "\n" + content + " tag: " + tag + " msg: " + msg);
    }

    public static void logWeb(String tag, String msg) {
        if (tag == null) {
            tag = "null";
        }
        if (msg == null) {
            msg = "null";
        }
        String content;
        content = "" + DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss.SSS");
        writeLog("web.log", true, "\n" + content + " tag: " + tag + " msg: " + msg);
    }

    public static void logCocos(String msg) {
        if (msg == null) {
            msg = "null";
        }
        String content;
        content = "" + DateUtil.formatDateStrEnglish(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss.SSS");
        // Uses DateUtil.formatDateStrEnglish and passes a limit of 3145728 bytes (3 MB) to
        // Logger2.writeFileWithLimit.
        writeLogWithLimit("cocos.log", true, "\n" + content + " " + msg, 3 * 1024 * 1024L);
    }


    /**
     * Overwrites device.log, so it holds one snapshot of the current device.
     */
    public static void logDeviceInfo() {
        String frontText = "\nDateTime: " +
                DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss") +
                "\nOS Version: " + Build.VERSION.RELEASE +
                "\nModel: " + Build.MODEL +
                "\nDPI: " + BuildTypeHelper.getDensityDpi() +
                "\nDensity: " + BuildTypeHelper.getDensity() +
                "\nResolution: " + BuildTypeHelper.getScreenWidth() + " x " + BuildTypeHelper.getScreenHeight() +
                "\nTotalStorage: " + FileUtils.formatSize(FileUtils.getTotalStorageSize()) +
                "\nAvailableStorage: " + FileUtils.formatSize(FileUtils.getAvailableStorageSize());
        writeLog("device.log", false, frontText);
    }


    public static void logUserSettings() {
        String content = "\nDateTime: " + DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss") +
                UserSettings.getEmptyString();
        // The file name is prefixed with MasterManager.getMasterId(), giving each id its own
        // settings file.
        writeLog("/" + MasterManager.getMasterId() + "_user_settings.log", false, content);
    }

    public static void logAppSettings() {
        String content = "\nDateTime: " + DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss") +
                PrefsStore.getEmptyString();
        writeLog("/app_settings.log", false, content);
    }

    /**
     * Only the first call creates the thread and schedules the task; the first check comes five
     * minutes later.
     */
    public static void startMemoryMonitor() {
        if (monitorHandler == null) {
            HandlerThread thread = new HandlerThread("thread_monitor_low_memory");
            thread.start();
            monitorHandler = new Handler(thread.getLooper());
            monitorHandler.postDelayed(memoryMonitorTask, 5 * 60 * 1000);
        }
    }

    /**
     * data is appended directly after the timestamp, so callers begin it with a newline.
     */
    public static void logNetwork(String data) {
        String content = "\nDateTime: " +
                DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");

        writeLog("network.log", true, content + data);
    }


    private static void writeLog(final String fileName, final boolean append, final String content) {
        // The captured arguments are written on the log thread, not the caller's.
        Dispatcher.runOnLogThread(new Runnable() {
            @Override
            public void run() {
                Logger2.writeFile(CachePaths.runLogsDir(), fileName, append, content);
            }
        });
    }

    private static void writeLogWithLimit(final String fileName, final boolean append, final String content, final long limit) {
        Dispatcher.runOnLogThread(new Runnable() {
            @Override
            public void run() {
                Logger2.writeFileWithLimit(CachePaths.runLogsDir(), fileName, append, content, limit);
            }
        });
    }


    public static void logPingResult(final String ip, final String result) {
        Dispatcher.runOnLogThread(new Runnable() {
            @Override
            public void run() {
                String content = "\nDateTime: " +
                        DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
                String data = "\nping " + ip + " result: " + result;
                // This runs on the log thread already, and writeLog dispatches the write to it
                // once more.
                writeLog("network.log", true, content + data);
            }
        });
    }

    public static void logPingTestHeader(final String name, final String currentIP) {
        Dispatcher.runOnLogThread(new Runnable() {
            @Override
            public void run() {
                String content = "\n============== New Ping Test For " + name + " Server ================= " +
                        "\nDateTime: " + DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss") +
                        "\nNetworkType: " + (NetworkHelper.isWifiConnected(AppContext.getApplication()) ? "wifi" : NetworkHelper.isMobileConnected(AppContext.getApplication()) ? "mobile" : "unknown") +
                        "\nCurrent PES IP: " + MasterManager.getMaster().getPesAddr() +
                        "\nFrom: " + currentIP + "\n\n";
                writeLog("network.log", true, content + " ============== Begin Ping " + name + " Server ================= ");
            }
        });
    }

    /**
     * type 0 labels the sweep offline and any other value shutdown; reason is written as a number.
     */
    public static void logPingServer(final int type, final int reason, final List<String> urls) {
        if (pingRunning) return;
        pingRunning = true;
        Dispatcher.runOnLogThread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder sb = new StringBuilder();
                sb.append(" \n\n============== New Ping Test For Web ================= ");
                sb.append("\nDateTime: ").append(DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
                sb.append("\nNetworkType: ").append(NetworkHelper.isWifiConnected(AppContext.getApplication()) ? "wifi" : NetworkHelper.isMobileConnected(AppContext.getApplication()) ? "mobile" : "unknown");
                sb.append("\nDNS: ").append("\nIP: ");
                if (type == 0) {
                    sb.append("\n\n ============== Begin Ping Server Offline================= ");
                    sb.append("\nreason: ").append(reason);
                } else {
                    sb.append("\n\n ============== Begin Ping Server shutdown================= ");
                    sb.append("\nreason: ").append(reason);
                }
                writeLog("network.log", true, sb.toString());

                // Caller urls are pinged first, then these fixed hosts; each entry is parsed as a
                // Uri and only its host part is pinged.
                final String[] serverHosts = new String[]{"www.google.com", ApiUrls.getBlogClientUrl(), ApiUrls.getPackUrl(), ApiUrls.getLogUrl(), ApiUrls.getAppUrl()};

                for (String host : urls) {
                    // Pings run one after another, and each result is a separate logNetwork write
                    // to network.log.
                    logNetwork("\nping " + host + " result: " + IpUtil.ping(Uri.parse(host).getHost()));
                }
                for (String host : serverHosts) {
                    logNetwork("\nping " + host + " result: " + IpUtil.ping(Uri.parse(host).getHost()));
                }

                logNetwork("\n\n ============== End Ping Server ================= ");
                // Cleared only after every ping finishes, so requests arriving during a sweep are
                // dropped, not queued.
                pingRunning = false;
            }
        });
    }

    /**
     * Heap figures are read on the calling thread; the process section is added only when a top
     * Activity exists, since it supplies the ActivityManager.
     */
    public static void logMemoryDetail() {
        String content = "\nDateTime: " +
                DateUtil.formatDateStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(content);

        //java虚拟机相关信息
        stringBuilder.append("\n").append("============ Memory Detail =================").
                append("\nJava Heap Max: ").append(FileUtils.formatSize(Runtime.getRuntime().maxMemory()))
                .append("\nCurrent used: ").append(FileUtils.formatSize(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()))
                .append("\nTotal Memory: ").append(FileUtils.formatSize(Runtime.getRuntime().totalMemory()))
                .append("\nFree Memory: ").append(FileUtils.formatSize(Runtime.getRuntime().freeMemory()))
                .append("\nNativeHeapFreeSize: ").append(FileUtils.formatSize(Debug.getNativeHeapFreeSize()))
                .append("\nNativeHeapAllocatedSize: ").append(FileUtils.formatSize(Debug.getNativeHeapAllocatedSize()))
                .append("\nNativeHeapSize: ").append(FileUtils.formatSize(Debug.getNativeHeapSize()));

        Activity currentActivity = AppContext.getTopActivity();
        if (null != currentActivity) {
            ActivityManager activityManager = (ActivityManager) currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            Debug.MemoryInfo[] memInfos = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            // Debug.MemoryInfo totals are in kilobytes, so multiplying by 1024 gives bytes for
            // formatSize, e.g. 51200 KB becomes 52428800.
            Debug.MemoryInfo memInfo = memInfos[0];

            stringBuilder
                    .append("\nProcess Total Pss(PSS): ").append(FileUtils.formatSize(memInfo.getTotalPss() * 1024))
                    .append("\nProcess Total Shared Dirty(RSS): ").append(FileUtils.formatSize(memInfo.getTotalSharedDirty() * 1024))
                    .append("\nProcess Total Private Dirty(USS): ").append(FileUtils.formatSize(memInfo.getTotalPrivateDirty() * 1024));
        }

        writeLog("runtime.log", true, stringBuilder.toString());
    }

    public static void logToFile(String content) {
        // Overwrites the file named by FeedbackLogHelper.specialTextLogName with content.
        writeLog(FeedbackLogHelper.specialTextLogName, false, content);
    }
}
