/*
 * Reports, at most once per calendar day, that the signed-in user is active by sending
 * logMasterAction and storing the success time in UserSettings. start loads the stored time and
 * picks a driver: an exact alarm through UserActiveTimingTrigger when the platform allows it,
 * otherwise a ten-second periodic task, with alarm deliveries re-entering through onAlarm. Each
 * tick runs sendUserActive on the IO dispatcher, which sends only after passing a chain of gates.
 * Ticks share lastActiveTime, the uploading flag and frameWorkUICreate, and
 * setFrameWorkUICreate(true) must be called before any report can go out.
 */
package booter

import android.content.Context
import android.content.Intent
import app.apiurl.requestTransaction
import app.call.CallManager
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.log.CallSwitch
import app.prefs.UserSettings
import app.request.GiftRequests
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.PackageHelper
import cn.velmeria.lmkit.utils.DateUtil
import compat.permission.PermissionCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import scheduling.TaskScheduler
import singlematch.SingleMatchManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class UserActiveTimer private constructor() {

    companion object {
        /**
         * Single shared instance, since the constructor is private.
         */
        val instance = UserActiveTimer()

        /**
         * Stays false until setFrameWorkUICreate turns it on, so until then every tick returns
         * without sending; volatile because it is read on IO threads.
         */
        @Volatile
        private var frameWorkUICreate = false
    }

    private val timer = TaskScheduler()
    /**
     * Lets start schedule the timer only once per process.
     */
    private var started = AtomicBoolean(false)

    /**
     * 上一次使用的时间
     */
    private var lastActiveTime = AtomicLong()

    /**
     * 是否正在上传
     */
    @Volatile
    private var uploading = false

    /**
     * True once a report has succeeded today, which blocks further sends until the date changes.
     */
    private val isSameDayAsLastActive: Boolean
        get() = DateUtil.isSameDay(lastActiveTime.get(), System.currentTimeMillis())

    /**
     * Exact alarms are used when allowed; otherwise the in-process scheduler fires at once (delay
     * 0) and then every 10,000 ms.
     */
    private fun scheduleTimer() {
        if (PermissionCompat.canScheduleExactAlarms()) {
            UserActiveTimingTrigger.scheduleUserActiveAlarm(AppContext.getApplication())
            UserActiveTimingTrigger.startUserActiveAlarm()
        } else {
            timer.schedulePeriodic({ sendUserActive() }, 0, 10_000)
        }
    }

    /**
     * Handles the alarm broadcast: it drops intents whose extra does not match this package name
     * or that arrive before the app has booted, and in the main process it re-arms the next alarm
     * before sending.
     */
    fun onAlarm(ctx: Context, intent: Intent) {
        Logger2.info("UserActiveTimer", "alarm start!!!!!")
        if (PackageHelper.getPackageName(ctx) != intent.getStringExtra(
                "app_package_user_active")) {
            return
        }
        if (!AppBootstrap.isAppStarted()) {
            return
        }
        if(AppContext.isMainProcess()) {
            if (PermissionCompat.canScheduleExactAlarms()) {
                UserActiveTimingTrigger.startUserActiveAlarm()
            }
        }
        sendUserActive()
    }

    fun setFrameWorkUICreate(created: Boolean) {
        frameWorkUICreate = created
    }

    /**
     * Refreshes the cached time from settings without scheduling anything.
     */
    fun loadUserActiveTime() {
        lastActiveTime.set(UserSettings.getUserActiveTime().toLong())
    }

    /**
     * Later calls return once started is true, so the alarm or periodic task is set up once, and
     * the last stored time is loaded before the first tick.
     */
    fun start() {
        if (started.get()) {
            return
        }
        started.getAndSet(true)
        lastActiveTime.getAndSet(UserSettings.getUserActiveTime().toLong())
        scheduleTimer()
    }

    private fun sendUserActive() {
        // Each call launches a new coroutine, so ticks can run at the same time; the uploading
        // flag keeps them from sending twice.
        MainScope().launch(Dispatchers.IO) {
            Logger2.info("UserActiveTimer",
                "TIMER RUNING.................is same day =  " + isSameDayAsLastActive + " frameWorkUICreate =" + " "  +
                        "" + frameWorkUICreate + " isUploading = " + uploading + "  isUserOnline = " +
                        MasterManager.isUserOnline() + "  is userInBackGround = "+ ActivityLifecycleTracker.isInBackground())
            if (!frameWorkUICreate) {
                return@launch
            }
            if (!MasterManager.isUserOnline()) {
                return@launch
            }
            if (isSameDayAsLastActive) {
                return@launch
            }
            //这个时候需要时间on同时需要满足 在后台，不在聊天室，也单聊，也不在视频
            if (ActivityLifecycleTracker.isInBackground() &&
                    !ChatRoomManager.isInRoom() &&
                    !CallManager.isCallActive2() &&
                !SingleMatchManager.isTalkStarted() &&
                    !CallSwitch.isSwitchOn
                ) {
                    return@launch
                }

            // Blocks a second request while one is in flight; set before the request and cleared
            // on completion and on timeout.
            if (uploading) {
                return@launch
            }
            uploading = true

            // Waits up to 2000 ms; the timeout callback clears uploading so a later tick can
            // retry.
            val code = requestTransaction<Int?>(key = "KEY_UPLOAD_USER_ACTIVE",
                timeoutMillis = 2000L, onTransactionTimeout = {
                Logger2.info("UserActiveTimer", "sendAction time out")
                uploading = false
            }) {
                GiftRequests.logMasterAction(0, 2)
            }
            // Only a code of exactly 0 counts as success; null or any other code leaves the stored
            // time unchanged, so the next tick tries again.
            if (code == null || code != 0) {
                Logger2.info("UserActiveTimer", "sendAction code not ok ,code is $code")
            } else {
                // Saving to settings and to memory keeps isSameDayAsLastActive true for the rest
                // of the day, including after a restart, because start reloads the stored time.
                val time = System.currentTimeMillis()
                UserSettings.setUserActiveTime(time)
                lastActiveTime.getAndSet(time)
            }
            uploading = false
        }
    }


}
