/*
 * Tracks whether the app is in the foreground or background, and sends both that state and
 * throttled "active action" reports to the server for the logged-in user. The foreground and
 * background callbacks set appState and broadcast a message. They then send the state through
 * reportAction, which does so only while the user is online. sendAction and checkCrossDayAndSend
 * limit action reports per user and action type using last-send times keyed "userId_action". Those
 * times are read first from the in-memory map and then from PrefsStore, and recordActionTime is
 * the method that writes them. If the daily check finds the user offline, it sets
 * MasterManager.needLoginForceSendAction, so the next forced sendAction for action 0 sends at
 * once.
 */
package app.activeaction

import android.text.TextUtils
import app.analytics.NotificationHelper
import app.call.CallManager
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.device.DeviceIdUtil
import app.device.UuidManager
import app.log.CallSwitch
import app.prefs.PrefsStore
import pelnefen.LoginManager2
import booter.ActivityLifecycleTracker
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.DateUtil
import logging.Logger2
import rpc2.ClientStateRequests
import singlematch.SingleMatchManager
import java.util.concurrent.ConcurrentHashMap

/**
 * 应用活跃状态管理器
 *
 * ## 核心作用
 * 管理应用的前后台状态，上报应用状态到服务器。
 */
object ActiveActionManager {

    // 应用后台状态
    private const val BACKGROUND = 0

    // 应用前台状态
    private const val FOREGROUND = 1

    /**
     * Stays -1 until the first enter callback, which is neither BACKGROUND nor FOREGROUND;
     * reportAppState reports that uninitialised value as foreground.
     */
    private var appState = -1

    var trackingSource: String? = null

    // 存储每个用户最后一次上报时间（内存缓存 + 持久化存储双重保险）
    private val lastActionTimes = ConcurrentHashMap<String, Long>()

    /**
     * 应用到后台
     */
    fun onEnterBackground() {
        Logger2.log("App switch enter background")
        appState = BACKGROUND
        MessageProxy.sendEmptyMessage(40000047)

        // 向服务器上报当前到后台
        reportAction(BACKGROUND)

    }

    /**
     * 应用到前台
     */
    fun onEnterForeground() {
        Logger2.log("App switch enter foreground")
        appState = FOREGROUND
        MessageProxy.sendEmptyMessage(40000046)

        NotificationHelper.cancelAll()

        // 向服务器上报当前回到前台
        reportAction(FOREGROUND)

    }

    /**
     * 是否在后台
     *
     * 注意：返回 false 不代表在前台，可能是未初始化（-1）
     */
    fun isInBackground(): Boolean = appState == BACKGROUND

    /**
     * 上报应用当前状态
     *
     * 根据前后台状态上报对应的 action
     */
    fun reportAppState() {
        // An uninitialised state (-1) takes the else branch and is reported as FOREGROUND.
        if (isInBackground()) {
            reportAction(BACKGROUND)
        } else {
            reportAction(FOREGROUND)
        }
    }

    /**
     * 上报用户行为到服务器
     *
     * @param action 行为类型（BACKGROUND=0, FOREGROUND=1）
     */
    private fun reportAction(action: Int) {
        // When the user is offline nothing is sent and nothing is queued, so the state reaches the
        // server only on a later call.
        if (MasterManager.isUserOnline()) {
            ClientStateRequests.switchBackground(MasterManager.getMasterId(), action)
        }
    }

    /**
     * 记录最后一次上报时间
     *
     */
    fun recordActionTime(action: Int) {
        // The key joins user id and action, so user 42 with action 1 gives "42_1". The readers in
        // sendAction, shouldSendAction and checkCrossDayAndSend build the same format, so changing
        // it here leaves the stored times unread.
        val cacheKey = "${MasterManager.getMaster().userId}_${action}"

        // 1. 如果已有，先从内存移除
        lastActionTimes[cacheKey]?.let { time ->
            lastActionTimes.remove(cacheKey)
        }

        //记录新的时间
        val currentTime = System.currentTimeMillis()
        // Readers check memory before PrefsStore, so this value takes precedence over whatever was
        // persisted earlier for the key.
        lastActionTimes[cacheKey] = currentTime

        // 3. 持久化保存
        PrefsStore.setStringValue(cacheKey, currentTime.toString())
    }

