/*
 * Loads guard out records page by page through GuardWebApi.getOutRecordList, passing the symbol
 * cursor from the previous response. Calls made while a request is outstanding are dropped. A
 * fresh load clears the cursor and the list, while load-more appends to them. hasMore copies the
 * response's isEnd flag.
 */
package wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.GuardWebApi
import wallet.model.GuardOutRecord
import wallet.model.GuardOutRecordResult

class GuardOutRecordViewModel : ViewModel() {

    private val records = ArrayList<GuardOutRecord>()
    private val recordsLiveData = MutableLiveData<List<GuardOutRecord>>()
    private var hasMore = false
    // 用于获取记录的参数
    private var symbol = ""

    private var loading = false

    fun getRecordsLiveData(): MutableLiveData<List<GuardOutRecord>> = recordsLiveData

    fun isHasMore(): Boolean {
        return hasMore
    }

    fun loadRecords(isLoadMore:Boolean){
        if (loading) {
            return
        }
        loading = true
        if (!isLoadMore){
            symbol = ""
        }
        GuardWebApi.getOutRecordList(symbol) {
            loading = false
            if (it.isSuccess) {
                val listModel = it.`object` as GuardOutRecordResult?
                symbol = listModel?.symbol?:""
                hasMore = it.isEnd

                val list = listModel?.list?: emptyList()
                if (!isLoadMore) {
                    records.clear()
                }
                records.addAll(list)
                // Example: 12 records with isEnd set get a 13th placeholder item with viewType 1;
                // 10 records get none.
                if (records.size > 10 && it.isEnd) {
                    val item = GuardOutRecord()
                    item.viewType = 1
                    records.add(item)
                }
                recordsLiveData.postValue(records)
            }
        }
    }
}
