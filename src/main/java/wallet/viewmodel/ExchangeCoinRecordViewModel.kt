/*
 * Loads exchange coin records page by page into one list. loadRecords(false) clears the cursor
 * symbol and replaces the list. loadRecords(true) continues from the symbol returned by the last
 * page and appends to it. The loading flag drops calls made while a request is still pending.
 */
package wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import api.web.GuardWebApi

import wallet.model.GuardCoinRecord
import wallet.model.GuardCoinRecordResult

class ExchangeCoinRecordViewModel : ViewModel() {

    private var loading = false
    /**
     * A paging cursor. It is empty for the first page and is replaced by each successful response.
     */
    private var symbol = ""
    var hasMore = false
        private set
    private val records = ArrayList<GuardCoinRecord>()
    val recordsLiveData = MutableLiveData<List<GuardCoinRecord>>()

    fun loadRecords(loadMore: Boolean) {
        if (loading) {
            return
        }
        loading = true
        if (!loadMore) {
            symbol = ""
        }
        GuardWebApi.getExchangeRecordList(symbol) { result ->
            loading = false
            // On failure, loading is cleared but the symbol and list stay unchanged and nothing is
            // posted.
            if (result.isSuccess) {
                val data = result.`object` as GuardCoinRecordResult?
                symbol = data?.symbol ?: ""
                hasMore = result.isEnd
                val list = data?.list ?: emptyList()
                if (!loadMore) {
                    records.clear()
                }
                records.addAll(list)
                // footer entry appended once the list has ended
                if (records.size > 9 && result.isEnd) {
                    val end = GuardCoinRecord()
                    end.viewType = 1
                    records.add(end)
                }
                recordsLiveData.postValue(records)
            }
        }
    }
}
