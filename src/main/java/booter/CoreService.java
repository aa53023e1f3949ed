/*
 * Runs a started, unbindable service whose job is to keep broadcast receivers alive for as long as
 * it lives. onCreate registers them and onDestroy unregisters them. They cover boot and unlock,
 * media changes, date and time changes, and the ACTION_TIMING_ALARM broadcasts sent by the trigger
 * classes. App.onCreate starts it through start() in the main process only. START_STICKY asks the
 * system to recreate it after the process is killed.
 */
package booter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import booter.receiver.AlarmReceiver;
import booter.receiver.BootReceiver;
import booter.receiver.DateReceiver;
import booter.receiver.UserActiveAlarmReceiver;
import booter.receiver.UserOneDayAlarmReceiver;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger2;

public class CoreService extends Service {
    private AlarmReceiver alarmReceiver;
    private UserActiveAlarmReceiver userActiveAlarmReceiver;
    private UserOneDayAlarmReceiver userOneDayAlarmReceiver;
    private BootReceiver bootReceiver;
    private DateReceiver dateReceiver;

    /**
     * Registers the five receivers held in the fields above. onCreate runs once per service
     * instance, so repeated startService calls do not register them twice.
     */
    private void registerReceivers() {
        IntentFilter filter_boot = new IntentFilter();
        filter_boot.addCategory(Intent.CATEGORY_LAUNCHER);
        // Boot and unlock broadcasts carry no data, so they need a filter without a data scheme.
        IntentFilter filter_user = new IntentFilter();
        filter_user.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter_user.addAction(Intent.ACTION_USER_PRESENT);
        filter_boot.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter_boot.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter_boot.addAction(Intent.ACTION_MEDIA_CHECKING);
        filter_boot.addAction(Intent.ACTION_MEDIA_EJECT);
        // The media actions carry file: URIs, so this filter matches them only because it declares
        // the file scheme.
        filter_boot.addDataScheme("file");
        bootReceiver = new BootReceiver();
        // The registerReceiver overload that takes flags is used from API 26, and older versions
        // use the plain one. Both filters go to the same BootReceiver instance.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(bootReceiver, filter_boot, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(bootReceiver, filter_user, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(bootReceiver, filter_boot);
            registerReceiver(bootReceiver, filter_user);
        }

        IntentFilter filter_date = new IntentFilter();
        filter_date.addAction(Intent.ACTION_DATE_CHANGED);
        filter_date.addAction(Intent.ACTION_TIME_CHANGED);
        dateReceiver = new DateReceiver();
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(dateReceiver, filter_date, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dateReceiver, filter_date);
        }

        IntentFilter filter_alarm = new IntentFilter();
        // The three alarm receivers share one filter, so each of them gets every
        // ACTION_TIMING_ALARM broadcast. The senders of those broadcasts differ only in the extra
        // key that carries the package name.
        filter_alarm.addAction("ACTION_TIMING_ALARM");
        alarmReceiver = new AlarmReceiver();
        userActiveAlarmReceiver = new UserActiveAlarmReceiver();
        userOneDayAlarmReceiver = new UserOneDayAlarmReceiver();
        // RECEIVER_NOT_EXPORTED takes effect only from API 33. Below it, the receivers take only
        // broadcasts from holders of the app's own signature permission, which the manifest
        // declares.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(alarmReceiver, filter_alarm, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(userActiveAlarmReceiver, filter_alarm, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(userOneDayAlarmReceiver, filter_alarm, Context.RECEIVER_NOT_EXPORTED);
        } else {
            String permission = getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            registerReceiver(alarmReceiver, filter_alarm, permission, null);
            registerReceiver(userActiveAlarmReceiver, filter_alarm, permission, null);
            registerReceiver(userOneDayAlarmReceiver, filter_alarm, permission, null);
        }
    }

    /**
     * startService can throw at runtime, for example IllegalStateException when the app may not
     * start a background service. The error is then sent to Crashlytics and logged instead of
     * crashing the caller.
     */
    public static void start(Context context) {
        Logger2.info("start CoreService", false);
        try {
            context.startService(new Intent(context, CoreService.class));
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "CoreService.Exception", true);
        }
    }

    /**
     * Any exception here, for example from a receiver that was never registered, is caught and
     * dropped so that onDestroy finishes.
     */
    private void unregisterReceivers() {
        try {
            unregisterReceiver(alarmReceiver);
            unregisterReceiver(userActiveAlarmReceiver);
            unregisterReceiver(userOneDayAlarmReceiver);
            unregisterReceiver(bootReceiver);
            unregisterReceiver(dateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.info("===== CoreService.onBind() =====", false);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceivers();
        Logger2.info("===== CoreService.onCreate() =====", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
        Logger2.info("===== CoreService.onDestroy() =====", false);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger2.info("===== CoreService.onLowMemory() =====", false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info("===== CoreService.onStartCommand() =====", false);
        // START_STICKY makes the system recreate the service after a kill and call this method
        // again with a null intent, which this method does not read.
        return START_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.info("===== CoreService.onTrimMemory(), level:" + level + " =====", false);
    }
}
