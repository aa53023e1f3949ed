package chatroom.rolldice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.dice.AppDataHolder

class RollDiceConfigViewModel: ViewModel() {

    /**
     * Both read AppDataHolder.config. RollDiceViewModel also exposes optionsFlow, so a
     * change made there shows up here.
     */
    val configLiveData =  AppDataHolder.config.getConfigFlow().asLiveData()

    val optionsLiveData = AppDataHolder.config.getBetFlow().asLiveData()

}
