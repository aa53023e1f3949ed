/*
 * Keeps one shared in-memory list of echo questions, refetched when it has never loaded or when a
 * configured daily refresh time has passed since the last successful load. getQuestions and
 * refreshQuestions go through fetchIfNeeded to the info-list endpoint and onCacheCompleted.
 * listenForRefresh goes through enqueueRefresh to the question-list endpoint and
 * onRefreshCompleted, which forces a cache reload when question IDs change. All state is guarded
 * by the object's monitor, and network requests and queued-listener dispatch run outside it. A
 * generation counter lets reset discard replies already in flight.
 */
package app.moment2

import api.web.HttpResult
import api.web.MomentApi
import api.web.ResultCallback
import config.ConfigManager2
import moment.model.EchoQuestionInfo
import java.util.Calendar

/**
 * Echo 问题接口缓存。
 * - 缓存按每天的刷新时间点失效
 * - 无数据或当天刷新时间点跨过后重新拉取数据
 */
object EchoQuestionCache {

    /**
     * Listeners waiting for the cache load in flight; onCacheCompleted drains them all together,
     * so concurrent callers share one request.
     */
    private val pendingCallbacks = ArrayList<ResultCallback>()
    private val refreshCallbacks = ArrayList<ResultCallback>()

    private var cachedQuestions: List<EchoQuestionInfo> = emptyList()
    private var latestQuestions: List<EchoQuestionInfo> = emptyList()
    private var cacheValid = false
    private var isLoadingRefresh = false
    private var isLoadingUpdates = false
    private var cacheTimeMillis = 0L
    /**
     * Bumped by reset; each request captures it, and a reply whose captured value no longer
     * matches is dropped without touching state or listeners.
     */
    private var generation = 0L

    private fun buildResult(success: Boolean, questions: List<EchoQuestionInfo>): HttpResult =
        HttpResult(success, questions.toList())

    @Synchronized
    private fun isCacheStale(nowMillis: Long): Boolean =
        !cacheValid || !isSameRefreshWindow(cacheTimeMillis, nowMillis)

    /**
     * A zero timestamp means never loaded, so it is never in the current window. Otherwise two
     * times share a window when the latest refresh point at or before each is the same: with the
     * defaults, 09:00 and 19:59 both map to 08:00, but 20:01 maps to 20:00.
     */
    private fun isSameRefreshWindow(previousMillis: Long, nowMillis: Long): Boolean {
        if (previousMillis <= 0L) return false
        return previousRefreshTime(previousMillis) == previousRefreshTime(nowMillis)
    }

    private fun previousRefreshTime(nowMillis: Long): Long {
        val offsets = loadRefreshOffsets()
        val dayStart = startOfDay(nowMillis)
        // Scans the sorted offsets from latest to earliest and takes the first one already
        // reached; before the day's earliest offset the window began at yesterday's last offset,
        // so 07:00 maps to 20:00 of the previous day.
        for (i in offsets.indices.reversed()) {
            val offsetTime = dayStart + offsets[i].toLong() * 1000L
            if (nowMillis >= offsetTime) return offsetTime
        }
        val cal = Calendar.getInstance()
        cal.timeInMillis = dayStart
        cal.add(Calendar.DAY_OF_YEAR, -1)
        return cal.timeInMillis + offsets.last().toLong() * 1000L
    }

    private fun nextRefreshMillis(nowMillis: Long): Long {
        val offsets = loadRefreshOffsets()
        val dayStart = startOfDay(nowMillis)
        for (offset in offsets) {
            val targetTime = dayStart + offset.toLong() * 1000L
            if (targetTime > nowMillis) return targetTime
        }
        // Past today's last offset, e.g. 21:00 with the defaults, the next refresh is tomorrow's
        // first offset, 08:00.
        val cal = Calendar.getInstance()
        cal.timeInMillis = dayStart
        cal.add(Calendar.DAY_OF_YEAR, 1)
        return cal.timeInMillis + offsets.first().toLong() * 1000L
    }

