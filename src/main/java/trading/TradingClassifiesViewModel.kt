package trading

import Ke.K_2
import Ke.Y
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.web.FarmWebApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import request.queryTransProductTypeList
import trading.model.TransClassifies
import app.request.TransactionRequest

class TradingClassifiesViewModel(private val app: Application) : AndroidViewModel(app) {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    // 定义和实例化内部数据源，因为需要合并2个数据源
    private val _mItems = MediatorLiveData<List<TransClassifies>>()
    val mItems: LiveData<List<TransClassifies>> get() = _mItems

    /**
     * 合并LiveData
     */
    fun mergeItems(value: List<TransClassifies>) {
        // An empty list returns before touching _mItems, so whatever list is already shown stays.
        if (value.isEmpty()) {
            return
        }

        val soldProductInfo = FarmWebApi.getSoldProductInfo()
        // addSource is main-thread only, which is why the callers below post through
        // Dispatcher.runOnUiThread.
        _mItems.addSource(soldProductInfo) { infoResponse ->
            value.forEach { productType ->
                val info = infoResponse?.list?.find { it.productID == productType.productID }
                // Types with no match in the sold-product list, or a null response, keep their own
                // price and weight. Matches are written into the passed elements in place.
                if (info != null) {
                    productType.product_price = info.product_price
                    productType.weight = info.weight
                }
            }
            _mItems.postValue(value)

            // Removing the source after its first value makes each call a one-shot merge, so later
            // emissions of that source do not overwrite the list.
            _mItems.removeSource(soldProductInfo)
        }
    }

    /**
     * 获取数据
     */
    fun refresh() {
        // setValue here means refresh must be called on the main thread.
        _isLoading.value = true
        launchOrNull(K_2.a(Y.b())) {
            val response = queryTransProductTypeList("queryTransProductTypeList${MasterManager.getMasterId()}", 15000L) {
                TransactionRequest.requestTransProductTypeList()
            }
            if (response?.list.isNullOrEmpty().not()) {
                Dispatcher.runOnUiThread {
                    mergeItems(response?.list!!)
                }
            }
            // postValue because the coroutine may finish off the main thread. Loading is cleared
            // even when the response is null or empty.
            _isLoading.postValue(false)
        }
    }

    /**
     * 静默刷新数据
     */
    fun reloadQuietly() {
        // Same fetch as refresh but leaves isLoading untouched, so no loading state is shown.
        launchOrNull(K_2.a(Y.b())) {
            val response = queryTransProductTypeList("queryTransProductTypeList${MasterManager.getMasterId()}", 15000L) {
                TransactionRequest.requestTransProductTypeList()
            }
            if (response?.list.isNullOrEmpty().not()) {
                Dispatcher.runOnUiThread {
                    mergeItems(response?.list!!)
                }
            }
        }
    }

}
