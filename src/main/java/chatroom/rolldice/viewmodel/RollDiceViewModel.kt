package chatroom.rolldice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.request.SicboRequest
import chatroom.dice.AppDataHolder
import chatroom.rolldice.dialog.ApiPaths
import chatroom.rolldice.model.RaiseSicboResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import chatroom.rolldice.model.Reward

class RollDiceViewModel: ViewModel() {
    private val raiseLiveData = AppDataHolder.gameData.myRaiseList.asLiveData()

    /**
     * This is the shared config optionsFlow, exposed below as a MutableStateFlow<Int>. Writes
     * through getRaiseFlow change the config for every holder.
     */
    private val raiseFlow = AppDataHolder.config.getBetFlow()

    private val raiseEventLiveData: MutableLiveData<OnceHolder<Unit>> = MutableLiveData()

    fun notifyRaise() {
        raiseEventLiveData.value = OnceHolder(Unit)
    }

    fun getRaiseEventLiveData(): MutableLiveData<OnceHolder<Unit>> = raiseEventLiveData

    fun getRaiseFlow(): MutableStateFlow<Int> = raiseFlow

    fun getRaiseLiveData(): LiveData<List<Reward>?> = raiseLiveData

    fun raise(raiseAmount: Int, callback: ((RaiseSicboResult?)->Unit)?) {
        launchOrNull(viewModelScope, Dispatchers.IO){
            // The bet value is read from the bet flow when the request runs, not when raise was
            // called.
            val res: HttpResult =
                requestTransaction<HttpResult>(ApiPaths.raiseKey()) { SicboRequest.raiseSicbo(raiseAmount, getRaiseFlow().value) }
                        ?: HttpResult(false)
            if (res.isSuccess) {
                val data = res.`object` as RaiseSicboResult?
                Dispatcher.runOnUiThread { callback?.invoke(data) }
            }
        }
    }

    /**
     * Marks the dice dialog closed in the shared state first (raiseCount is the step it closes
     * at), then signals observers, which dismiss it. This must be called on the main thread
     * because notifyRaise uses setValue.
     */
    fun raiseAndNotify(raiseCount: Int) {
        AppDataHolder.stateHolder.dialogOpen.value = false
        notifyRaise()
    }
}
