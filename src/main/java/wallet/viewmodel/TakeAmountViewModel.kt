/*
 * Asks AccountService for the creator plan account info and posts the result, which may be null,
 * to accountInfoLiveData.
 */
package wallet.viewmodel

import account.AccountService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import wallet.model.CreatorPlanAccountInfo

class TakeAmountViewModel : ViewModel() {
    val accountInfoLiveData = MutableLiveData<CreatorPlanAccountInfo>()
    private fun postAccountInfo(profitInfo: CreatorPlanAccountInfo?) {
        accountInfoLiveData.postValue(profitInfo)
    }

    fun loadAccountInfo(isCache: Boolean) {
        // postValue lets the callback deliver its result from any thread.
        AccountService.queryCreatorPlanAccountInfo(isCache) { postAccountInfo(it) }
    }
}
