package talvivan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events2.OnceHolder
import invitation.money.MoneyInfoRepository

/**
 * 余额明细: the pages of money details (MoneyDetail) the MoneyInfoRepository collects.
 */
class BalanceDetailViewModel : ViewModel() {

    val balanceDetails: MutableLiveData<List<Any>> = MoneyInfoRepository.getMoneyDetails()

    // One event per page that arrives: true when no more pages follow.
    private val loadResult = MediatorLiveData<OnceHolder<Boolean>>()

    init {
        // The repository's event carries whether more pages follow; each is taken once, so one
        // left from an earlier screen is not replayed.
        loadResult.addSource(MoneyInfoRepository.getRefreshEvent()) { event ->
            event?.take()?.let { hasMore ->
                loadResult.value = OnceHolder(!hasMore)
            }
        }
    }

    fun loadResult(): LiveData<OnceHolder<Boolean>> = loadResult

    /**
     * Loads the first page again; it replaces the list.
     */
    fun refresh() {
        MoneyInfoRepository.requestMoneyDetails(true)
    }

    /**
     * Loads the page after the last one; it is appended to the list.
     */
    fun loadMore() {
        MoneyInfoRepository.requestMoneyDetails(false)
    }
}
