/*
 * Sends an account-info update through AccountService and posts each callback result, which may be
 * null, to resultLiveData for observers.
 */
package wallet.viewmodel

import account.AccountService

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import wallet.model.SetAccountInfoResult

class CreatorPlanUserProfileViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<SetAccountInfoResult?>()

    fun setAccountInfo(type: Int, account: String, currency: Int, captcha: String?) {
        AccountService.requestSetAccountInfo(type, account, currency, captcha) {
            // postValue is used so the callback can deliver from any thread.
            resultLiveData.postValue(it)
        }
    }
}
