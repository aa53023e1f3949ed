/*
 * Pages through naming-gift records. Each successful loadRecords call appends that page to one
 * list, posts it, and keeps the server's symbol for the next request.
 */
package profile.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.NamingGiftApi
import profile.gift.model.UserNamingGiftRecordData
import profile.gift.model.UserNamingGiftRecordResult

class UserNamingGiftRecordViewModel : ViewModel() {

    private var symbol = ""
    private val records = ArrayList<UserNamingGiftRecordData>()

    val recordsLive = MutableLiveData<List<UserNamingGiftRecordData>>()

    fun loadRecords(symbolId: Int, page: Int) {
        NamingGiftApi.requestNamingDetails(symbol, symbolId, page) { httpResult ->
            if (httpResult.isSuccess && httpResult.getObject() != null) {
                val result = httpResult.getObject() as UserNamingGiftRecordResult?
                if (result != null) {
                    symbol = result.symbol
                    // finished lives in the companion object, so every instance shares it; it
                    // becomes true only when finish equals 1.
                    finished = result.finish == 1
                    records.addAll(result.data)
                    // The same growing list object is posted each time; a failed or empty response
                    // posts nothing.
                    recordsLive.postValue(records)
                }
            }
        }
    }

    companion object {
        var finished = true
    }
}
