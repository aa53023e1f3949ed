/*
 * Arms a one-shot ACTION_TIMING_ALARM broadcast 10 seconds ahead, with the package name under the
 * app_package_user_active extra. scheduleUserActiveAlarm has to run first, because it creates the
 * AlarmManager handle and the PendingIntent. Without them, or without exact-alarm permission,
 * startUserActiveAlarm does nothing.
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

public abstract class UserActiveTimingTrigger {
    private static AlarmManager alarmManager;
    private static PendingIntent pendingIntent;

    public static void scheduleUserActiveAlarm(Context context) {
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
        intent.putExtra("app_package_user_active", PackageHelper.getPackageName(AppContext.getApplication()));
        // Request code 1: the timing alarm's intent differs from this one only in its extras, so with its
        // code 0 both would share one PendingIntent and one alarm.
        pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PermissionCompat.getPendingIntentFlags());
    }

    public static void startUserActiveAlarm() {
        if (!PermissionCompat.canScheduleExactAlarms()) {
            Logger2.debug("UserActiveTimingTriggerAlarmManagerImpl", "startRepeating#没有精确闹钟权限！");
            return;
        }

        try {
            if (alarmManager != null && pendingIntent != null) {
                // RTC_WAKEUP uses wall time and wakes the device. Each call sets one alarm 10000
                // ms from now and replaces any that is still pending on the same PendingIntent.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, pendingIntent);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "UserActiveTimingTriggerAlarmManagerImpl", true);
        }
    }
}
