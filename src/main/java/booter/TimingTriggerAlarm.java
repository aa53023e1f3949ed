/*
 * Holds the one AlarmManager handle and PendingIntent for the main timing alarm.
 * scheduleTimingAlarm builds the ACTION_TIMING_ALARM broadcast, scheduleExactAlarm arms it once,
 * and cancelAlarm disarms it and drops it. Both fields are static, so after cancelAlarm nothing
 * fires until scheduleTimingAlarm runs again.
 */
package booter;

import app.context.AppContext;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.velmeria.lmkit.device.PackageHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger2;

import compat.permission.PermissionCompat;

public abstract class TimingTriggerAlarm {
    private static AlarmManager alarmManager;
    private static PendingIntent pendingIntent;

    public static void scheduleTimingAlarm(Context context) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        // Cancels any alarm armed with the old PendingIntent before it is replaced; this method
        // arms nothing itself.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }

        Intent intent = new Intent();
        intent.setAction("ACTION_TIMING_ALARM");
        // TimingManager.onTimingAlarm compares this key's value with its own package name.
        intent.putExtra("app_package", PackageHelper.getPackageName(AppContext.getApplication()));
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PermissionCompat.getPendingIntentFlags());
    }

    /**
     * delay is an absolute trigger time on the clock that alarmType names, as computeNextTrigger
     * builds it. setExact fires once and can throw, so its errors are reported and logged.
     */
    public static void scheduleExactAlarm(int alarmType, long delay) {
        if (!PermissionCompat.canScheduleExactAlarms()) {
            Logger2.debug("TimingTrigger", "startRepeating#没有精确闹钟权限！");
            return;
        }

        try {
            if (alarmManager != null && pendingIntent != null) {
                alarmManager.setExact(alarmType, delay, pendingIntent);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "CoreService.Exception", true);
        }
    }

    public static void cancelAlarm() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        pendingIntent = null;
    }

}
