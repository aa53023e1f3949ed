/*
 * Keeps at most one MatchTimeoutTimer per chat session id in a SparseArray, and every read, start,
 * cancel and clear locks that array. A second start for the same id reuses the cached timer
 * instead of creating another. Cancelling and clearing cancel each timer before removing it from
 * the array.
 */
package randommatch2

import android.util.SparseArray
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.runQuietly
import randommatch.timer.MatchTimeoutTimer

/**
 * 游戏计时器的线程安全缓存。
 */
object GameTimerCache {

    private val timers = SparseArray<MatchTimeoutTimer>()

    @JvmStatic
    fun getTimer(chatSessionId: Int): MatchTimeoutTimer? = synchronized(timers) { timers[chatSessionId] }

    fun clearAll() = runQuietly {
        synchronized(timers) {
            val size = timers.size()
            for (i in 0 until size) {
                timers.valueAt(i)?.cancel()
            }
            timers.clear()
        }
    }

    @JvmStatic
    fun cancelTimer(chatSessionId: Int, sendEvent: Boolean = false) = runQuietly {
        synchronized(timers) {
            val timer = timers[chatSessionId]
            timer?.cancel()
            timers.remove(chatSessionId)
            // The event goes out only when sendEvent is true, and it goes out even when no timer
            // was cached for the id.
            if (sendEvent) {
                MessageProxy.sendMessage(40720009)
            }
        }
    }

    fun startTimer(chatSessionId: Int) = runQuietly {
        synchronized(timers) {
            val existing = timers[chatSessionId]
            if (existing != null) {
                existing.start(chatSessionId)
            } else {
                val timer = MatchTimeoutTimer()
                timer.start(chatSessionId)
                timers.put(chatSessionId, timer)
            }
        }
    }
}
