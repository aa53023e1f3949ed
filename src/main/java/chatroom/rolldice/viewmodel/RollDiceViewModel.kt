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

class RollDiceViewModel: ViewModel() {
    private val raiseLiveData = AppDataHolder.rollDiceGame.raiseFlow.asLiveData()

    /**
     * This is the shared config optionsFlow, exposed below as a MutableStateFlow<Int>. Writes
     * through getRaiseFlow change the config for every holder.
     */
    private val raiseFlow = AppDataHolder.rollDiceConfig.optionsFlow

    private val raiseEventLiveData: MutableLiveData<Any?> = MutableLiveData()

    fun notifyRaise() {
        raiseEventLiveData.value = OnceHolder(Unit)
    }

    fun getRaiseEventLiveData(): MutableLiveData<Any?> = raiseEventLiveData

    fun getRaiseFlow(): MutableStateFlow<Int> = raiseFlow

    fun getRaiseLiveData(): LiveData<Int?> = raiseLiveData

    fun raise(raiseAmount: Int, callback: ((RaiseSicboResult?)->Unit)?) {
        launchOrNull(viewModelScope, Dispatchers.IO){
            // The option value is read from optionsFlow when onResetCache runs, not when raise was
            // called.
            val res: HttpResult<RaiseSicboResult> =
                requestTransaction(
                    ApiPaths.rollDiceRaisePath,
                    onResetCache = { SicboRequest.raiseSicbo(raiseAmount, getRaiseFlow().value) })
                        ?: HttpResult(false)
            if (res.isSuccess) {
                val data = res.`object`
                Dispatcher.runOnUiThread { callback?.invoke(data) }
            }
        }
    }

    /**
     * Updates the shared bet state first, then signals observers. This must be called on the main
     * thread because notifyRaise uses setValue.
     */
    fun raiseAndNotify(raiseCount: Int) {
        AppDataHolder.rollDiceBet.raise(raiseCount)
        notifyRaise()
    }
}
