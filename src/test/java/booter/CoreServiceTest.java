/*
 * Each test starts the app through BehindTheGuard.startedApp and then inspects Robolectric's
 * shadows: the queue of started services, the registered receivers, the package's permissions and
 * the alarm manager. Robolectric does not run a started service on its own, so a test creates
 * CoreService with the intent that startup queued. It then checks what onCreate, onDestroy or a
 * later broadcast leaves behind.
 */
package booter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import app.context.AppContext;
import booter.receiver.DateReceiver;
import booter.receiver.UserActiveAlarmReceiver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication.Wrapper;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start starts CoreService, which holds the date and timing-alarm receivers while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    /**
     * True if a registered receiver is of the given class and its filter has the action. Both must
     * match, so another receiver on the same action does not count; with nothing registered the
     * result is false.
     */
    private static boolean registered(Application app, Class<?> type, String action) {
        for (Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.getBroadcastReceiver()) && wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStartedServiceHoldsTheDateAndAlarmReceivers() {
        Application app = BehindTheGuard.startedApp();
        // Takes the first start request queued during startup; that it names CoreService is part
        // of the check.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

        // create runs onCreate with the startup intent, and the receivers must be registered by
        // then.
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, started).create();
        assertTrue(registered(app, DateReceiver.class, Intent.ACTION_DATE_CHANGED));
        assertTrue(registered(app, UserActiveAlarmReceiver.class, "ACTION_TIMING_ALARM"));

        // destroy runs onDestroy, after which the date receiver must no longer be registered.
        service.destroy();
        assertEquals(false, registered(app, DateReceiver.class, Intent.ACTION_DATE_CHANGED));
    }

    @Test
    public void belowApi33TheAlarmReceiversTakeOnlyTheAppsOwnBroadcasts() throws Exception {
        Application app = BehindTheGuard.startedApp();
        Intent started = shadowOf(app).getNextStartedService();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked only while onCreate registers, so registration takes its API 30 path.
        // The finally block restores it even when create throws, so the rest of the test runs at
        // the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            Robolectric.buildService(CoreService.class, started).create();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // the not-exported flag is ignored there: the app's own signature permission guards the receivers, and
        // the app (which sends the alarm) asks for it
        String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        assertTrue(registered(app, UserActiveAlarmReceiver.class, "ACTION_TIMING_ALARM"));
        // Every receiver with the alarm action, whatever its class, must carry the permission.
        for (Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction("ACTION_TIMING_ALARM")) {
                assertEquals(permission, wrapper.broadcastPermission);
            }
        }
        // The manifest must both request the permission and declare it with signature protection.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.toString(info.requestedPermissions), Arrays.asList(info.requestedPermissions).contains(permission));
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager().getPermissionInfo(permission, 0).getProtection());
    }

    /** With exact alarms allowed, the one-day and user-active alarms are booked beside the timing alarm, each on its own. */
    @Test
    public void theOneDayAndUserActiveAlarmsKeepTheirOwnIntentsBesideTheTimingAlarm() {
        // Set before startup, so the code that books alarms sees exact alarms allowed.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        BehindTheGuard.startedApp();
        Context app = AppContext.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        TimingManager.start(-1);
        // as UserOneDayEventTimer starts it (30 s away, before the timing alarm) and stops it
        UserOneDayTimingTrigger.scheduleUserOneDayAlarm(app);
        UserOneDayTimingTrigger.startUserOneDayAlarm();
        // Two alarms: the timing alarm started above and the one-day alarm.
        assertEquals(2, alarms.getScheduledAlarms().size());
        // peekNextScheduledAlarm gives the earliest alarm, which is the one-day alarm; its saved
        // intent is told apart by its own extra.
        Intent oneDay = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(app.getPackageName(), oneDay.getStringExtra("app_user_one_day"));
        UserOneDayTimingTrigger.cancelUserOneDayAlarm();
        // Cancelling leaves the timing alarm in place, so the two were booked with distinct
        // pending intents.
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent timing = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(app.getPackageName(), timing.getStringExtra("app_package"));
        UserActiveTimingTrigger.scheduleUserActiveAlarm(app);
        UserActiveTimingTrigger.startUserActiveAlarm();
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void anUnlockReachesTheBootReceiver() {
        Application app = BehindTheGuard.startedApp();
        // Reading the startup's start request here takes it off the queue, so the request read
        // after the broadcast comes from the unlock.
        Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create();

        // the system's unlock broadcast carries no data; the boot receiver starts the service again
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The broadcast is only delivered once the main looper is idled.
        ShadowLooper.idleMainLooper();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertNotNull(restarted);
        assertEquals(CoreService.class.getName(), restarted.getComponent().getClassName());
    }
}
