/*
 * After a random-match game ends, waits for a short delay (2000 ms by default) and then reports
 * the result. First it marks the game animation done for the user's message window, then it either
 * sends message 40900019 or shows a loss tip and sends 40900020 with the user id. Only one timer
 * is kept, so starting again or calling cancel drops the pending report. Ticks do nothing; only
 * onFinish matters.
 */
package randommatch.countdown

import android.os.CountDownTimer
import app.context.AppContext
import app.randommatch.text.RandomMatchMessageManager
import app.randommatch.text.RandomMatchTextState
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import message.cache.MessageCacheManager

/**
 * 随机匹配游戏结束计时器
 */
object RandomMatchGameTimer {

    private var countdownTimer: CountDownTimer? = null

    private fun cancelTimer() {
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
        }
    }

    /**
     * Public entry point that drops a pending result before it is reported.
     */
    fun cancel() {
        cancelTimer()
    }

    /**
     * 开始计时
     * @param duration Long 时长 ms
     * @param step Long 时间步长 ms
     */
    fun startGameTimer(isWin:Boolean = false, duration: Long = 2000, step: Long = 1000) {
        Dispatcher.runOnUiThread {
            // A new game replaces the pending report of any earlier one.
            cancelTimer()
            countdownTimer = object : CountDownTimer(duration, step) {

                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    // The report steps are posted to the UI thread through Dispatcher again.
                    Dispatcher.runOnUiThread {
                        RandomMatchTextState.instance.apply {
                            // The dice message's animation is marked done before either result is posted.
                            MessageCacheManager.getOrCreateWindow(getUserId())?.advanceGameAnimation()
                            if (isWin){
                                // 游戏胜利
                                MessageProxy.sendMessage(40900019)
                            }else{
                                RandomMatchMessageManager.instance.showMessageTip(
                                    getUserId(),
                                    AppContext.getString2(R.string.vst_string_random_match_game_lose)
                                )
                                // 游戏失败
                                MessageProxy.sendMessage(40900020, getUserId())
                            }
                        }
                    }
                }
            }.apply { start() }
        }
    }
}
