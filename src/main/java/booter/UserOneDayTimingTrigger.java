/*
 * Arms a one-shot ACTION_TIMING_ALARM broadcast 30 seconds ahead, with the package name under the
 * app_user_one_day extra. scheduleUserOneDayAlarm has to run first, because it creates the
 * AlarmManager handle and the PendingIntent. Without them, or without exact-alarm permission,
 * startUserOneDayAlarm does nothing. cancelUserOneDayAlarm disarms the alarm and drops the intent.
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

public abstract class UserOneDayTimingTrigger {
    private static AlarmManager alarmManager;
    private static PendingIntent pendingIntent;

    public static void scheduleUserOneDayAlarm(Context context) {
        if (context == null) {
            return;
        }

        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        // Cancels the alarm armed with the previous PendingIntent, since that intent is about to
        // be replaced.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }

        Intent intent = new Intent();
        intent.setAction("ACTION_TIMING_ALARM");
        intent.putExtra("app_user_one_day", PackageHelper.getPackageName(AppContext.getApplication()));
        // Request code 2: the timing and user-active alarms' intents differ from this one only in
        // their extras and request codes (0 and 1), so with either code the two would share one
        // PendingIntent and one alarm.
        pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PermissionCompat.getPendingIntentFlags());
    }

    public static void startUserOneDayAlarm() {
        if (!PermissionCompat.canScheduleExactAlarms()) {
            Logger2.debug("UserOneDayTimingTriggerAlarmManagerImpl", "startRepeating#没有精确闹钟权限！");
            return;
        }

        try {
            if (alarmManager != null && pendingIntent != null) {
                // Fires 30000 ms from now on the wall clock and wakes the device; a later call
                // replaces the alarm still pending.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 1000, pendingIntent);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "UserOneDayTimingTriggerAlarmManagerImpl", true);
        }
    }

    /**
     * Clearing the PendingIntent makes startUserOneDayAlarm do nothing until
     * scheduleUserOneDayAlarm runs again.
     */
    public static void cancelUserOneDayAlarm() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        pendingIntent = null;
    }
}
