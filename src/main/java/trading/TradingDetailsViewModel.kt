/*
 * Backs the market transaction list and buying from it. queryTransList and queryTransListCoroutine
 * send the same paged request using page and pageSize, and only the first one raises and clears
 * queryStateFlow. BuyClickListener rejects invalid items, ignores taps while a purchase is
 * running, and signals messageFlow when coins are short; otherwise it stores the item in
 * buyRequestFlow. buyTransItem then performs the purchase, toasts by result code, publishes the
 * returned item, resets buyStatusFlow and refreshes the list. FriendClickListener opens a friend's
 * home screen from a view's context.
 */
package trading

import common.model.Extras
import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import app.coroutine.launchOrNullWithDefaults
import app.events2.OnceHolder
import friend.FriendHomeUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import app.request.TransactionRequest
import toast.ToastUtils
import trading.model.TransItem

class TradingDetailsViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * These values are read when the request block runs on the IO coroutine, not at the moment a
     * query method is called.
     */
    var page = 0 // 第几页
    var pageSize = 0 // 分页容量

    private val transListFlow = MutableStateFlow<List<TransItem>?>(null)
    val transListLive = transListFlow.asLiveData()

    private val buyItemFlow = MutableStateFlow<TransItem?>(null)
    val buyItemLive = buyItemFlow.asLiveData()

    private val buyRequestFlow = MutableStateFlow<TransItem?>(null)
    val buyRequestLive = buyRequestFlow.asLiveData()

    /**
     * BuyClickListener ignores taps while this is 1.
     */
    private val buyStatusFlow = MutableStateFlow(0) // 1为请求中，0为无
    val buyStatusLive = buyStatusFlow.asLiveData()

    private val queryStateFlow = MutableStateFlow(0) // 1为请求中，0为无
    val queryStateLive = queryStateFlow.asLiveData()

    /**
     * The holder is set and then immediately reset to null by BuyClickListener.
     */
    private val messageFlow = MutableStateFlow<OnceHolder<Boolean>?>(null)
    val messageLive = messageFlow.asLiveData()

    fun resetBuyRequest() {
        buyRequestFlow.value = null
    }

    /**
     * 请求购买
     */
    fun buyTransItem(transId: Long) {
        // Set before launching, so taps that arrive during the request are blocked by
        // BuyClickListener.
        buyStatusFlow.value = 1 // 请求中
        buyRequestFlow.value = null
        // The request runs whatever buyStatusFlow holds, because this method itself doesn't check
        // for a purchase in flight.
        CoroutineScope(Dispatchers.IO).launchOrNullWithDefaults {
            val tracer = "buyTransItem${MasterManager.getMasterId()}"
            // A null result skips the toasts, but the emits and the refresh below still run.
            requestTransaction<Pair<Int, TransItem?>>(tracer, 15000L) { TransactionRequest.buyTransItem(transId) }.also {
                if (it != null) {
                    when (it.first.toInt()) {
                        0 -> {
                            // 购买成功
                            ToastUtils.showResourceDefault(R.string.vst_string_trading_buy_success)
                        }
                        // Each of 1020017 and 1020063 has its own message, and any other non-zero
                        // code gets the generic failure toast.
                        1020017 -> {
                            // 银币不足
                            ToastUtils.showResourceDefault(R.string.vst_string_farm_gold_not_enough)
                        }
                        1020063 -> {
                            // 晚了一步，售出成功
                            ToastUtils.showResourceDefault(R.string.vst_string_farm_trading_pay_faild_tip)
                        }
                        else -> {
                            // 购买失败，请稍候重试
                            ToastUtils.showResourceDefault(R.string.vst_string_trading_buy_fail)
                        }
                    }
                }
                // Publishes the returned item, or null when there was no result.
                buyItemFlow.emit(it?.second)
                buyStatusFlow.emit(0) // 请求完毕
                // Refreshes the list without touching queryStateFlow.
                Dispatcher.runOnUiThread { queryTransListCoroutine() }
            }
        }
    }

    /**
     * 查询交易列表
     */
    fun queryTransList() {
        // Raised before the launch and cleared after the response, including when the response is
        // null.
        queryStateFlow.value = 1
        CoroutineScope(Dispatchers.IO).launchOrNullWithDefaults {
            val tracer = "queryTransList${MasterManager.getMasterId()}"
            requestTransaction<Extras<TransItem>>(tracer, 15000L) { TransactionRequest.queryTransList(0, page, pageSize) }.also {
                // A null result emits a null list, which replaces whatever was shown before.
                transListFlow.emit(it?.list)
                queryStateFlow.emit(0)
            }
        }
    }

    /**
     * 查询交易列表
     */
    fun queryTransListCoroutine() {
        // Same request as queryTransList, but it leaves queryStateFlow alone.
        CoroutineScope(Dispatchers.IO).launchOrNullWithDefaults {
            val tracer = "queryTransList${MasterManager.getMasterId()}"
            requestTransaction<Extras<TransItem>>(tracer, 15000L) { TransactionRequest.queryTransList(0, page, pageSize) }.also {
                transListFlow.emit(it?.list)
            }
        }
    }

    private class BuyClickListener(
        private val item: TransItem?,
        private val model: TradingDetailsViewModel
    ) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (item == null) return
            // A zero id or zero price means the item can't be bought, so the tap is ignored.
            if (item.transID == 0L) return
            if (item.price == 0) return
            if (model.buyStatusFlow.value == 1) return
            // With a balance of 50 and a price of 80, this signals messageFlow and returns without
            // setting a buy request.
            if (MasterManager.getMaster().goldCoinCount < item.price) {
                model.messageFlow.value = OnceHolder(true)
                model.messageFlow.value = null
                return
            }
            // 请求购买
            model.buyRequestFlow.value = item
        }
    }

    private class FriendClickListener(
        private val friendId: Int?
    ) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            val context = v?.context
            // A tap without a view context, or with a null or zero friend id, does nothing.
            if (context == null) return
            if (friendId == null) return
            if (friendId == 0) return
            FriendHomeUI.startActivity(context, friendId, 0, 20)
        }
    }

    /**
     * Each row gets its own listener bound to its item and this view model.
     */
    fun createBuyClickListener(item: TransItem?): OnSingleClickListener = BuyClickListener(item, this)

    fun createFriendClickListener(friendId: Int?): OnSingleClickListener = FriendClickListener(friendId)
}
