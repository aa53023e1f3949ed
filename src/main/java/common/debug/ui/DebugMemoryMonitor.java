/*
 * Periodically samples the Java heap and reports it while debug mode and the memory-monitor
 * preference are both on. start creates a single scheduler that runs logMemoryUsage at once and
 * then every 5000 ms. stop shuts that scheduler down and clears the field so that a later start
 * can create a fresh one. Each sample is formatted as used/total/max, written to the log and sent
 * as message 40000005.
 */
package common.debug.ui;

import app.context.FileUtils;

import scheduling.TaskScheduler;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.debug.DebugConfig;

import java.util.TimerTask;

import app.prefs.PrefsStore;

import logging.Logger2;

public abstract class DebugMemoryMonitor {
    private static TaskScheduler timer;

    public static void start() {
        if (DebugConfig.isEnabled() && PrefsStore.isEnableMemoryMonitor()) {
            // A repeated start while the scheduler exists is ignored, so only one periodic task
            // runs at a time.
            if (timer == null) {
                timer = new TaskScheduler();
                timer.schedulePeriodic(new TimerTask() {
                    @Override
                    public void run() {
                        logMemoryUsage();
                    }
                }, 0L, 5000L);
            }
        }
    }

    public static void stop() {
        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
        }
    }

    public static void logMemoryUsage() {
        // The switches are checked again on every tick, so turning the preference off silences
        // output even though the scheduler keeps running.
        if (DebugConfig.isEnabled() && PrefsStore.isEnableMemoryMonitor()) {
            final long maxMemory = Runtime.getRuntime().maxMemory();
            final long totalMemory = Runtime.getRuntime().totalMemory();
            final long freeMemory = Runtime.getRuntime().freeMemory();
            // Used is the allocated heap minus its free part; for example, total 64 MB with free
            // 16 MB gives 48 MB.
            final long usedMemory = totalMemory - freeMemory;
            String monitor = FileUtils.formatSize(usedMemory) + "/" + FileUtils.formatSize(totalMemory) + "/" + FileUtils.formatSize(maxMemory);
            Logger2.log(monitor);
            MessageProxy.sendMessage(40000005, monitor);
        }
    }
}
