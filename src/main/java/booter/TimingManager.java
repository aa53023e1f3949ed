/*
 * Drives the app's periodic heartbeat. start picks an alarm clock type and an interval from the
 * audio-mode config. If exact alarms are allowed it arms TimingTriggerAlarm, which re-arms itself
 * each time it fires. Otherwise it starts PeriodicTaskScheduler. Both paths end in startTicking,
 * which syncs the audio modes and passes ticks through a 55-second gate to the listener. The
 * listener then sends keep-alive messages while the user is online, or tries to reconnect while
 * offline, at most once every 10 seconds in the main process.
 */
package booter;

import network.NetworkType;

import app.activeaction.ActiveActionManager;
import app.context.AppContext;
import app.prefs.AppCache;

import pelnefen.LoginManager2;

import common.audio.mode.AudioModeHelper;
import common.audio.mode.AudioModeSync;

import compat.permission.PermissionCompat;

import net.obtedex.GkDomainManager;

import logging.Logger2;

import rpc2.ClientStateRequests;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PackageHelper;

public abstract class TimingManager {
    /**
     * Set by start: alarmType is an AlarmManager clock type from 0 to 3, and intervalMillis is the
     * config interval converted to milliseconds.
     */
    private static boolean manual;
    private static int alarmType;
    private static int intervalMillis;
    private static long lastPeriodicCheck;

    /**
     * Tick bookkeeping changed only by dispatchTick and resetElapsed; the times are in wall-clock
     * milliseconds.
     */
    private static long lastTickTime;
    private static long lastRecordTime;
    private static long elapsedSeconds;

    private static TimingListener listener = new TimingListener() {

        @Override
        public void onRefresh() {
            runAudioRefresh();
        }

        @Override
        public void onTick(long when) {
            if (AppContext.isMainProcess()) {
                long now = System.currentTimeMillis();
                // The heartbeat and reconnect run at most once per 10 seconds, and only in the
                // main process, even though ticks reach this point from any process.
                if (now - getLastPeriodicCheck() > 10 * 1000) {
                    setLastPeriodicCheck(now);
                    NetworkType.refreshNetworkStatus();
                    runOnlineHeartbeat();
                    runReconnect();
                    Logger2.debug("pengpeng", "Running thread-count: " + Thread.activeCount());
                }
            }
        }
    };

    interface TimingListener {
        void onRefresh();

        void onTick(long when);
    }

    static long getLastPeriodicCheck() {
        return lastPeriodicCheck;
    }

    static void setLastPeriodicCheck(long value) {
        lastPeriodicCheck = value;
    }

    static void runOnlineHeartbeat() {
        handleOnlineHeartbeat();
    }

    static void runReconnect() {
        tryReconnect();
    }

    static void runAudioRefresh() {
        refreshAudio();
    }

    /**
     * The config's alarm interval, which start treats as seconds by multiplying it by 1000.
     */
    public static int getAudioModeCode() {
        return AudioModeHelper.getAdapter().getConfig().getAlarmInterval();
    }

