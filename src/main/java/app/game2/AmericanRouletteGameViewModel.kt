/*
 * Keeps the state of one roulette round for observers. LiveData holds the players, loading and bet
 * availability, and state flows hold the result, bets, history, winners, reveal flag, balance and
 * coins. reset returns all of them to their initial values. clearRound does the same but keeps
 * revealFlow and dialogShown.
 */
package app.game2

import androidx.lifecycle.MutableLiveData
import app.coroutine2.CoroutineScopeHolder
import chatroom.americanroulette.model.AmericanRouletteGameResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AmericanRouletteGameViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    // 在线玩家
    var playerList: MutableLiveData<List<Any>> = MutableLiveData(arrayListOf())
        /**
         * reset and clearRound empty this instance's value, so observers keep getting later
         * values.
         */
        private set

    // loading
    val loadingFlow = MutableLiveData(false)

    // 可投注状态
    val canBetFlow = MutableLiveData(true)

    // 本局已投注记录
    val betsFlow = MutableStateFlow<List<Any>>(mutableListOf())

    // 本局历史投注
    val historyFlow = MutableStateFlow<List<Any>>(mutableListOf())

    // 中奖玩家
    val winnersFlow = MutableStateFlow<List<Any>>(arrayListOf())

    // 当前局面使用
    val resultFlow = MutableStateFlow(AmericanRouletteGameResult(ArrayList(), 0L, 0, 0, 0L))

    // 展示结果标记
    val revealFlow = MutableStateFlow(false)

    // 用户余额
    val balanceFlow = MutableStateFlow(0L)

    // 展示的金币数量
    val coinCountFlow = MutableStateFlow(0L)

    /** Set when the master moved on from the roulette panel to another dialog (box, ranking, head). */
    val dialogShown = MutableStateFlow(false)

    /**
     * Assigning LiveData values uses setValue, which must run on the main thread; the StateFlow
     * writes have no such limit.
     */
    fun reset() {
        resultFlow.value = AmericanRouletteGameResult(ArrayList(), 0, 0, 0, 0)
        revealFlow.value = false
        dialogShown.value = false

        playerList.value = arrayListOf()
        loadingFlow.value = false
        betsFlow.value = mutableListOf()
        historyFlow.value = mutableListOf()
        winnersFlow.value = arrayListOf()
        canBetFlow.value = true
    }

    /**
     * The coin count is read from the master and not derived from balance, so the two flows can
     * hold different numbers.
     */
    fun updateBalance(balance: Long) {
        balanceFlow.value = balance
        coinCountFlow.value = MasterManager.getMaster().showTotalCoinCount
    }

    /**
     * Unlike reset, this leaves revealFlow and dialogShown untouched, so a shown result or an open
     * dialog survives clearing the round.
     */
    fun clearRound() {
        resultFlow.value = AmericanRouletteGameResult(ArrayList(), 0, 0, 0, 0)
        playerList.value = arrayListOf()
        loadingFlow.value = false
        betsFlow.value = mutableListOf()
        historyFlow.value = mutableListOf()
        winnersFlow.value = arrayListOf()
        canBetFlow.value = true
    }

    fun setPlayerList(list: List<Any>) {
        playerList.value = list
    }

    fun setGameResult(rouletteGameResult: AmericanRouletteGameResult) {
        resultFlow.value = rouletteGameResult
    }
}