    /**
     * 发送用户行为到服务器
     */
    fun sendAction(isForce: Boolean, action: Int) {
        Logger2.log("sendAction called isForce = $isForce, actionType = $action")

        // 登录后需要强制上报时，直接上报
        if (MasterManager.needLoginForceSendAction && isForce && action == 0) {
            // Clearing the flag first means only one forced login report is sent. That report
            // skips the background, network and interval checks below.
            MasterManager.needLoginForceSendAction = false
            forceSendActiveAction()
            return
        }

        // 在后台且不在房间、通话等场景时，不上报
        if (ActivityLifecycleTracker.isInBackground() && !ChatRoomManager.isInRoom() && !CallManager.isInCall()
            && !SingleMatchManager.isTalkStarted() && !CallSwitch.isActive()
        ) {
            // In the background this returns only when none of room, call, single-match talk or
            // call switch is active; during any of those the report still goes ahead.
            return
        }

        val cacheKey = "${MasterManager.getMaster().userId}_${action}"

        // 4. 如果都没有，返回0
        val lastTime = lastActionTimes[cacheKey] ?: run {
            // A missing key, an empty string or an unparsable value all give 0. That makes
            // timeDiff about the current epoch time, which always passes the one-hour check.
            try {
                val value = PrefsStore.getStringValue(cacheKey)
                if (!TextUtils.isEmpty(value)) value.toLong() else 0L
            } catch (e: Exception) {
                0L
            }
        }
        val timeDiff = System.currentTimeMillis() - lastTime

        // 强制上报必须大于1小时才上报
        if (isForce && timeDiff > 60 * 60 * 1000L) {
            // Forced sends skip the network check. For example, a last time two hours ago gives a
            // timeDiff of 7,200,000 ms, which is above 3,600,000 ms, so the report is sent.
            val master = MasterManager.getMaster()
            val deviceId = UuidManager.getOrCreateUuid()
            val macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication())
            // Only action 1 updates the login send state before the request.
            if (action == 1) {
                LoginManager2.setSendActionState(1)
            }
            // Neither send path here calls recordActionTime, so the stored time moves only when a
            // caller records it.
            ClientStateRequests.sendAction(master.userId, action, macAddress, deviceId)
            return
        }

        // 必须联网
        if (!NetworkHelper.isConnected(AppContext.getApplication())) return

        // 需要跨天，或者距离上次上报大于1小时
        if (shouldSendAction(action)) {
            // Reached by non-forced calls, and by forced calls made within the hour, once
            // shouldSendAction reports a new day or more than an hour since the stored time.
            val master = MasterManager.getMaster()
            val deviceId = UuidManager.getOrCreateUuid()
            val macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication())
            if (action == 1) {
                LoginManager2.setSendActionState(1)
            }
            ClientStateRequests.sendAction(master.userId, action, macAddress, deviceId)
            return
        }
    }

    /**
     * 定时任务
     */
    fun scheduleDailyCheck() {
        // Runs the check once on the common thread for each call; nothing here repeats it.
        Dispatcher.runOnCommonThread {
            checkCrossDayAndSend()
        }
    }

    /**
     * 实际执行检查和上报的方法
     */
    private fun checkCrossDayAndSend() {
        // 必须是已登录状态
        if (!MasterManager.isNormal()) return

        // The daily task checks only action 0.
        val cacheKey = "${MasterManager.getMaster().userId}_${0}"

        val lastTime = lastActionTimes[cacheKey] ?: run {
            try {
                val value = PrefsStore.getStringValue(cacheKey)
                if (!TextUtils.isEmpty(value)) value.toLong() else 0L
            } catch (e: Exception) {
                0L
            }
        }
        val timeDiff = System.currentTimeMillis() - lastTime

        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            return
        }

        // shouldSendAction may seed the in-memory time when none was stored, so this evaluation
        // can change what later checks read.
        if (shouldSendAction(0) || timeDiff > 60 * 60 * 1000L) {
            if (MasterManager.isUserOnline()) {
                Logger2.log("checkCrossDayAndSendAction", "method called")
                val master = MasterManager.getMaster()
                val deviceId = UuidManager.getOrCreateUuid()
                val macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication())
                ClientStateRequests.sendAction(master.userId, 0, macAddress, deviceId)
            } else {
                // The report is deferred: the next sendAction(true, 0) sees this flag and calls
                // forceSendActiveAction.
                MasterManager.needLoginForceSendAction = true
            }
        }
    }

    /**
     * Sends action 0 with no interval, network or foreground check; within this object it is
     * called only from sendAction's login path.
     */
    private fun forceSendActiveAction() {
        Logger2.log("checkCrossDayAndSendAction", "forceSendActiveAction")
        val master = MasterManager.getMaster()
        val deviceId = UuidManager.getOrCreateUuid()
        val macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication())
        ClientStateRequests.sendAction(master.userId, 0, macAddress, deviceId)
    }

    /**
     * 判断是否应该先考虑上报
     */
    private fun shouldSendAction(action: Int): Boolean {
        val cacheKey = "${MasterManager.getMaster().userId}_${action}"

        // 1. 先从内存获取
        val lastTime = lastActionTimes[cacheKey] ?: run {
            try {
                val value = PrefsStore.getStringValue(cacheKey)
                if (!TextUtils.isEmpty(value)) value.toLong() else 0L
            } catch (e: Exception) {
                0L
            }
        }

        // 没有记录时，以当前时间作为内存中的初始值
        if (lastTime == 0L) {
            // The seed goes only into memory, not PrefsStore. This call still returns true because
            // it compares against 0, but a repeat call on the same day within the hour reads the
            // seeded time and returns false.
            lastActionTimes[cacheKey] = System.currentTimeMillis()
        }

        // 不是同一天 或者是同一天但是距离上次大于1小时
        return (!DateUtil.isSameDay(lastTime, System.currentTimeMillis())
                || System.currentTimeMillis() - lastTime > 60 * 60 * 1000L)
    }
}
