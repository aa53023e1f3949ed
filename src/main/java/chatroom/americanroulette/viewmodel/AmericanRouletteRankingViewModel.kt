/*
 * Fetches the user ranking into the manager's shared winners flow, which rankingLive mirrors. The
 * request runs on IO, and results are applied on the UI thread.
 */
package chatroom.americanroulette.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import chatroom.americanroulette.model.AmericanRouletteRankList
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import app.game2.AmericanRouletteManager
import transaction.keys.AmericanRouletteKeys
import kotlinx.coroutines.Dispatchers
import app.request.RouletteRequest2
import app.apiurl.requestTransaction
class AmericanRouletteRankingViewModel : ViewModel() {
    val rankingLive = AmericanRouletteManager.gameViewModel.winnersFlow.asLiveData()

    fun loadRanking(callback: ((AmericanRouletteRankList?) -> Unit)? = null) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction<HttpResult>(AmericanRouletteKeys.getUserRankKey()) {
                RouletteRequest2.getAmericanRouletteUserRank()
            } ?: HttpResult(false)
            // On a failed or null request nothing happens, so the callback is never invoked.
            if (result.isSuccess) {
                val info = result.`object` as AmericanRouletteRankList?
                Dispatcher.runOnUiThread {
                    // The callback runs before winnersFlow is updated, so reading the flow inside
                    // it still gives the previous list.
                    callback?.invoke(info)
                    AmericanRouletteManager.gameViewModel.winnersFlow.value = info?.list ?: arrayListOf()
                }
            }
        }
    }
}
