/*
 * Places bets through the server and drives the step selection shared with the state view model.
 * raise takes the bet value from the manager's config flow. selectIndex updates the shared step,
 * then fires countLive so observers refresh.
 */
package chatroom.americanroulette.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import chatroom.americanroulette.model.RaiseAmericanRouletteResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.game2.AmericanRouletteManager
import transaction.keys.AmericanRouletteKeys
import kotlinx.coroutines.Dispatchers
import app.request.RouletteRequest2
import app.apiurl.requestTransaction
class AmericanRouletteViewModel : ViewModel() {
    val countFlow = AmericanRouletteManager.configViewModel.betFlow
    val itemsLive = AmericanRouletteManager.gameViewModel.betsFlow.asLiveData()
    val countLive = MutableLiveData<OnceHolder<Unit>>()

    fun triggerRefresh() {
        countLive.value = OnceHolder(Unit)
    }

    fun raise(position: Int, count: Int, callback: ((RaiseAmericanRouletteResult?) -> Unit)?) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction<HttpResult>(AmericanRouletteKeys.getRaiseKey()) {
                // countFlow.value is read when the request is built on the IO thread, not when
                // raise is called.
                RouletteRequest2.raiseAmericanRoulette(position, count, countFlow.value)
            } ?: HttpResult(false)
            // On failure or a null transaction result the callback is never invoked.
            if (result.isSuccess) {
                val data = result.`object` as RaiseAmericanRouletteResult?
                Dispatcher.runOnUiThread {
                    callback?.invoke(data)
                }
            }
        }
    }

    fun selectIndex(index: Int) {
        // The step is set first, so anything that reads the step when the refresh event fires
        // already sees the new index.
        AmericanRouletteManager.stateViewModel.setStep(index)
        triggerRefresh()
    }
}
