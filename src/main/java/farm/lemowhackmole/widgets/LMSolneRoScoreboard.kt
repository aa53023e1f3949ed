package farm.lemowhackmole.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.velmeria.pengpeng.databinding.LmSolneRoScoreboardBinding
import java.util.Locale

/**
 * 计分板 of the farm's whack-a-mole: the time left (mm:ss), the score so far and the target score. Tells the
 * [OnCountDownEndListener] when the countdown reaches zero.
 */
class LMSolneRoScoreboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnCountDownEndListener {
        fun onGameCountDownEnd()
    }

    private val binding = LmSolneRoScoreboardBinding.inflate(LayoutInflater.from(context), this, true)

    private var countDownTimer: CountDownTimer? = null
    private var countDownEndListener: OnCountDownEndListener? = null

    init {
        setRemainingMillis(0L)
        setCurrentScore(0)
    }

    /** The score the farm's game asks for. */
    fun setTargetScore(score: Int) {
        binding.targetScoreTv.text = score.toString()
    }

    fun setOnCountDownEndListener(listener: OnCountDownEndListener?) {
        countDownEndListener = listener
    }

    /**
     * Shows the time left without counting; seconds are rounded up, so 1500 ms shows 00:02.
     */
    fun setRemainingMillis(millis: Long) {
        val seconds = (millis.coerceAtLeast(0L) + 999L) / 1000L
        binding.countDownTv.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun setCurrentScore(score: Int) {
        binding.curScoreTv.text = score.coerceAtLeast(0).toString()
    }

    /**
     * Counts down from [millis], once a second; a countdown already running is replaced.
     */
    fun startCountdownFromMillis(millis: Long) {
        stop()
        setRemainingMillis(millis)
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                setRemainingMillis(millisUntilFinished)
            }

            override fun onFinish() {
                countDownTimer = null
                setRemainingMillis(0L)
                countDownEndListener?.onGameCountDownEnd()
            }
        }.start()
    }

    /**
     * Stops the countdown where it is, without telling the listener.
     */
    fun stop() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
