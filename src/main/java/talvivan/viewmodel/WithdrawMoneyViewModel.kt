package talvivan.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import invitation.money.BankListRepository
import pe.r_2

class WithdrawMoneyViewModel : ViewModel() {
    private val resultTagData = MutableLiveData<Any?>()

    val balanceData = BankListRepository.getLoadingState()
    val cardListData = BankListRepository.getBankNames()

    val resultData = MediatorLiveData<Any>()

    init {
        // Empty bank lists are skipped, so resultData keeps its previous value rather than being
        // replaced by an empty result.
        resultData.addSource(cardListData) {
            if (it.isNotEmpty()) {
                resultData.value = r_2.Z(it)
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
