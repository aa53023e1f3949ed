/*
 * Pages through gift records from GuardWebApi.getGiftRecordList, using the symbol cursor that each
 * response returns for the next request. refresh clears the cursor and replaces the held list,
 * while loadMore sends the stored cursor and appends to it. Both publish the list through
 * recordsLiveData and a numeric code through status, so the cursor a refresh leaves behind is what
 * the next loadMore sends. loading is set false when a refresh starts and true when its response
 * arrives.
 */
package wallet.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.GuardWebApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import wallet.model.GiftRecord
import wallet.model.GuardGiftRecordBean

class GiftRecordViewModel: ViewModel() {

    /**
     * Shared page buffer: refresh replaces it with the response's list object, and loadMore
     * appends each page to it.
     */
    private var records = ArrayList<GiftRecord>()
    private val recordsLiveData = MutableLiveData<List<GiftRecord>>(emptyList())
    /**
     * Codes: 0 while a request is pending, 1 when finish is non-zero or a loadMore call fails, 2
     * when finish is 0 with a cursor, 3 when finish is 0 with no cursor.
     */
    private val status = MutableStateFlow<Int>(0)
    private val loading = MutableStateFlow(false)
    // 用于获取记录的参数
    private var symbol: String? = ""

    fun getRecordsLiveData(): MutableLiveData<List<GiftRecord>> {
        return recordsLiveData
    }

    fun getStatus(): MutableStateFlow<Int> {
        return status
    }

    fun getLoading(): MutableStateFlow<Boolean> {
        return loading
    }

    /**
     * The reset to 0 runs in its own coroutine, started before the request is sent.
     */
    fun loadMore(){
        viewModelScope.launch {
            status.emit(0)
        }
        GuardWebApi.getGiftRecordList(symbol) {
            viewModelScope.launch {
                if(it.isSuccess){
                    var listModel = it.`object` as GuardGiftRecordBean?
                    listModel?.let { model ->
                        setSymbol(model.symbol)
                        // Example: an empty symbol with finish 0 gives 3, a non-empty symbol with
                        // finish 0 gives 2, and any other finish value gives 1.
                        status.emit(
                            if(TextUtils.isEmpty(model.symbol) && model.finish == 0){
                                3
                            }else {
                                if(model.finish == 0)
                                    2
                                else
                                    1
                            }
                        )
                        model.list?.let { records->
                            this@GiftRecordViewModel.records.addAll(records)
                            // The posted value is the same ArrayList instance that later pages
                            // keep appending to.
                            recordsLiveData.postValue(this@GiftRecordViewModel.records)
                        }
                    }
                }else{
                    // Observers see an empty list, but the records field keeps its items, so a
                    // later loadMore appends to them.
                    status.emit(1)
                    recordsLiveData.postValue(emptyList())
                }
            }
        }
    }

    fun refresh(){
        // With an empty cursor, the request starts again from the first page.
        symbol = ""
        viewModelScope.launch {
            loading.emit(false)
            status.emit(0)
        }
        GuardWebApi.getGiftRecordList(symbol) {
            viewModelScope.launch {
                loading.emit(true)
                if (it.isSuccess) {
                    var listModel = it.`object` as GuardGiftRecordBean?
                    if (it.isSuccess && listModel != null) {
                        listModel.let { model ->
                            setSymbol(model.symbol)
                            // If the response has no list, records keeps its previous contents,
                            // and those are what gets posted below.
                            model.list?.let { records ->
                                this@GiftRecordViewModel.records = records as ArrayList<GiftRecord>
                            }
                            // Status is 3 or 2 when finish is 0, and 1 when the list is finished.
                            if (model.finish == 0) {
                                status.emit(
                                    if (TextUtils.isEmpty(model.symbol)) {
                                        3
                                    } else {
                                        2
                                    }
                                )
                            } else {
                                status.emit(1)
                            }
                        }
                        recordsLiveData.postValue(records)
                    }
                } else{
                    // On failure, status keeps the 0 set at the start of refresh.
                    recordsLiveData.postValue(emptyList())
                }
            }
        }
    }

    /**
     * Stores the cursor for the next request, null included; the null is sent on unchanged.
     */
    fun setSymbol(symbol: String?){
        this.symbol = symbol
    }

    companion object {}
}
