package chatroom.dice

import androidx.lifecycle.MutableLiveData
import chatroom.rolldice.model.RaiseUsers
import chatroom.rolldice.model.Reward
import chatroom.rolldice.model.RollDiceGameResult
import chatroom.rolldice.model.RollDiceRanking
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The data of the current dice round: who bet on what, the master's own bets, the last result,
 * the ranking and history lists, and whether the master has already seen (and closed) the dialog
 * this round.
 */
class RollDiceGameData {

    /** Everyone's bets per dice item. */
    val raiseList = MutableLiveData<List<RaiseUsers>>(ArrayList())

    /** The master's own bets per dice item. */
    val myRaiseList = MutableStateFlow<List<Reward>?>(null)

    /** The result of the last roll. */
    val gameResult = MutableStateFlow(emptyResult())

    /** True once the master closed the dialog, so it does not open again by itself. */
    val dialogShown = MutableStateFlow(false)

    val rankingList = MutableStateFlow<MutableList<RollDiceRanking>>(mutableListOf())

    val historyList = MutableStateFlow<MutableList<RollDiceGameResult>>(mutableListOf())

    fun clear() {
        raiseList.postValue(ArrayList())
        myRaiseList.value = null
        gameResult.value = emptyResult()
        dialogShown.value = false
        rankingList.value = mutableListOf()
        historyList.value = mutableListOf()
    }

    private fun emptyResult() = RollDiceGameResult(0, 0, 0, 0, 0L, 0L)
}
