/*
 * Caches one MatchResultDelayTimer per chat session id and locks the SparseArray's own monitor for
 * every access. The public cancelTimer and startTimer run the private locked helpers inside
 * runQuietly, while getTimer reads under the same lock without it.
 */
package randommatch2

import android.util.SparseArray
import cn.velmeria.lmkit.utils.runQuietly
import randommatch.timer.MatchResultDelayTimer

/**
 * 游戏邀请延迟计时器的线程安全缓存。
 */
object InviteTimerCache {

    private val inviteTimers = SparseArray<MatchResultDelayTimer>()

    private fun cancelTimerLocked(chatSessionId: Int) {
        synchronized(inviteTimers) {
            val timer = inviteTimers[chatSessionId]
            timer?.cancel()
            inviteTimers.remove(chatSessionId)
        }
    }

    private fun startTimerLocked(chatSessionId: Int, isMyOpenGame: Boolean, timeout: Int) {
        synchronized(inviteTimers) {
            val existing = inviteTimers[chatSessionId]
            if (existing != null) {
                // A repeated start for the same id restarts the cached timer with the new
                // isMyOpenGame and timeout rather than replacing it, so the array never holds two
                // timers for one id.
                existing.start(chatSessionId, isMyOpenGame, timeout)
            } else {
                val timer = MatchResultDelayTimer()
                timer.start(chatSessionId, isMyOpenGame, timeout)
                inviteTimers.put(chatSessionId, timer)
            }
        }
    }

    fun getTimer(chatSessionId: Int): MatchResultDelayTimer? = synchronized(inviteTimers) { inviteTimers[chatSessionId] }

    fun cancelTimer(chatSessionId: Int) {
        runQuietly {
            cancelTimerLocked(chatSessionId)
        }
    }

    fun startTimer(chatSessionId: Int, isMyOpenGame: Boolean, timeout: Int) {
        runQuietly {
            startTimerLocked(chatSessionId, isMyOpenGame, timeout)
        }
    }
}
