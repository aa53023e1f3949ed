/*
 * Exposes the roulette's shared game and state flows as LiveData, and sends start or stop requests
 * depending on the current step. checkState reads enabledLive to choose between fetchFlag and
 * fetchState. Both send their request on IO and pass the Boolean result to the callback on the UI
 * thread. Retry and dismiss are one-shot OnceHolder events set from the main thread.
 */
package chatroom.americanroulette.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.game2.AmericanRouletteManager
import transaction.keys.AmericanRouletteKeys
import kotlinx.coroutines.Dispatchers
import app.request.RouletteRequest2
import app.chatroom.room.ChatRoomManager
import app.apiurl.requestTransaction
class AmericanRouletteStateViewModel : ViewModel() {
    private val actionLive = AmericanRouletteManager.gameViewModel.canBetFlow
    val reasonLive = AmericanRouletteManager.gameViewModel.resultFlow.asLiveData()
    private val gameLive = AmericanRouletteManager.stateViewModel.stateFlow.asLiveData()
    /**
     * ReasonFlow maps every state result to its reason code, so this LiveData carries Ints rather
     * than state objects.
     */
    private val stateReasonLive = ReasonFlow(AmericanRouletteManager.stateViewModel.stateFlow)
        .asLiveData()
    val retryEvent = MutableLiveData<OnceHolder<Unit>>()
    val dismissEvent = MutableLiveData<OnceHolder<Unit>>()
    val enabledLive = AmericanRouletteManager.stateViewModel.stepFlow.asLiveData()
    /**
     * Computed once when the view model is created, so it does not follow later changes of room
     * owner.
     */
    val selfLive = MutableLiveData<Boolean>(ChatRoomManager.isOwnerId(MasterManager.getMasterId()))
    var roomId = 0L

    /** Requests the flag when [enabledLive] is 0, otherwise requests the state with [callback]. */
    fun checkState(callback: ((Boolean?) -> Unit)?) {
        // LiveData from asLiveData holds null until it has an active observer. Null takes the
        // fetchState branch. Both branches pass [callback] on.
        if (enabledLive.value == 0) {
            fetchFlag(callback)
        } else {
            fetchState(callback)
        }
    }

    fun postDismiss() {
        // Assigning value must happen on the main thread, as MutableLiveData.setValue requires;
        // the same holds for postRetry.
        dismissEvent.value = OnceHolder(Unit)
    }

    fun postRetry() {
        retryEvent.value = OnceHolder(Unit)
    }

    /**
     * Sends the start request. On failure or a null transaction result the callback is not called.
     */
    fun fetchFlag(callback: ((Boolean?) -> Unit)? = null) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction<HttpResult>(AmericanRouletteKeys.getStartKey()) {
                RouletteRequest2.startAmericanRoulette()
            } ?: HttpResult(false)
            if (result.isSuccess) {
                val data = result.`object` as Boolean?
                Dispatcher.runOnUiThread {
                    callback?.invoke(data)
                }
            }
        }
    }

    /**
     * Works the same way as fetchFlag but sends the stop request, and its callback has no default.
     */
    fun fetchState(callback: ((Boolean?) -> Unit)?) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction<HttpResult>(AmericanRouletteKeys.getStopKey()) {
                RouletteRequest2.stopAmericanRoulette()
            } ?: HttpResult(false)
            if (result.isSuccess) {
                val data = result.`object` as Boolean?
                Dispatcher.runOnUiThread {
                    callback?.invoke(data)
                }
            }
        }
    }
}
