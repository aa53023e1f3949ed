package lottery

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import reward.model.LotteryDrawInfo

/**
 * The lottery draw of region 4: keeps the last fetched [LotteryDrawInfo] and counts its remaining
 * time down once a second. LotteryDrawWebApi feeds it; the wallet screens observe the countdown.
 */
object LotteryDrawManager {

    private val handler = Handler(Looper.getMainLooper())

    private val countdown = MutableLiveData(0)

    private var leftSeconds = 0

    /** The last lottery info the server returned (kept even when its code is not 0). */
    @JvmStatic
    var drawInfo: LotteryDrawInfo? = null
        private set

    private val tick = object : Runnable {
        override fun run() {
            leftSeconds--
            if (leftSeconds <= 0) {
                leftSeconds = 0
                countdown.value = 0
                return
            }
            countdown.value = leftSeconds
            handler.postDelayed(this, 1000L)
        }
    }

    @JvmStatic
    fun holdDrawInfo(info: LotteryDrawInfo?) {
        drawInfo = info
    }

    /** Starts the 1 s countdown from [leftTime] seconds. */
    @JvmStatic
    fun fetchedSuccess(leftTime: Int) {
        handler.removeCallbacks(tick)
        leftSeconds = leftTime.coerceAtLeast(0)
        postValue(leftSeconds)
        if (leftSeconds > 0) {
            handler.postDelayed(tick, 1000L)
        }
    }

    /** Stops the countdown and reports 0 seconds left. */
    @JvmStatic
    fun stopCountDown() {
        handler.removeCallbacks(tick)
        leftSeconds = 0
        postValue(0)
    }

    /** The seconds left until the lottery ends (0 when none runs). */
    @JvmStatic
    fun getCountdownLiveData(): LiveData<Int> = countdown

    private fun postValue(value: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            countdown.value = value
        } else {
            countdown.postValue(value)
        }
    }
}
