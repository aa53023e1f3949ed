/*
 * Exposes the repository's loading state and option list to the UI and keeps resultData set to the
 * first option of each non-empty list that cardListData publishes; refresh only forwards to
 * BankListRepository.loadBankList.
 */
package talvivan.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import invitation.money.BankListRepository
import vip.model.PayOption

class WithdrawMoneyViewModel : ViewModel() {
    private val resultTagData = MutableLiveData<Any?>()

    val balanceData = BankListRepository.getLoadingState()

    // The withdraw amounts the server offers.
    @Suppress("UNCHECKED_CAST")
    val cardListData = BankListRepository.getBankNames() as MutableLiveData<List<PayOption>>

    val resultData = MediatorLiveData<PayOption>()

    init {
        // An empty list leaves resultData at its previous value. The unchecked cast above only
        // checks for MutableLiveData, so a wrong element type would fail only when an element is
        // read.
        resultData.addSource(cardListData) {
            if (it.isNotEmpty()) {
                resultData.value = it.first()
            }
        }

    }

    /** 刷新列表 */
    private fun refreshRepository() {
        BankListRepository.loadBankList() // 调用仓库API
    }

    fun refresh() {
        refreshRepository()
    }
}
