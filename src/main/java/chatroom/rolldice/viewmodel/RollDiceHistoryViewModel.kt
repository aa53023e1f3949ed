/*
 * Loads the game result history from the server on an IO coroutine and, on success, writes it to
 * the shared AppDataHolder.gameData.historyList on the UI thread. historyLiveData mirrors that
 * shared list, so every observer of it updates after a load.
 */
package chatroom.rolldice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.SicboRequest
import chatroom.dice.AppDataHolder
import chatroom.rolldice.dialog.ApiPaths
import chatroom.rolldice.model.RollDiceGameResult
import chatroom.rolldice.model.RollDiceGameResultList
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers

class RollDiceHistoryViewModel: ViewModel() {

    val historyLiveData: LiveData<MutableList<RollDiceGameResult>> = AppDataHolder.gameData.historyList.asLiveData()

    @JvmOverloads
    fun loadHistory(callback: ((RollDiceGameResultList?)->Unit)? = null) {
        launchOrNull(viewModelScope, Dispatchers.IO){
            val res: HttpResult =
                requestTransaction<HttpResult>(ApiPaths.gameResultKey()) { SicboRequest.getSicboResultList() }
                        ?: HttpResult(false)
            // A failed or null response leaves the list unchanged and never calls the callback.
            if (res.isSuccess) {
                val data = res.`object` as RollDiceGameResultList?
                Dispatcher.runOnUiThread {
                    // A null body or list becomes an empty list. The shared list is set before the
                    // callback runs, so the callback already sees the new history.
                    AppDataHolder.gameData.historyList.value = data?.list?.toMutableList() ?: mutableListOf()
                    callback?.invoke(data)
                }
            }
        }
    }
}
