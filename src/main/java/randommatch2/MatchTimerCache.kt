/*
 * Holds one RandomMatchTimerController per chat session id and resets controllers, rather than
 * cancelling them, when they are removed. Public clearAll, cancelTimer and startTimer delegate to
 * private helpers inside runQuietly. Each helper, like getTimer, locks the SparseArray itself, so
 * a reset-and-remove or a lookup-and-start runs as one step.
 */
package randommatch2

import android.util.SparseArray
import cn.velmeria.lmkit.utils.runQuietly
import randommatch.timer.RandomMatchTimerController

/**
 * 匹配计时器的线程安全缓存。
 * 所有任何添加/移除到此缓存的操作都是线程安全的。
 */
object MatchTimerCache {

    private val matchTimers = SparseArray<RandomMatchTimerController>()

    private fun clearAllTimers() {
        synchronized(matchTimers) {
            val size = matchTimers.size()
            for (i in 0 until size) {
                // Each controller is reset first, and then clear() drops every entry at once; the
                // size is read once, before anything is removed.
                matchTimers.valueAt(i)?.reset()
            }
            matchTimers.clear()
        }
    }

    private fun cancelTimerLocked(chatSessionId: Int) {
        synchronized(matchTimers) {
            val timer = matchTimers[chatSessionId]
            timer?.reset()
            matchTimers.remove(chatSessionId)
        }
    }

    // 实际从 matchTimers 中读取/添加的操作是线程安全的。
    private fun startTimerLocked(chatSessionId: Int, isMyOpenGame: Boolean, timeout: Long) {
        synchronized(matchTimers) {
            val timer = matchTimers[chatSessionId]
            if (timer == null) {
                val matchTimer = RandomMatchTimerController()
                matchTimer.start(chatSessionId, isMyOpenGame, timeout)
                matchTimers.put(chatSessionId, matchTimer)
            } else {
                // The timeout is in milliseconds here. RandomMatchController passes overTimeout
                // seconds multiplied by 1000.
                timer.start(chatSessionId, isMyOpenGame, timeout)
            }
        }
    }

    fun getTimer(chatSessionId: Int): RandomMatchTimerController? = synchronized(matchTimers) { matchTimers[chatSessionId] }

    fun clearAll() {
        runQuietly {
            clearAllTimers()
        }
    }

    fun cancelTimer(chatSessionId: Int) {
        runQuietly {
            cancelTimerLocked(chatSessionId)
        }
    }

    fun startTimer(chatSessionId: Int, isMyOpenGame: Boolean, timeout: Long) {
        runQuietly {
            startTimerLocked(chatSessionId, isMyOpenGame, timeout)
        }
    }
}
