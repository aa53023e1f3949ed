/*
 * Fetches the user ranking from the server on an IO coroutine and, on success, stores it on the UI
 * thread in AppDataHolder.gameData.rankingList, which rankingLiveData mirrors for observers.
 */
package chatroom.rolldice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.SicboRequest
import chatroom.dice.AppDataHolder
import chatroom.rolldice.dialog.ApiPaths
import chatroom.rolldice.model.RollDiceRankList
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers

class RollDiceRankingViewModel: ViewModel() {

    //排行榜
    val rankingLiveData = AppDataHolder.gameData.rankingList.asLiveData()

    fun loadRanking(callback: ((RollDiceRankList?)->Unit)? = null) {
        launchOrNull(viewModelScope, Dispatchers.IO){
            val res: HttpResult =
                requestTransaction<HttpResult>(ApiPaths.rankKey()) { SicboRequest.getSicboUserRank() }
                        ?: HttpResult(false)
            // On failure nothing is updated and the callback is not called.
            if (res.isSuccess) {
                val data = res.`object` as RollDiceRankList?
                Dispatcher.runOnUiThread {
                    // The callback runs before the shared list is replaced, so reading
                    // rankingLiveData inside it still gives the previous ranking.
                    callback?.invoke(data)
                    // A null body or list stores an empty list.
                    AppDataHolder.gameData.rankingList.value = data?.list?.toMutableList() ?: mutableListOf()
                }
            }
        }
    }
}
