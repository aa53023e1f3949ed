/*
 * Keeps the invite money state as LiveData: moneyInfo is the source, and moneyAmount and
 * expireMoneyAmount are mediators that repost its money and expireMoney as doubles. The detail
 * list is paged with a lastId cursor shared by requestMoneyDetails and updateMoneyDetails.
 * resetSources swaps in new instances, so observers must re-read the getters afterwards.
 */
package invitation.money

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.events2.OnceHolder
import app.request.InviteRequests
import talvivan.model.MoneyInfo

object MoneyInfoRepository {
    @JvmField
    var syncEnabled = false

    // 邀请明细列表 ID
    private var lastId = 0L

    // 金额信息
    private var moneyInfo = MutableLiveData<MoneyInfo>()

    // 金额信息事件
    private val moneyInfoEvent = MutableLiveData<OnceHolder<MoneyInfo>>()

    // 刷新事件
    private val refreshEvent = MutableLiveData<OnceHolder<Boolean>>()

    // 邀请金额
    private lateinit var moneyAmount: MediatorLiveData<Double>

    // 过期金额
    private lateinit var expireMoneyAmount: MediatorLiveData<Double>

    // 货币单位
    private val currencyUnit = MutableLiveData<String>("NT$")

    // 邀请明细列表
    private val moneyDetails = MutableLiveData<List<Any>>()

    /**
     * The mediators forward moneyInfo changes only while they themselves have an active observer.
     */
    init {
        moneyAmount = MediatorLiveData<Double>().apply {
            addSource(moneyInfo) {
                postValue(it.money.toDouble())
            }
        }
        expireMoneyAmount = MediatorLiveData<Double>().apply {
            addSource(moneyInfo) {
                postValue(it.expireMoney.toDouble())
            }
        }
    }

    fun requestMoneyDetails(isFullRefresh: Boolean) {
        if (isFullRefresh) {
            lastId = 0L
        }
        InviteRequests.queryMoneyInviteDetail(lastId)
    }

    fun getMoneyAmount(): MediatorLiveData<Double> = moneyAmount

    fun getMoneyDetails(): MutableLiveData<List<Any>> = moneyDetails

    fun getRefreshEvent(): MutableLiveData<OnceHolder<Boolean>> = refreshEvent

    fun getExpireMoneyAmount(): MediatorLiveData<Double> = expireMoneyAmount

    fun getMoneyInfo(): MutableLiveData<MoneyInfo> = moneyInfo

    fun getMoneyInfoEvent(): MutableLiveData<OnceHolder<MoneyInfo>> = moneyInfoEvent

    fun getCurrencyUnit(): MutableLiveData<String> = currencyUnit

    /**
     * 更新金额
     */
    fun updateMoney(money: Double) {
        val current = moneyInfo.value ?: return
        // The Double is truncated on copy: 100.0 minus 12.5 posts money 87.
        moneyInfo.postValue(current.copy(money = money.toInt()))
    }

    /**
     * 更新邀请明细列表
     */
    fun updateMoneyDetails(isFullRefresh: Boolean, newLastId: Long, moneyDetails: List<Any>) {
        // The branch follows the stored cursor, not isFullRefresh: requestMoneyDetails(true) sets
        // lastId to 0, so the next update replaces the list, and later pages append.
        if (lastId == 0L) {
            this.moneyDetails.postValue(moneyDetails) // 重置列表
        } else {
            // 合并新数据
            val upDateList = this.moneyDetails.value ?: emptyList()
            this.moneyDetails.postValue(upDateList + moneyDetails)
        }
        this.refreshEvent.postValue(OnceHolder(isFullRefresh))
        // The cursor is stored after posting, so the next requestMoneyDetails(false) passes
        // newLastId.
        this.lastId = newLastId
    }

    /**
     * 更新邀请信息
     */
    fun updateMoneyInfo(newMoneyInfo: MoneyInfo) {
        moneyInfo.postValue(newMoneyInfo)
        this.moneyInfoEvent.postValue(OnceHolder(newMoneyInfo))
    }

    fun reload() {
        InviteRequests.queryMoneyInfo()
    }

    // 重新创建数据源
    fun resetSources() {
        // Observers and mediators on the old instances stay attached to them and get no updates
        // from later posts.
        moneyInfo = MutableLiveData()
        moneyAmount = MediatorLiveData<Double>().apply {
            addSource(moneyInfo) {
                postValue(it.money.toDouble())
            }
        }
        expireMoneyAmount = MediatorLiveData<Double>().apply {
            addSource(moneyInfo) {
                postValue(it.expireMoney.toDouble())
            }
        }
    }
}
