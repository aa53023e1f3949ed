package chatroom.rolldice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.dice.AppDataHolder

class RollDiceHeadViewModel: ViewModel() {
    /**
     * Rank and last roll come from shared game state. The two MutableLiveData below start with no
     * value and stay null until something sets them.
     */
    var rankLiveData = AppDataHolder.rollDiceGame.rankFlow.asLiveData()

    var lastRollLiveData = AppDataHolder.rollDiceGame.lastRollFlow.asLiveData()

    var resultLiveData: MutableLiveData<Any?> = MutableLiveData()

    var statusLiveData: MutableLiveData<Int?> = MutableLiveData()
}
