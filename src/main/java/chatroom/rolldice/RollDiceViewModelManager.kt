/*
 * Turns the shared step value into a lazily built LiveData that is false only for 0 or 50.
 */
package chatroom.rolldice

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import common.architecture.viewmanager.ViewModelManager
import chatroom.dice.AppDataHolder
import kotlinx.coroutines.flow.map

class RollDiceViewModelManager(viewModelProvider: ViewModelProvider) : ViewModelManager(viewModelProvider) {

    // true unless the status value is 0 or 50
    private val flow by lazy { AppDataHolder.stateHolder.stepLiveData.map { it != 0 && it != 50 } }

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val liveData by lazy { flow.asLiveData() }
}
