/*
 * Sends money-to-gold exchanges, loads exchange configs into inviteList, and turns the exchange
 * response into a one-shot message event, deducting the exchanged amount from MoneyInfoRepository
 * on success.
 */
package invitation.money

import androidx.lifecycle.MutableLiveData
import api.web.CurrencyWebApi
import app.apiurl.awaitCallback
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.request.InviteRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

object MoneyActionRepository {
    // 兑换配置列表
    private val inviteList = MutableLiveData<List<Any>>()

    // 结果事件
    private val resultEvent = MutableLiveData<OnceHolder<Int>>()

    fun transferMoney(amount: Double) {
        // The amount is truncated toward zero, so 12.9 is sent as 12.
        InviteRequests.moneyExchangeGold(amount.toInt())
    }

    fun loadInviteList() {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val list: List<Any>? = awaitCallback { CurrencyWebApi.getExchangeCoinConfig(it) }
            if (list != null) {
                inviteList.postValue(list)
            }
        }
    }

    // 暴露LiveData供外部观察
    fun getResultEvent() = resultEvent

    fun getInviteList() = inviteList

    fun handleResponse(errorCode: Int, money: Double, respCode: Int) {
        if (errorCode == 0) {
            // With no amount held yet, this return exits the whole method, so no result event is
            // posted.
            val current = MoneyInfoRepository.getMoneyAmount().value ?: return
            MoneyInfoRepository.updateMoney(current - money)
        }

        // Zero and 1020017 have their own messages; every other code shares one.
        val msgId = when (errorCode) {
            0 -> 40400018
            1020017 -> 40400020
            else -> 40400019
        }

        resultEvent.postValue(OnceHolder(msgId))
    }
}
