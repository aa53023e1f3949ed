/*
 * Delays a match result by two seconds before acting on it. start posts to the UI thread, which
 * cancels any pending countdown and starts a new one, so only the latest request survives. On
 * finish, showResult is posted to the UI thread to finish the match and send a win or lose
 * message, with a lose-tip string before the lose message. InviteTimerCache is also cancelled for
 * that matchId. cancel drops a pending result so it never fires.
 */
package randommatch.timer

import android.os.CountDownTimer
import app.context.AppContext
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import randommatch2.InviteTimerCache
import randommatch2.RandomMatchNotifier

/**
 * 延迟 2 秒处理匹配结果
 */
class MatchResultDelayTimer {

    private var timer: CountDownTimer? = null

    private val delayMillis = 2 * 1000L

    private fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    /**
     * Keeps the result arguments until the countdown ends; onTick is empty because only the finish
     * matters.
     */
    private class ResultCountdown(private val matchId: Int, private val isWin: Boolean, private val extra: Int, delayMillis: Long) : CountDownTimer(delayMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            Dispatcher.runOnUiThread {
                showResult(matchId, isWin, extra)
            }
            InviteTimerCache.cancelTimer(matchId)
        }

        private fun showResult(matchId: Int, isWin: Boolean, extra: Int) {
            RandomMatchNotifier.finishMatch(matchId)
            if (isWin) {
                MessageProxy.sendMessage(40720007, matchId)
            } else {
                val tips: String = AppContext.getString(R.string.vst_string_random_match_game_lose)
                RandomMatchNotifier.sendTipsMessage(matchId, tips, extra)
                MessageProxy.sendMessage(40720005, matchId)
            }
        }
    }

    private fun startDelayed(matchId: Int, isWin: Boolean, extra: Int) {
        // Cancelling first replaces an earlier pending result, e.g. start(A) then start(B) one
        // second later handles only B.
        cancelTimer()
        timer = ResultCountdown(matchId, isWin, extra, delayMillis).apply {
            start()
        }
    }

    fun start(matchId: Int, isWin: Boolean, extra: Int) {
        Dispatcher.runOnUiThread {
            startDelayed(matchId, isWin, extra)
        }
    }

    fun cancel() {
        cancelTimer()
    }
}
