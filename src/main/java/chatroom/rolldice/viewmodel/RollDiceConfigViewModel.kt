package chatroom.rolldice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.dice.AppDataHolder

class RollDiceConfigViewModel: ViewModel() {

    /**
     * Both read AppDataHolder.rollDiceConfig. RollDiceViewModel also exposes optionsFlow, so a
     * change made there shows up here.
     */
    val configLiveData =  AppDataHolder.rollDiceConfig.configFlow.asLiveData()

    val optionsLiveData = AppDataHolder.rollDiceConfig.optionsFlow.asLiveData()

}
