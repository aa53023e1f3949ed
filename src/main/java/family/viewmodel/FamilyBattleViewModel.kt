/*
 * Loads a family's battle records page by page on the IO dispatcher and reports each page to one
 * callback on the UI thread. A refresh restarts from sequence 0. Load-more resumes from the seq
 * that the last successful response returned, so each page depends on the one before it having
 * finished.
 */
package family.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.FamilyRequest
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.OnLoadDataCallback
import family.model.BattleRecord
import family.model.BattleRecordResponse
import kotlinx.coroutines.Dispatchers

class FamilyBattleViewModel : ViewModel() {

    private var seq: Long = 0L

    var callback: OnLoadDataCallback<MutableList<BattleRecord>>? = null

    fun loadRecords(familyID: Int, isRefresh: Boolean) {
        // The start point is captured before launching. A load-more issued before the previous
        // page returns reuses the same seq.
        val startSeq = if (isRefresh) 0L else seq
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result =
                requestTransaction("transaction_key_query_family_battle_record_list") {
                    FamilyRequest.queryFamilyBattleRecordList(familyID, startSeq)
                } ?: HttpResult(false)

            Dispatcher.runOnUiThread {
                val body = result.`object` as BattleRecordResponse?
                if (result.isSuccess && body != null) {
                    // Only a successful response with a body moves seq forward, so after a failure
                    // the next load-more retries the same page.
                    seq = body.seq
                    val isEnd = body.isEndBoolean
                    val list = body.list ?: mutableListOf()
                    if (isRefresh) {
                        callback?.onRefreshData(list, isEnd)
                    } else {
                        callback?.onLoadMoreData(list, isEnd)
                    }
                } else {
                    callback?.onLoadFailed()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        callback = null
    }
}
