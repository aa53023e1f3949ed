/*
 * Keeps the user's own transaction list and handles cancelling one of their listings.
 * queryMineTransList fetches the list on an IO coroutine, sorts it by leftDur, posts it, and then
 * restarts a one-second ticker whose counter changes on every tick. A cancel click only stores the
 * tapped item in cancelRequest; cancelTransItem does the actual cancel, toasts according to the
 * result code, publishes the returned item, clears the busy flag and queries the list again. The
 * cleared flag keeps a timer from starting once the view model is gone.
 */
package trading

import common.model.Extras
import android.app.Application
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import app.coroutine.launchOrNullWithDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import app.request.TransactionRequest
import toast.ToastUtils
import trading.model.TransItem
import java.util.Comparator

class TradingDetailsMineViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Starts as null and is replaced only when a query returns a non-null list, so a failed query
     * keeps the previous list.
     */
    val mineTransItems = MutableLiveData<List<TransItem>?>(null) // 我的交易栏目
    val mineTransItemsLive: LiveData<List<TransItem>?> = mineTransItems

    /**
     * Set by CancelClickListener and cleared by resetCancelRequest or cancelTransItem. StateFlow
     * drops values equal to the current one, so setting the same item again before a reset emits
     * nothing.
     */
    private val cancelRequest = MutableStateFlow<TransItem?>(null)
    val cancelRequestLive = cancelRequest.asLiveData()

    /**
     * Holds the item returned by the last cancel, or null when no result came back.
     */
    private val cancelResult = MutableStateFlow<TransItem?>(null)
    val cancelResultLive = cancelResult.asLiveData()

    private val cancelling = MutableStateFlow(false) // 正在取消挂卖中
    val cancellingLive = cancelling.asLiveData()

    private val countdownTick = MutableStateFlow(0) // 倒计时变量计数
    val countdownTickLive = countdownTick.asLiveData()

    private var countDownTimer: CountDownTimer? = null // 倒计时实例

    private var cleared = false // set once the view model is cleared; no timer starts after that

    fun cancelTransItem(transId: Long) {
        if (transId == 0L) return
        // Ignores calls while a cancel is running. The flag goes back to false only after the
        // response has been handled.
        if (cancelling.value) return
        // Consumes the pending request before the call starts.
        cancelRequest.value = null
        cancelling.value = true
        CoroutineScope(Dispatchers.IO).launchOrNullWithDefaults {
            // 取消挂卖
            val cancelSellTracer = "cancelSellTransItem${MasterManager.getMasterId()}"
            // A null result skips the toasts, but the emits and the refresh below still run.
            requestTransaction<Pair<Int, TransItem?>>(cancelSellTracer, 15000L) { TransactionRequest.cancelSellTransItem(transId) }.also {
                if (it != null) {
                    when (it.first.toInt()) {
                        0 -> {
                            ToastUtils.showResourceDefault(R.string.vst_string_trading_sell_cancel_success)
                        }
                        // 1020063 gets its own message, and every other non-zero code falls into
                        // the generic failure toast.
                        1020063 -> {
                            // 无法取消挂卖
                            ToastUtils.showResourceDefault(R.string.vst_string_trading_sell_cancel_fail)
                        }
                        else -> {
                            // 取消挂卖失败
                            ToastUtils.showResourceDefault(R.string.vst_string_trading_sell_cancel_fail_less)
                        }
                    }
                }
                cancelResult.emit(it?.second)
                cancelling.emit(false)
                // Posted to the UI thread, while the query itself launches its own IO coroutine.
                Dispatcher.runOnUiThread { queryMineTransList() }
            }
        }
    }

    fun queryMineTransList() {
        CoroutineScope(Dispatchers.IO).launchOrNullWithDefaults {
            // 我的挂卖
            val masterTransTracer = "queryMasterTransList${MasterManager.getMasterId()}"
            val result = requestTransaction<Extras<TransItem>>(masterTransTracer, 15000L) { TransactionRequest.queryTransList(1, 0, 0) }
            result?.let { extras ->
                extras.list?.let { list ->
                    mineTransItems.postValue(
                        list
                            .sortedWith(LeftDurComparator())
                    )
                }
            }
            // Runs even when the query returned nothing, so the ticker restarts after every query.
            startCountdown()
        }
    }

    /**
     * Sorts ascending by leftDur, for example 30, 5, 12 becomes 5, 12, 30.
     */
    private class LeftDurComparator : Comparator<TransItem> {
        override fun compare(l: TransItem, r: TransItem) = compareValues(l.leftDur, r.leftDur)
    }

    fun resetCancelRequest() {
        cancelRequest.value = null
    }

    private class CancelClickListener(
        private val item: TransItem?,
        private val model: TradingDetailsMineViewModel
    ) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // Ignores taps on rows that have no item.
            if (item == null) return
            model.cancelRequest.value = item
        }
    }

    fun createCancelClickListener(item: TransItem?): OnSingleClickListener = CancelClickListener(item, this)

    /**
     * 开启倒计时
     */
    private fun startCountdown() {
        Dispatcher.runOnUiThread {
            // Checked inside the posted block because the block can run after onCleared.
            if (cleared) return@runOnUiThread
            // Cancels the old timer so that only one ticker increments the counter.
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTimer = CancelCountdownTimer(this)
            countDownTimer!!.start()
        }
    }

    override fun onCleared() {
        // Set first, so a startCountdown block already posted to the UI thread won't create a new
        // timer.
        cleared = true
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    /**
     * Runs for 86400000 ms at 1000 ms steps, which gives at most 86400 ticks. Since onFinish does
     * nothing, the counter stops after that until the next query.
     */
    private class CancelCountdownTimer(private val model: TradingDetailsMineViewModel) : CountDownTimer(86400000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick yields a new value, so the StateFlow emits every second.
            model.countdownTick.value += 1
        }

        override fun onFinish() {
            // do nothing
        }
    }
}
