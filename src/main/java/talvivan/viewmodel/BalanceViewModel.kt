package talvivan.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import invitation.money.MoneyInfoRepository
import java.text.DecimalFormat

/**
 * 邀请奖励余额: the balance, the money that expires tomorrow and the currency unit, as the
 * MoneyInfoRepository holds them; the balance is asked from the server when the view model is
 * made.
 */
class BalanceViewModel : ViewModel() {

    val balance: MediatorLiveData<Double> = MoneyInfoRepository.getMoneyAmount()

    val moneyExpiredTomorrow: MediatorLiveData<Double> = MoneyInfoRepository.getExpireMoneyAmount()

    val moneyUnit: MutableLiveData<String> = MoneyInfoRepository.getCurrencyUnit()

    // Amounts show up to two decimals, with none for whole amounts.
    val decimalFormat = DecimalFormat("#.##")

    init {
        MoneyInfoRepository.reload()
    }
}
