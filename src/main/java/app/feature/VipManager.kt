/*
 * Tracks the user's remaining VIP time and a countdown until a bound package takes effect,
 * publishing both through LiveData, and builds the VIP price list. Status updates enter through
 * onCountdownUpdate or onStatusUpdate, which post values and restart a scheduler whose callback
 * clears the loading flag when the countdown ends. refresh launches fetchCoins, which loads the
 * coin price config, posts a coin-only list, then queries store product details and, if any
 * return, reposts the list with a store option added. reset replaces the LiveData holders, so
 * observers of the old instances stop receiving updates.
 */
package app.feature

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import api.web.VipConfigApi
import app.apiurl.awaitCallback
import cn.velmeria.pengpeng.R
import com.android.billingclient.api.ProductDetails
import app.context.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import scheduling.TaskScheduler
import shop.model.CoinInfo
import app.crypto.GooglePayManager
import app.crypto.PayManagerHolder
import vip.model.PayOption
import vip.model.Vip
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

object VipManager {

    private const val TAG = "VipManager"

    /**
     * 套餐生效标志：已发起绑定时长但未收到套餐生效
     */
    val loading = AtomicBoolean(false)

    /**
     * 套餐生效标志：已发起绑定时长但未收到套餐生效
     */
    var loadingState = MutableLiveData<Boolean>()
        private set

    /**
     * 用户剩余时长
     */
    private var remainingTime = MutableLiveData<Long>()

    /**
     * 是否已收到剩余时长
     */
    @Volatile
    private var remainingReceived = false

    /**
     * 绑定套餐生效倒计时
     */
    var countdown = MutableLiveData<Long>()
        private set

    /**
     * 倒计时定时器
     */
    private var timer: TaskScheduler? = null

    private val pendingLive = MutableLiveData<Any>()

    /**
     * 会员列表live
     */
    val vipList = MutableLiveData<List<Vip>>()

    /**
     * 重置数值
     */
    fun reset() {
        timer?.shutdownExecutor()
        loading.set(false)
        // New holder instances are created rather than cleared; vipList and pendingLive keep their
        // current holders and values.
        loadingState = MutableLiveData()
        remainingTime = MutableLiveData()
        remainingReceived = false
        countdown = MutableLiveData()
    }

    /**
     * 刷新会员列表
     */
    fun refresh() {
        GlobalScope.launch(Dispatchers.Main) { fetchCoins() }
    }

    /**
     * 定时器启动
     */
    private val timerAction: (Long) -> Unit = { startTimer(it) }

    /**
     * 写逻辑日志
     */
    fun log(msg: String) {
        Logger2.log(TAG, msg)
    }

    /**
     * 处理响应状态更新，更新套餐生效信息
     */
    fun onCountdownUpdate(mark: Int, vipTime: Long, cdTime: Long) {
        // Only mark 0 is handled; any other mark leaves all state untouched.
        if (mark != 0) return
        loading.set(cdTime > 0)
        loadingState.postValue(cdTime > 0)
        remainingTime.postValue(vipTime)
        remainingReceived = true
        countdown.postValue(cdTime)
        timerAction(cdTime)
    }

    /**
     * 通用处理
     */
    fun onStatusUpdate(vipTime: Long, cdTime: Long) {
        // Long.MIN_VALUE marks a field as absent, so remaining time and countdown can each be
        // updated alone.
        if (vipTime != Long.MIN_VALUE) {
            remainingTime.postValue(vipTime)
            remainingReceived = true
        }
        if (cdTime != Long.MIN_VALUE) {
            loading.set(cdTime > 0)
            loadingState.postValue(cdTime > 0)
            countdown.postValue(cdTime)
            timerAction(cdTime)
        }
    }

    /**
     * 启动定时器
     */
    private fun startTimer(cdTime: Long) {
        timer?.shutdownExecutor()
        // The previous timer is stopped first so at most one countdown runs; a new one starts only
        // for a positive countdown after remaining time has been received at least once.
        if (cdTime <= 0 || !remainingReceived) return
        timer = TaskScheduler().apply {
            // cdTime is in seconds, so the first run is delayed cdTime * 1000 ms, e.g. 30 → 30000.
            schedulePeriodic(::onTimerFinished, cdTime * 1000L, 1L)
        }
    }

