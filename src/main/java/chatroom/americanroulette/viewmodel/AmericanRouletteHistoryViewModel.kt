/*
 * Loads the roulette result history from the server into the manager's shared history flow, which
 * historyLive mirrors. The request runs on the IO dispatcher, and the flow write and callback
 * happen on the UI thread.
 */
package chatroom.americanroulette.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import chatroom.americanroulette.model.AmericanRouletteGameResultList
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import app.game2.AmericanRouletteManager
import transaction.keys.AmericanRouletteKeys
import kotlinx.coroutines.Dispatchers
import app.request.RouletteRequest2
import app.apiurl.requestTransaction
class AmericanRouletteHistoryViewModel : ViewModel() {
    val historyLive = AmericanRouletteManager.gameViewModel.historyFlow.asLiveData()

    fun loadHistory(callback: ((AmericanRouletteGameResultList?) -> Unit)? = null) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            // A null transaction result is treated as failure, and on failure neither the flow nor
            // the callback is touched.
            val result = requestTransaction<HttpResult>(AmericanRouletteKeys.getResultListKey()) {
                RouletteRequest2.getAmericanRouletteResultList()
            } ?: HttpResult(false)
            if (result.isSuccess) {
                val info = result.`object` as AmericanRouletteGameResultList?
                Dispatcher.runOnUiThread {
                    // A null list clears the history to empty, and the flow is set before the
                    // callback runs.
                    AmericanRouletteManager.gameViewModel.historyFlow.value = info?.list ?: arrayListOf()
                    callback?.invoke(info)
                }
            }
        }
    }
}