    private fun loadRefreshOffsets(): List<Int> {
        val raw = ConfigManager2.getString(ConfigManager2.ECHO_REFRESH_TIME, "")
        if (raw.isBlank()) {
            return defaultRefreshOffsets()
        }
        return try {
            // Accepts comma-separated seconds after local midnight, optionally bracketed, such as
            // "[28800, 72000]"; any non-integer entry throws and falls back to the defaults, as
            // does any value outside 0 to 86399.
            val normalized = raw.trim()
                .removePrefix("[")
                .removeSuffix("]")
            val offsets = normalized.split(",")
                .mapTo(mutableListOf()) { it.trim().toInt() }
            if (offsets.isEmpty()) {
                defaultRefreshOffsets()
            } else if (offsets.all { it in 0 until 86400 }) {
                // 去重并排序
                offsets.distinct().sorted()
            } else {
                defaultRefreshOffsets()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            defaultRefreshOffsets()
        }
    }

    private fun defaultRefreshOffsets(): List<Int> {
        return listOf(8 * 3600, 20 * 3600)
    }

    private fun startOfDay(nowMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = nowMillis
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    @JvmStatic
    fun getNextRefreshTime(nowMillis: Long): Long = nextRefreshMillis(nowMillis)

    @JvmStatic
    @Synchronized
    fun reset() {
        // Incrementing first invalidates every in-flight reply, and clearing the loading flags
        // lets the next call start a new request instead of waiting on a dropped one.
        generation++
        cachedQuestions = emptyList()
        latestQuestions = emptyList()
        cacheValid = false
        isLoadingRefresh = false
        isLoadingUpdates = false
        cacheTimeMillis = 0L
        pendingCallbacks.clear()
        refreshCallbacks.clear()
    }

    /**
     * 获取问题列表：无数据或跨过刷新时间点后重新获取，否则直接返回缓存
     */
    @JvmStatic
    fun getQuestions(listener: ResultCallback) {
        fetchIfNeeded(force = false, listener = listener)
    }

    /**
     * 预加载问题列表（强制获取并缓存）
     */
    @JvmStatic
    fun refreshQuestions(listener: ResultCallback? = null) {
        fetchIfNeeded(force = true, listener = listener)
    }

    /**
     * 拉取最新问题列表，若有变化则强制刷新缓存
     */
    @JvmStatic
    fun listenForRefresh(listener: ResultCallback) {
        enqueueRefresh(listener)
    }

    /**
     * 手动触发一次刷新（不绑定回调）
     */
    @JvmStatic
    fun refreshNow() {
        refreshQuestions()
    }

    private fun fetchIfNeeded(force: Boolean, listener: ResultCallback?) {
        val snapshotGeneration = synchronized(this) {
            val now = System.currentTimeMillis()
            // A fresh cache answers the caller at once from a copy while the lock is held; forced
            // or stale calls queue the listener and start a request only if none is running.
            if (!force && !isCacheStale(now)) {
                listener?.onCompleted(buildResult(true, cachedQuestions))
                return
            } else {
                if (listener != null) {
                    pendingCallbacks.add(listener)
                }
                if (isLoadingUpdates) {
                    return
                }
                isLoadingUpdates = true
            }
            this@EchoQuestionCache.generation
        }

        MomentApi.getEchoQuestionInfoList { result -> onCacheCompleted(snapshotGeneration, result) }
    }

    private fun enqueueRefresh(listener: ResultCallback?) {
        val snapshotGeneration = synchronized(this) {
            if (listener != null) {
                refreshCallbacks.add(listener)
            }
            if (isLoadingRefresh) {
                return
            }
            isLoadingRefresh = true
            this@EchoQuestionCache.generation
        }

        MomentApi.getEchoQuestionList { result -> onRefreshCompleted(snapshotGeneration, result) }
    }

    private fun onCacheCompleted(generation: Long, result: HttpResult) {
        val callbacks: List<ResultCallback>
        val response: HttpResult

        synchronized(this) {
            if (generation != this@EchoQuestionCache.generation) return
            // A failed load keeps the previous list, validity and timestamp, so later callers may
            // still be served the old cache.
            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                cachedQuestions = (result.`object` as List<EchoQuestionInfo>?).orEmpty().toList()
                cacheValid = true
                cacheTimeMillis = System.currentTimeMillis()
            }
            isLoadingUpdates = false

            callbacks = pendingCallbacks.toList()
            pendingCallbacks.clear()
            val output = if (result.isSuccess) {
                val ret = cachedQuestions
                ret
            } else {
                @Suppress("UNCHECKED_CAST")
                val ret1 = (result.`object` as List<EchoQuestionInfo>?).orEmpty()
                ret1
            }
            response = buildResult(result.isSuccess, output)
        }

        // Listeners run after the lock is released, and all receive the same result object.
        for (listener in callbacks) {
            listener.onCompleted(response)
        }
    }

    private fun onRefreshCompleted(generation: Long, result: HttpResult) {
        @Suppress("UNCHECKED_CAST")
        val newQuestions = (result.`object` as List<EchoQuestionInfo>?).orEmpty().toList()

        var changed = false
        var callbacks: List<ResultCallback> = emptyList()
        val finalRet: HttpResult

        synchronized(this) {
            if (generation != this@EchoQuestionCache.generation) return

            if (result.isSuccess) {
                changed = questionsChanged(latestQuestions, newQuestions)
                latestQuestions = newQuestions
            }

            isLoadingRefresh = false
            callbacks = refreshCallbacks.toList()
            refreshCallbacks.clear()

            // 预先组织好回调的 HttpResult（在持有锁的情况下读取最新的 latestQuestions）
            finalRet = if (result.isSuccess) {
                val ret = buildResult(true, latestQuestions)
                ret
            } else if (latestQuestions.isNotEmpty()) {
                val ret1 = buildResult(true, latestQuestions)
                ret1
            } else {
                val ret2 = buildResult(false, newQuestions)
                ret2
            }
        }

        // 在锁外做回调调度
        for (listener in callbacks) {
            listener.onCompleted(finalRet)
        }

        // A change in IDs forces a cache reload; the first successful non-empty refresh always
        // counts as a change because latestQuestions starts empty.
        if (changed) {
            refreshQuestions()
        }
    }

    /**
     * Order-sensitive and compares only questionId: [a, b] against [b, a] counts as changed, while
     * other fields differing under the same IDs do not.
     */
    private fun questionsChanged(old: List<EchoQuestionInfo>, new: List<EchoQuestionInfo>): Boolean {
        if (old.size != new.size) return true
        for (i in old.indices) {
            if (old[i].questionId != new[i].questionId) return true
        }
        return false
    }

}
