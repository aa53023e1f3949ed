/*
 * Keeps recommended-room data for the current user and fetches it again when the server-given
 * refresh time comes. A fetch starts from onTopCountChanged, when the count is positive and the
 * user is the owner, or from the timer. It first cancels the timer and calls the web API. The
 * result is posted to the UI thread, where handleFetchResult stores the data, fills the room ids,
 * starts a new timer and sends message 49100006. reset clears everything when the room is
 * destroyed.
 */
package app.chatroom.room

import android.os.CountDownTimer
import api.web.HttpResult
import api.web.RoomRecommendWebApi
import chatroom.core.model.RoomRecommendData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import logging.Logger2

/**
 * 房间推荐管理器，负责拉取/缓存推荐房间数据，并管理到时自动刷新的倒计时。
 */
object RoomRecommendManager {

    /** 推荐房间 ID 列表 */
    private var roomIds = mutableListOf<Int>()

    /** 完整配置数据 */
    private var recommendData = RoomRecommendData()

    /** API 返回的刷新时刻（秒） */
    private var refreshTime: Long = 0

    /**
     * 刷新倒计时。
     * null = 未启动；非 null = 正在运行。
     */
    private var refreshTimer: CountDownTimer? = null

    /**
     * 最近一次通知的 topCount，请求发出后清零。
     */
    private var pendingTopCount = 0

    // -----------------------------------------------------------------------
    // 触发入口
    // -----------------------------------------------------------------------

    /**
     * topCount 变化时调用。
     *
     * 触发条件：topCount > 0 且 [ChatRoomManager.isOwnerId] 对本人 ID 成立。
     */
    @JvmStatic
    fun onTopCountChanged(topCount: Int) {
        // The count is stored even when no request follows. It is cleared only after a fetch has
        // been started.
        pendingTopCount = topCount
        if (pendingTopCount > 0 && ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            Logger2.log("RoomRecommendManager", "canTop: request")
            fetchRecommend()
            pendingTopCount = 0        // 已消费，清零
        }
    }

    // -----------------------------------------------------------------------
    // 专属倒计时：到时自动刷新
    // -----------------------------------------------------------------------

    private fun cancelRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    private fun stopRefresh() {
        cancelRefreshTimer()
    }

    // -----------------------------------------------------------------------
    // 生命周期
    // -----------------------------------------------------------------------

    /** 房间销毁时重置所有状态 */
    @JvmStatic
    fun reset() {
        roomIds.clear()
        recommendData = RoomRecommendData()
        stopRefresh()
    }

    // -----------------------------------------------------------------------
    // 核心拉取逻辑
    // -----------------------------------------------------------------------

    /**
     * 拉取推荐数据，先取消当前倒计时；倒计时到时也会再次调用。
     */
    @JvmStatic
    fun fetchRecommend() {
        // Cancelling first means at most one timer exists while this fetch is pending. The result
        // handler starts the next one.
        cancelRefreshTimer()
        RoomRecommendWebApi.getRecommendCurrent(MasterManager.getMasterId()) { result ->
            onFetched(result)
        }
    }

    /**
     * result 切主线程安全刷新。
     */
    private fun onFetched(result: HttpResult) {
        // The API callback thread is not assumed. Posting keeps state changes, and the
        // CountDownTimer construction that needs a Looper thread, on the main thread.
        Dispatcher.runOnUiThread { handleFetchResult(result) }
    }

    /**
     * 核心结果处理逻辑（已切主线程）。
     */
    private fun handleFetchResult(result: HttpResult) {
        when (result.isSuccess) {
            true -> {
                // A success without an object changes nothing. Since fetchRecommend already
                // cancelled the timer, no refresh is scheduled until the next trigger.
                result.getObject()?.let { data ->
                    recommendData = data as RoomRecommendData
                    fillDefaultRoomIds()
                    // 记录 API 返回的刷新时刻
                    refreshTime = recommendData.refreshTime
                    startRefreshTimer(refreshTime)
                    recommendData.countdown = getCountdownSeconds()
                    // Success and failure send the same message, so listeners can re-read
                    // getRecommendData either way.
                    MessageProxy.sendEmptyMessage(49100006)
                    Logger2.log("RoomRecommendManager", "fetchRoomRecommend: $recommendData")
                }
            }
            false -> {
                Logger2.log("RoomRecommendManager", "fetchRoomRecommend: server error")
                // On failure the data is reset but roomIds keep their values. No timer is started.
                recommendData = RoomRecommendData()
                MessageProxy.sendEmptyMessage(49100006)
            }
        }
    }


    /** 获取推荐房间 ID 列表 */
    @JvmStatic
    fun getRoomIds(): List<Int> = roomIds

    /** 获取完整配置数据 */
    @JvmStatic
    fun getRecommendData(): RoomRecommendData = recommendData

    /**
     * 根据 endDate（秒）计算剩余秒数，最小为 0。
     */
    @JvmStatic
    fun getCountdownSeconds(): Long {
        val endDate = recommendData.endDate
        // Example: endDate 1000 with the clock at 940 s gives 60. At 1010 s it gives 0, and an
        // endDate of 0 also gives 0.
        if (endDate <= 0) return 0
        val nowSec = System.currentTimeMillis() / 1000
        return (endDate - nowSec).coerceAtLeast(0)
    }

    // -----------------------------------------------------------------------
    // 专属倒计时：到时自动刷新（初始化 + 启动）
    // -----------------------------------------------------------------------

    /**
     * 用服务端刷新时刻（秒）启动倒计时，到时重新拉取。
     * 若该时刻已过，只取消当前倒计时。
     */
    private fun startRefreshTimer(epochSeconds: Long) {

        // A non-positive time returns without cancelling anything; the fetch path has already
        // cancelled the timer.
        if (epochSeconds <= 0) {
            return
        }

        if (System.currentTimeMillis() / 1000 >= epochSeconds) {
            cancelRefreshTimer()
            return
        }

        // Example: a time of 1000 s with the clock at 990500 ms gives a 9500 ms countdown.
        val countdownMs = epochSeconds * 1000 - System.currentTimeMillis()
        Logger2.log("RoomRecommendManager", "startRefreshTimer: $countdownMs")

        refreshTimer = object : CountDownTimer(countdownMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Fetching again on finish starts the next cycle, since the result starts another
                // timer.
                fetchRecommend()
            }
        }.also { it.start() }
    }

    /**
     * 将推荐房间 ID 列表重置为固定的 1,2,3,4。
     */
    fun fillDefaultRoomIds() {
        // The list is changed in place, and getRoomIds returns this same list, so callers holding
        // it see these values.
        roomIds.clear()
        roomIds.add(1)
        roomIds.add(2)
        roomIds.add(3)
        roomIds.add(4)
    }
}
