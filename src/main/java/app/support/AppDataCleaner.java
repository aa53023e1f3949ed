/*
 * Static helpers that clear cached or application data and shut the app down. clearDataAndExit and
 * exitApp schedule, 1500 ms ahead, a kill of the given pid and then of this process, and send an
 * empty message through MessageProxy immediately so other code can react within that delay.
 */
package app.support;

import android.content.Context;
import android.os.Process;

import app.analytics.CachePaths;
import logging.Logger2;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.debug.DataCleanManager;
import scheduling.TaskScheduler;

import java.util.TimerTask;

public abstract class AppDataCleaner {

    public static void cleanCustomCache() {
        DataCleanManager.cleanCustomCache(CachePaths.appDir());
    }

    public static void cleanApplicationData(Context context) {
        Logger2.prepareDataClean();
        DataCleanManager.cleanApplicationData(context);
    }

    public static void clearDataAndExit(Context context, final int currentPid) {
        // Logger2 is prepared before the wipe, as in cleanApplicationData.
        Logger2.prepareDataClean();
        DataCleanManager.cleanApplicationData(context);

        TaskScheduler taskScheduler = new TaskScheduler();
        taskScheduler.scheduleDelayed(new TimerTask() {
            @Override
            public void run() {
                // The given pid goes first because killing this process ends the timer thread, so
                // nothing after that line would run.
                Process.killProcess(currentPid);
                Process.killProcess(Process.myPid());
            }
        }, 1500);

        MessageProxy.sendEmptyMessage(40000013);
    }

    public static void exitApp(Context context, final int currentPid) {
        TaskScheduler taskScheduler = new TaskScheduler();
        taskScheduler.scheduleDelayed(new TimerTask() {
            @Override
            public void run() {
                Process.killProcess(currentPid);
                Process.killProcess(Process.myPid());
            }
        }, 1500);
        MessageProxy.sendEmptyMessage(40000013);
    }
}
