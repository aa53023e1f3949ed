/*
 * Loads the list of trade product types from the trade service on an IO coroutine and exposes it
 * as LiveData. refresh raises isLoading around the request, while reloadQuietly sends the same
 * request without touching the loading flag. In both, a non-empty result is passed to mergeItems
 * on the UI thread, which posts it into mItems. A failed or empty response leaves the current list
 * in place.
 */
package trading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import app.apiurl.requestTransaction
import common.model.Extras
import trading.model.TransClassifies
import app.request.TransactionRequest

class TradingClassifiesViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * True only while a refresh request is in flight; reloadQuietly never changes it.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    // 定义和实例化内部数据源，因为需要合并2个数据源
    private val _mItems = MediatorLiveData<List<TransClassifies>>()
    val mItems: LiveData<List<TransClassifies>> get() = _mItems

    /**
     * 合并LiveData
     */
    fun mergeItems(value: List<TransClassifies>) {
        // An empty list is dropped, so the list already shown stays in place.
        if (value.isEmpty()) {
            return
        }
        // Each type keeps the price and weight the trade server gave it: the farm's sold-product
        // prices that were merged in here come from the farm web API, which this version lacks.
        _mItems.postValue(value)
    }

    /**
     * 获取数据
     */
    fun refresh() {
        // Set with value, so refresh must be called on the main thread; the reset below uses
        // postValue because it runs on the IO thread.
        _isLoading.value = true
        launchOrNull(CoroutineScope(Dispatchers.IO)) {
            // The first argument joins the request name with the current master id, and the
            // timeout is 15000 ms.
            val response = requestTransaction<Extras<TransClassifies>?>("queryTransProductTypeList${MasterManager.getMasterId()}", 15000L) {
                TransactionRequest.queryTransProductTypeList()
            }
            // A null response, a null list or an empty list all skip the merge.
            if (response?.list.isNullOrEmpty().not()) {
                Dispatcher.runOnUiThread {
                    mergeItems(response?.list!!)
                }
            }
            // Cleared once the request has returned, whether or not it carried data.
            _isLoading.postValue(false)
        }
    }

    /**
     * 静默刷新数据
     */
    fun reloadQuietly() {
        // Same request as refresh, but no loading state is shown.
        launchOrNull(CoroutineScope(Dispatchers.IO)) {
            val response = requestTransaction<Extras<TransClassifies>?>("queryTransProductTypeList${MasterManager.getMasterId()}", 15000L) {
                TransactionRequest.queryTransProductTypeList()
            }
            if (response?.list.isNullOrEmpty().not()) {
                Dispatcher.runOnUiThread {
                    mergeItems(response?.list!!)
                }
            }
        }
    }

}
