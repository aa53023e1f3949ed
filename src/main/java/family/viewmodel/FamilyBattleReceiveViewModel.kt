/*
 * Fetches one page of received battle applications on the IO dispatcher and reports it to callback
 * on the UI thread, as a refresh marked as the end. No request ordering is kept, so overlapping
 * calls are delivered in arrival order.
 */
package family.viewmodel

import kotlinx.coroutines.Dispatchers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.web.HttpResult

import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.FamilyRequest

import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.OnLoadDataCallback

import family.model.BattleApply
import family.model.BattleApplyResponse

class FamilyBattleReceiveViewModel : ViewModel() {

    var callback: OnLoadDataCallback<MutableList<BattleApply>>? = null

    // 查询收到的挑战申请列表
    fun queryReceivedBattleApply(page: Int) {
        launchOrNull(
            viewModelScope, Dispatchers.IO
        ) {
            // A null transaction result is turned into a failed HttpResult, so the handler reports
            // onLoadFailed.
            val httpResult = requestTransaction(
                "transaction_key_query_recv_apply_battle_family"
            ) {
                FamilyRequest.queryRecvApplyFamilyBattleList(page)
            } ?: HttpResult(false)

            Dispatcher.runOnUiThread {
                handleReceivedApplyResult(httpResult, this@FamilyBattleReceiveViewModel)
            }
        }
    }

    private fun handleReceivedApplyResult(httpResult: HttpResult, viewModel: FamilyBattleReceiveViewModel) {
        val result = httpResult.obj as BattleApplyResponse?
        if (httpResult.isSuccess && result != null) {
            // A null list becomes an empty one, so a successful reply still refreshes the view to
            // empty.
            val list = result.list ?: mutableListOf()
            viewModel.callback?.onRefreshData(list, true)
        } else {
            viewModel.callback?.onLoadFailed()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the callback turns late UI-thread deliveries into no-ops.
        callback = null
    }
}
