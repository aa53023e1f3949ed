/*
 * Keeps the sell screen's state as StateFlows exposed to views as LiveData: the selected item, the
 * agreement flag and an in-flight flag together decide whether selling is enabled. Click listeners
 * post events, and startSell runs the request off the main thread, then resets the in-flight flag.
 */
package trading

import trading.model.TransItem
import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import analytics2.StatisticsReporter
import app.events2.OnceHolder
import app.coroutine.launchOrNullWithDefaults
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import gift.model.GiftLocker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import app.request.TransactionRequest
import toast.ToastUtils
import app.apiurl.requestTransactionWithDefaults
class SellViewModel(app: Application) : AndroidViewModel(app) {

    private val selectedItem = MutableStateFlow<GiftLocker?>(null)
    val selectedItemLive = selectedItem.asLiveData()

    private val sellingFlow = MutableStateFlow(OnceHolder(false))
    val sellingLive = sellingFlow.asLiveData()

    private val processingFlow = MutableStateFlow(false)
    val processingLive = processingFlow.asLiveData()

    private val dialogFlow = MutableStateFlow(OnceHolder(false))
    val dialogLive = dialogFlow.asLiveData()

    private val agreed = MutableStateFlow(false)

    // Selling is allowed only with a selected item, no request in progress and the terms agreed
    private val canSellFlow = combineTransform(selectedItem, processingFlow, agreed) { selected, processing, agreed ->
        emit((selected?.lockerId ?: 0L).toInt() != 0 && !processing && agreed)
    }
    val canSellLive = canSellFlow.asLiveData()

    fun setAgreed(value: Boolean){
        agreed.value = value
    }

    fun startSell(lockerId: Int,userId:Int,typeId:Int,price: Int){
        // Any zero id, or a request already running, makes the call do nothing.
        if (lockerId != 0 && userId != 0 && typeId != 0 && processingFlow.value == false){
            // Set before launching so a second call in the meantime is rejected by the check
            // above.
            processingFlow.value = true
            CoroutineScope(Job() + Dispatchers.Default).launchOrNullWithDefaults(){
                val pair = requestTransactionWithDefaults<Pair<Int, TransItem?>?>("sellTransItem${MasterManager.getMasterId()}", 15000) {
                    TransactionRequest.sellTransItem(lockerId, userId, typeId, price)
                }
                // The reply is (code, item), as TradingNotifier ends it: only a non-null result
                // whose code is 0 counts as success. Anything else shows the failure toast.
                if (pair != null && pair.first == 0){
                    // Clearing the selection makes the fragment clear its list highlight and
                    // disables selling.
                    selectedItem.emit(null)
                    ToastUtils.showResourceDefault(R.string.vst_string_farm_trading_sell_success_tip)
                }else{
                    ToastUtils.showResourceDefault(R.string.vst_string_trading_sell_fail)
                }
                // Reset on both the success and the failure path, so selling can be enabled again.
                processingFlow.emit(false)
            }
        }
    }

    fun sellItem(product: GiftLocker){
        selectedItem.value = product
        // Posting false here puts the backpack list out of edit mode once an item is picked.
        dialogFlow.value = OnceHolder(false)
    }

    val sellClickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View?) {
            StatisticsReporter.report(87)
            // A new holder is posted on every click; observers of sellingLive react to it.
            sellingFlow.value = OnceHolder(true)
        }
    }

    val dialogClickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View?) {
            // Observed by the fragment, which switches the list into edit mode.
            dialogFlow.value = OnceHolder(true)
        }
    }

    val clearClickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View?) {
            // Emitting null also makes the fragment clear the list's selection.
            selectedItem.value = null
        }
    }

}
