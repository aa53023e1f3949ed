/*
 * Repeatedly triggers the day-one sync through AdjustTracker until UserSettings reports the upload
 * as done, then stops itself. start schedules either an exact alarm through
 * UserOneDayTimingTrigger or a TaskScheduler that waits 10,000 ms and then fires every 30,000 ms,
 * with alarms re-entering through onAlarm. Each tick runs sendDayEvent on the IO dispatcher, which
 * does nothing unless setActive(true) has been called and the user is online.
 */
package booter

import android.content.Context
import android.content.Intent
import app.analytics.AdjustTracker
import app.context.AppContext
import app.prefs.UserSettings
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.PackageHelper
import compat.permission.PermissionCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import scheduling.TaskScheduler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class UserOneDayEventTimer private constructor() {
    companion object {
        val instance = UserOneDayEventTimer()

        @Volatile
        private var active = false
    }

    /**
     * Replaced on each fallback call of startTimer; the previous scheduler is shut down first so
     * that only one keeps firing.
     */
    @Volatile
    private var timer: TaskScheduler? = null
    private var started = AtomicBoolean(false)
    private var lastTime = AtomicLong()

    private fun startTimer() {
        Logger2.info("UserOneDayEventTimer", "timer start!!!!")
        if (PermissionCompat.canScheduleExactAlarms()) {
            UserOneDayTimingTrigger.scheduleUserOneDayAlarm(AppContext.getApplication())
            UserOneDayTimingTrigger.startUserOneDayAlarm()
        } else {
            if (timer != null) {
                timer!!.shutdownExecutor()
            }
            timer = TaskScheduler()
            timer?.schedulePeriodic({ sendDayEvent() }, 10000, 30000)
        }
    }

    private fun sendDayEvent() {
        MainScope().launch(Dispatchers.IO) {
            if (!active) {
                return@launch
            }
            if (!MasterManager.isUserOnline()) {
                return@launch
            }
            // A status of 1 marks the upload as done, so the timer is torn down and the sync is
            // not called again.
            if (UserSettings.getUserOneDayEventUploadStatus() == 1) {
                stopTimer()
                return@launch
            }
            AdjustTracker.launchDayOneSync()
        }
    }


    /**
     * Drops alarms whose extra differs from this package name or that arrive before the app has
     * booted; in the main process it re-arms the next alarm when exact alarms are allowed.
     */
    fun onAlarm(ctx: Context, intent: Intent) {
        val alarm: String? = intent.getStringExtra("app_user_one_day")
        if (PackageHelper.getPackageName(ctx) != alarm) {
            return
        }
        if (!AppBootstrap.isAppStarted()) {
            return
        }
        if(AppContext.isMainProcess()) {
            if (PermissionCompat.canScheduleExactAlarms()) {
                UserOneDayTimingTrigger.startUserOneDayAlarm()
            }
        }
        sendDayEvent()
    }

    fun setActive(isActive: Boolean) {
        active = isActive
    }

    fun start() {
        if (started.get()) {
            return
        }
        started.getAndSet(true)
        startTimer()
    }

    /**
     * Cancels whichever driver startTimer would pick under the current permission and clears
     * started so start can schedule again; any exception is caught and ignored.
     */
    fun stopTimer() {
        try {
            if (PermissionCompat.canScheduleExactAlarms()) {
                UserOneDayTimingTrigger.cancelUserOneDayAlarm()
            } else {
                timer?.shutdownExecutor()
            }
            started.getAndSet(false)
        } catch (e: Exception) {
        }
    }


}