    /**
     * 定时器结束
     */
    private fun onTimerFinished() {
        loading.set(false)
        loadingState.postValue(false)
        countdown.postValue(0L)
        // Shutting down inside the callback ends the periodic task after its first run.
        timer?.shutdownExecutor()
    }

    /**
     * 获取价格列表
     */
    private suspend fun queryProducts() = awaitCallback<List<CoinInfo>> { cb -> VipConfigApi.getVipConfig(cb) }

    /**
     * 刷新会员列表
     */
    private suspend fun fetchCoins() = GlobalScope.launch(Dispatchers.IO) {
        // Throws if the holder is not GooglePayManager.
        val gpm = PayManagerHolder.getInstance() as GooglePayManager
        // A null config posts an empty list and skips the store query.
        val original = queryProducts() ?: run {
            vipList.postValue(listOf())
            return@launch
        }
        // The coin-only list is posted before the store query so observers get prices even if that
        // query returns nothing.
        buildVipList(original)
        val products = awaitCallback<List<ProductDetails>> { cb ->
            gpm.querySkuDetails(original.map { it.productId }, cb)
        }
        // With no store details, the coin-only list posted above remains.
        if (products.isNullOrEmpty()) return@launch
        buildVipListWithPurchases(products, original)
    }

    /**
     * 按30为单位换算会员时长
     */
    private fun CoinInfo.calcDays() = duration / 30

    /**
     * 构建会员列表
     */
    private fun buildVipList(original: List<CoinInfo>) {
        val base = original.minByOrNull { it.goldPrice }
        // The cheapest entry sets the per-period base rate; a base of 0 periods is replaced by 1
        // to avoid dividing by zero.
        val baseDuration = base?.calcDays()?.takeIf { it != 0 } ?: 1
        val basePrice = base?.goldPrice ?: 0
        val list = mutableListOf<Vip>()
        original.forEach {
            val dura = it.calcDays()
            val gold = it.goldPrice
            // Difference from the base rate, with integer division first: base 100 gold for 3
            // periods gives 33 per period, so a 6-period entry at 180 gives |180 - 198| = 18.
            val standardP = abs(gold - basePrice / baseDuration * dura)
            val map = SparseArray<PayOption>()
            map.put(1, PayOption(1,
                gold.toDouble(), standardP.toDouble(),
                AppContext.getString(R.string.vst_string_vip_coin)
            ))
            // Throws if a config entry has a null productId.
            list.add(Vip(it.productId!!, dura, map))
        }
        vipList.postValue(list)
    }

    /**
     * 构建会员列表
     */
    private fun buildVipListWithPurchases(products: List<ProductDetails>, original: List<CoinInfo>) {
        // Config entries are paired with store products by case-insensitive product id.
        val group = original.map { coin ->
            coin to products.filter { pd -> coin.productId.equals(pd.productId, true) }
        }
        // 只保留有对应商品的配置，每项取第一个匹配商品
        val matched = group.asSequence()
            .filterNot { it.second.isEmpty() }
            .map { it.first to it.second.first() }
            .toList()
        // Missing one-time offer details count as 0 micros, so such a product becomes the base.
        val base = matched.minByOrNull { it.second.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L }
        val baseDuration = base?.first?.calcDays()?.takeIf { it != 0 } ?: 1
        val baseGold = base?.second?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        val basePrice = base?.first?.goldPrice ?: 0
        val list = mutableListOf<Vip>()
        matched.forEach {
            val detail = it.first
            val product = it.second
            val dura = detail.calcDays()
            val gold = detail.goldPrice
            val standardP = abs(gold - basePrice / baseDuration * dura)
            val goldPrice = product.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            // Same base-rate comparison in micros; dividing by 1_000_000 yields currency units,
            // e.g. 2_990_000 → 2.99.
            val standardG = abs(goldPrice - baseGold / baseDuration * dura)
            val map = SparseArray<PayOption>()
            // Key 0 holds the store-priced option and key 1 the coin option.
            map.put(0, PayOption(0,
                goldPrice.div(1_000_000.0), standardG.div(1_000_000.0),
                product.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            ))
            map.put(1, PayOption(1,
                gold.toDouble(), standardP.toDouble(),
                AppContext.getString(R.string.vst_string_vip_coin)
            ))
            list.add(Vip(product.productId, dura, map))
        }
        vipList.postValue(list)
    }
}
