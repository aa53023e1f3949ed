package talvivan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.events2.OnceHolder
import invitation.money.MoneyActionRepository
import talvivan.model.ExchangeCoinPayOption

/**
 * 余额兑换金币: the exchange options and the exchange of money for coins.
 */
class ExchangeCoinViewModel : ViewModel() {

    /**
     * The options the server offers (coins for a money cost).
     */
    @Suppress("UNCHECKED_CAST")
    fun getPayOptions(): LiveData<List<ExchangeCoinPayOption>> =
        MoneyActionRepository.getInviteList() as LiveData<List<ExchangeCoinPayOption>>

    /**
     * One message id per exchange reply: 40400018 done, 40400020 not enough money, 40400019
     * failed.
     */
    fun getExchangeEvent(): LiveData<OnceHolder<Int>> = MoneyActionRepository.getResultEvent()

    fun loadPayOptions() {
        MoneyActionRepository.loadInviteList()
    }

    fun exchange(moneyCost: Double) {
        MoneyActionRepository.transferMoney(moneyCost)
    }
}
