/*
 * Holds the dice game UI state for one screen as observable streams, built on the scope passed to
 * CoroutineScopeHolder. The streams cover the player list, the current and listed results, the
 * loading flag, the coin counts and the latest game result, with game history in LiveData. Callers
 * receive the mutable streams themselves and write to them directly. Inside this class, only reset
 * and updateCoinCount change any values.
 */
package chatroom.dice

import androidx.lifecycle.MutableLiveData
import app.coroutine2.CoroutineScopeHolder
import chatroom.rolldice.model.RollDiceGameResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class RollDiceViewModel2(
    coroutineScope: CoroutineScope,
) : CoroutineScopeHolder(coroutineScope) {

    private var gameHistory = MutableLiveData(ArrayList<RollDiceGameResultData>())
    private val playerListFlow = MutableStateFlow(ArrayList<RollDicePlayerData>())
    private val resultFlow = MutableStateFlow<RollDiceResultData?>(null)
    private val resultListFlow = MutableStateFlow(ArrayList<RollDiceDotData>())

    private val loadingFlow = MutableStateFlow(false)

    private val coinFlow = MutableStateFlow(value = 0L)
    private val totalCoinFlow = MutableStateFlow(value = 0L)

    private val gameResultFlow = MutableStateFlow(RollDiceGameResult(0, 0, 0, 0, 0L, 0L))

    /**
     * Clears the game result, the loading flag and the history, but leaves players, results and
     * coin counts. postValue lets this run off the main thread, with the empty list delivered to
     * observers later.
     */
    fun reset() {
        gameResultFlow.value = RollDiceGameResult(0, 0, 0, 0, 0L, 0L)
        loadingFlow.value = false
        gameHistory.postValue(ArrayList())
    }


    val totalCoinCount: MutableStateFlow<Long> get() = totalCoinFlow

    fun getCoinFlow(): MutableStateFlow<Long> {
        return coinFlow
    }

    fun getGameResultFlow(): MutableStateFlow<RollDiceGameResult> {
        return gameResultFlow
    }

    fun getResultListFlow(): MutableStateFlow<ArrayList<RollDiceDotData>> {
        return resultListFlow
    }

    fun getResultFlow(): MutableStateFlow<RollDiceResultData?> {
        return resultFlow
    }

    fun getGameHistory(): MutableLiveData<ArrayList<RollDiceGameResultData>> {
        return gameHistory
    }

    fun getPlayerListFlow(): MutableStateFlow<ArrayList<RollDicePlayerData>> {
        return playerListFlow
    }

    fun getLoadingFlow(): MutableStateFlow<Boolean> {
        return loadingFlow
    }


    fun updateCoinCount(count: Long) {
        coinFlow.value = count
        // The total is re-read from MasterManager's master record rather than derived from count,
        // so both coin values refresh together on each call.
        totalCoinFlow.value = MasterManager.getMaster().showTotalCoinCount
    }


}
