/*
 * Loads the slot rank list from the server and publishes its entries to observers. loadRanking
 * runs the request on an IO coroutine in viewModelScope. It then switches to the UI thread to call
 * the optional callback and push the entries into a state flow, which is exposed as LiveData. A
 * failed request leaves the state unchanged and never calls the callback.
 */
package chatroom.slots.rank.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.norveria.NorveRiaManager
import logging.Logger2
import app.request.ChatRoomRequest
import chatroom.slots.model.SlotFruitRanking
import chatroom.slots.model.SlotsRankList
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SlotsRankingViewModel : ViewModel() {

    private val _rankingState = MutableStateFlow(mutableListOf<SlotFruitRanking>())
    val rankingLiveData = _rankingState.asLiveData()

    fun loadRanking(result: ((list: SlotsRankList?) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            var resp = requestTransaction<HttpResult>(NorveRiaManager.rankTransactionKey) {
                ChatRoomRequest.getNorveRiaRank()
            }
            // A null response is turned into a failed result, so the one success check below
            // covers both cases.
            resp = if (resp == null) {
                HttpResult(false)
            } else {
                resp
            }

            if (resp.isSuccess) {
                val rankList = resp.`object` as SlotsRankList?
                Dispatcher.runOnUiThread {
                    result?.invoke(rankList)
                    // A missing rank list or list becomes an empty list. StateFlow skips values
                    // equal to the current one, so an empty result that replaces an empty state
                    // emits nothing new.
                    val tempRankList = rankList?.list?.toMutableList() ?: mutableListOf()
                    _rankingState.value = tempRankList
                    Logger2.log("getSlotsUserRank: " + rankList?.list)
                }
            }
        }
    }
}
