/*
 * Wraps AccountService's currency flow as LiveData. refresh posts the constant
 * REFRESH_ACCOUNT_INFO, which is 3, to a private value LiveData.
 */
package wallet.viewmodel

import account.AccountService

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

class CurrencyInfoViewModel :ViewModel(){
    private val valueLiveData = MutableLiveData<Int>()
    private val currencyLiveData = AccountService.observeCurrency().asLiveData()

    fun refresh(){
        valueLiveData.postValue(REFRESH_ACCOUNT_INFO)
    }

    companion object {
        private const val REFRESH_ACCOUNT_INFO = 3
    }
}
