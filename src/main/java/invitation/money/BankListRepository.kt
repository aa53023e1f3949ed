/*
 * Holds bank data for observers: loadBankList fetches pay options on the IO dispatcher and posts
 * them to bankNamesLiveData, while fetchBankNames suspends and returns formatted strings from a
 * separate bank-config call. Loading state changes only through setLoading, which neither load
 * calls.
 */
package invitation.money

import androidx.lifecycle.MutableLiveData
import api.web.CurrencyWebApi
import app.apiurl.awaitCallback
import app.coroutine.launchOrNull
import talvivan.model.BankInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

object BankListRepository {
    // 加载状态
    private val loadingLiveData = MutableLiveData<Boolean>()

    // 银行列表
    private val bankNamesLiveData = MutableLiveData<List<BankInfo>>()

    // 原子状态标志：确保线程安全
    private val loadingFlag = AtomicBoolean(false)

    fun loadBankList() {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val configList: List<BankInfo>? =
                awaitCallback { CurrencyWebApi.getExchangeCoinPayOptions(it) }
            // A null result leaves the previously posted list in place.
            if (configList != null) {
                bankNamesLiveData.postValue(configList)
            }
        }
    }

    suspend fun fetchBankNames(): List<String> {
        val originalList: List<BankInfo>? = awaitCallback { CurrencyWebApi.getBankConfig(it) }
        // Each entry becomes code and name joined by one space; a null response yields an empty
        // list, never null.
        return originalList?.map { "${it.bankCode} ${it.bankName}" } ?: emptyList()
    }

    fun getLoadingFlag() = loadingFlag

    fun getBankNames() = bankNamesLiveData

    fun getLoadingState() = loadingLiveData

    fun setLoading(value: Boolean) {
        loadingLiveData.postValue(value)
    }
}