    public static int getAudioMode() {
        int audioType;
        // A held alarm test overrides the configured type.
        if (AppCache.isAlarmTestHoldOk()) {
            audioType = AppCache.getAlarmTestType();
        } else {
            audioType = AudioModeHelper.getAdapter().getConfig().getAlarmType();
        }

        // Only types 1 to 3 are valid; anything else falls back to 0
        switch (audioType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Types 0 and 1 are AlarmManager's RTC clocks, so the base is wall time, and the other types
     * are measured from boot. Example: type 2 with an interval of 60000 ms, at 5000000 ms since
     * boot, gives a trigger at 5060000.
     */
    private static long computeNextTrigger(int audioType, int intervalMillis) {
        long timeBase;
        switch (audioType) {
            case 1:
            case 0:
                timeBase = System.currentTimeMillis();
                break;
            default:
                timeBase = SystemClock.elapsedRealtime();
                break;
        }
        return timeBase + intervalMillis;
    }

    public static long getElapsedSeconds() {
        // Returns 0 until the first tick records a time, and again after resetElapsed.
        if (lastRecordTime == 0) {
            return 0;
        }
        return elapsedSeconds;
    }

    public static int getAudioModeValue() {
        return AudioModeHelper.getAdapter().getConfig().getAlarmType();
    }

    private static void startTicking() {
        listener.onRefresh();
        dispatchTick(listener);
    }

    public static void onTimingAlarm(Context context, Intent intent) {
        // The user-active and one-day alarms send the same action but put the package under other
        // keys. getStringExtra then returns null, the check fails and those broadcasts are
        // ignored, so only the timing alarm gets through.
        if (!PackageHelper.getPackageName(context).equals(intent.getStringExtra("app_package"))) {
            return;
        }

        if (!AppBootstrap.isAppStarted()) {
            return;
        }

        // setExact fires only once, so the main process arms the next alarm each time one arrives.
        if (AppContext.isMainProcess()) {
            scheduleAlarm();
        }

        startTicking();
    }

    public static void onUserOnline() {
        if (!AppBootstrap.isAppStarted()) {
            return;
        }
        startTicking();
    }

    public static boolean isManual() {
        return manual;
    }

    private static void handleOnlineHeartbeat() {
        if (!MasterManager.isUserOnline()) {
            return;
        }

        ClientStateRequests.keepAlive();
        ActiveActionManager.INSTANCE.sendAction(false, 0);
        MessageProxy.sendEmptyMessage(40000055);
    }

    private static void tryReconnect() {
        // Reconnects only when the user is offline and the network is connected.
        if (MasterManager.isUserOnline() || !NetworkHelper.isConnected(AppContext.getApplication())) {
            return;
        }

        // The domain is refreshed on the common thread when it was last set more than 180 seconds
        // ago; auto-login is tried in either case.
        if (System.currentTimeMillis() - GkDomainManager.getGkSetTime() > 180 * 1000) {
            Dispatcher.runOnCommonThread(() -> GkDomainManager.setGkDomainIfNeed(false));
        }

        LoginManager2.autoLogin();
    }

    public static void resetElapsed() {
        lastRecordTime = 0;
        elapsedSeconds = 0;
    }

    public static void restart(int audioType) {
        // Cancels first so the old alarm or pool does not keep running next to the new one.
        cancelSchedule();
        start(audioType);
    }

    public static void start(int audioType) {
        Context context = AppContext.getApplication();
        // scheduleTimingAlarm builds the PendingIntent that scheduleExactAlarm needs, so it has to
        // run before schedule.
        boolean hasExactPermission = PermissionCompat.canScheduleExactAlarms();
        if (hasExactPermission) {
            TimingTriggerAlarm.scheduleTimingAlarm(context);
        }

        // A negative type means the configured one is used; manual records whether the caller
        // picked it, and is set only after scheduling.
        alarmType = audioType >= 0 ? audioType : getAudioMode();
        intervalMillis = getAudioModeCode() * 1000;
        schedule();
        manual = audioType >= 0;
    }

    public static void schedule() {
        // Without exact alarm permission fall back to a periodic thread pool
        if (!PermissionCompat.canScheduleExactAlarms()) {
            PeriodicTaskScheduler.INSTANCE.startPeriodic(intervalMillis);
            return;
        }
        scheduleAlarm();
    }

    private static void scheduleAlarm() {
        long delay = computeNextTrigger(alarmType, intervalMillis);
        TimingTriggerAlarm.scheduleExactAlarm(alarmType, delay);
    }

    public static void cancelSchedule() {
        if (!PermissionCompat.canScheduleExactAlarms()) {
            PeriodicTaskScheduler.INSTANCE.stopPeriodic();
            return;
        }

        TimingTriggerAlarm.cancelAlarm();
    }

    private static void refreshAudio() {
        if (AppContext.isMainProcess()) {
            AudioModeSync.syncAll();
        }
    }

    private static void dispatchTick(TimingListener listener) {
        long now = System.currentTimeMillis();
        // elapsedSeconds is the time since the previous call, whatever caused that call.
        elapsedSeconds = (now - lastRecordTime) / 1000;
        lastRecordTime = now;

        // Clock moved backwards: restart the tick window
        if (now - lastTickTime < 0) {
            lastTickTime = now;
        }

        long diff = now - lastTickTime;
        // The listener fires only when more than 55 seconds have passed since it last fired.
        // Example: after a firing, calls at 30 and 60 seconds give one firing, at 60. The very
        // first call fires because lastTickTime starts at 0.
        if (diff > 55 * 1000) {
            listener.onTick(diff);
            lastTickTime = now;
        }
    }
}
