/*
 * Tracks dice game state for observers: it reads the game result and step from AppDataHolder as
 * LiveData and fires one-shot OnceHolder events. requestState chooses the server call from the
 * current step. A step of zero goes to the startSicbo request, and any other value, including no
 * value yet, goes to the stopSicbo request. Both requests run on an IO coroutine and pass the
 * server's Boolean to the callback on the UI thread, only on success.
 */
package chatroom.rolldice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.chatroom.room.ChatRoomManager
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.request.SicboRequest
import chatroom.dice.AppDataHolder
import chatroom.rolldice.dialog.ApiPaths
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers

class RollDiceStateViewModel: ViewModel() {

    /**
     * Starts at 0 until setPlayerId is called, and is only stored and returned here.
     */
    private var playerId:Long = 0

    private val turnLiveData = AppDataHolder.gameData.gameResult.asLiveData()

    private val stakeLiveData:LiveData<Int?> = AppDataHolder.stateHolder.stepLiveData.asLiveData()

    private var betLiveData: MutableLiveData<OnceHolder<Unit>> = MutableLiveData()

    private var rollLiveData: MutableLiveData<OnceHolder<Unit>> = MutableLiveData()

    private var turnStateLiveData = AppDataHolder.gameData.gameResult.asLiveData()

    private var stakeStateLiveData: LiveData<Int?> = AppDataHolder.stateHolder.stepLiveData.asLiveData()

    private var bankerLiveData: MutableLiveData<OnceHolder<Unit>> = MutableLiveData()

    /**
     * The initial value is computed once, at construction, from the current master id.
     */
    private val isMasterLiveData: MutableLiveData<Boolean> = MutableLiveData(ChatRoomManager.isOwnerId(MasterManager.getMasterId()))

    private var closeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun getPlayerId(): Long = playerId

    fun setPlayerId(playerId: Long) {
        this.playerId = playerId
    }

    fun getTurnLiveData() = turnLiveData

    fun getStakeStateLiveData(): LiveData<Int?> = stakeStateLiveData

    /**
     * Returns betLiveData, the holder that notifyBet sets.
     */
    fun getTurnLiveDataMutable(): MutableLiveData<OnceHolder<Unit>> = betLiveData

    fun getRollLiveData(): MutableLiveData<OnceHolder<Unit>> = rollLiveData

    fun getCloseLiveData(): MutableLiveData<Boolean> = closeLiveData

    fun getIsMasterLiveData(): MutableLiveData<Boolean> = isMasterLiveData

    /**
     * Uses setValue, so it must run on the main thread. Each call sets a new OnceHolder, so
     * repeated calls still notify.
     */
    fun notifyRoll() {
        rollLiveData.value = OnceHolder(Unit)
    }

    fun notifyBet() {
        betLiveData.value = OnceHolder(Unit)
    }

    fun requestState(callback: ((b: Boolean?)->Unit)?) {
        // The step is read at call time. The caller's callback is passed on only in the non-zero
        // branch, and a null step counts as non-zero.
        if (getStakeStateLiveData().value == 0) {
            checkZeroStake()
        } else {
            loadState(callback)
        }
    }

    fun loadState(callback: ((b: Boolean?)->Unit)?) {
        fetchStateB(callback)
    }

    private fun checkZeroStake() {
        if (getStakeStateLiveData().value == 0) {
            fetchStateA(callback = {b: Boolean? -> b == true})
            // postValue sets the close flag to false later on the main thread, without waiting for
            // the request.
            getCloseLiveData().postValue(false)
            return
        }
    }

    fun fetchStateA(callback: ((b: Boolean?)->Unit)?) {
        launchOrNull(viewModelScope, Dispatchers.IO){
            val res: HttpResult =
                requestTransaction<HttpResult>(ApiPaths.firstFlagKey()) { SicboRequest.startSicbo() }
                    ?: HttpResult(false)
            // On failure no callback is made.
            if (res.isSuccess) {
                val b: Boolean? = res.`object` as Boolean?
                Dispatcher.runOnUiThread { callback?.invoke(b) }
            }
        }
    }

    fun fetchStateB(callback: ((b: Boolean?)->Unit)?) {
        launchOrNull(viewModelScope, Dispatchers.IO){
            val res: HttpResult =
                requestTransaction<HttpResult>(ApiPaths.secondFlagKey()) { SicboRequest.stopSicbo() }
                    ?: HttpResult(false)
            if (res.isSuccess) {
                val b: Boolean? = res.`object` as Boolean?
                Dispatcher.runOnUiThread { callback?.invoke(b) }
            }
        }
    }
}
