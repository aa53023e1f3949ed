/*
 * Loads guard value records through GuardWebApi.getGuardValueRecord, with symbol as the cursor
 * each response returns. reset sends the stored symbol and appends the result to records, while
 * refresh sends an empty symbol and replaces records. Each callback stores the returned symbol,
 * emits a status code on countFlow and posts the list from a viewModelScope coroutine.
 */
package wallet.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import api.web.GuardWebApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import wallet.model.GuardRecord
import wallet.model.GuardRecordBean

class RecordDetailsViewModel : ViewModel() {
    var symbol = ""
    private var records: ArrayList<GuardRecord> = ArrayList()
    val recordsLiveData = MutableLiveData<List<GuardRecord>>(emptyList())
    val countFlow = MutableStateFlow(0)
    val loadingFlow = MutableStateFlow(false)
    /**
     * Holds the isReload flag of the latest refresh call; reset sets it back to false.
     */
    var reloading = false
        private set

    fun reset() {
        reloading = false
        viewModelScope.launch { countFlow.emit(0) }
        GuardWebApi.getGuardValueRecord(symbol) { afs ->
            onFirstPageLoaded(afs)
        }
    }

    fun refresh(isReload: Boolean = false) {
        reloading = isReload
        // Emptying symbol here means the request below carries no cursor from earlier pages.
        symbol = ""
        viewModelScope.launch {
            loadingFlow.emit(false)
            countFlow.emit(0)
        }
        GuardWebApi.getGuardValueRecord(symbol) { afs ->
            onRefreshLoaded(afs)
        }
    }

    private fun onFirstPageLoaded(afs: HttpResult) {
        viewModelScope.launch {
            if (afs.isSuccess()) {
                // A null payload ends the coroutine without emitting a count or posting a list.
                val bean = afs.obj as GuardRecordBean? ?: return@launch
                symbol = bean.symbol
                // 3: unfinished and no symbol returned, 2: unfinished, 1: finished or failed
                val count = if (TextUtils.isEmpty(bean.symbol) && bean.finish == 0) {
                    3
                } else if (bean.finish == 0) {
                    2
                } else {
                    1
                }
                countFlow.emit(count)
                if (bean.list != null) {
                    // Appends, so records grow with each reset, and the same list object is posted
                    // every time.
                    records.addAll(bean.list)
                    recordsLiveData.postValue(records)
                }
            } else {
                // On failure the code is 1, the same as finished, and observers get an empty list
                // while records keeps its contents.
                countFlow.emit(1)
                recordsLiveData.postValue(emptyList())
            }
        }
    }

    private fun onRefreshLoaded(afs: HttpResult) {
        viewModelScope.launch {
            loadingFlow.emit(true)
            if (afs.isSuccess()) {
                val bean = afs.obj as GuardRecordBean? ?: return@launch
                symbol = bean.symbol
                if (bean.list != null) {
                    // Replaces the accumulated list, so a later reset appends to this page.
                    records = bean.list as ArrayList<GuardRecord>
                }
                // When finish is nonzero, countFlow keeps its current value rather than emitting
                // 1.
                if (bean.finish == 0) {
                    val count = if (TextUtils.isEmpty(bean.symbol)) 3 else 2
                    countFlow.emit(count)
                }
                recordsLiveData.postValue(records)
            } else {
                recordsLiveData.postValue(emptyList())
            }
        }
    }

}
