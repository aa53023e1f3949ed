/*
 * Exposes two shared state flows as LiveData, plus a trigger whose OnceHolder lets each posted
 * signal be taken once.
 */
package chatroom.rolldice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.dice.AppDataHolder
import chatroom.dice.GameBoxManager
import app.events2.OnceHolder

class RollDiceRoomDialogViewModel : ViewModel() {
    private val primaryLiveData = AppDataHolder.stateHolder.dialogOpen.asLiveData()
    private val secondaryLiveData = GameBoxManager.getConsumeBoxState().asLiveData()
    private val triggerLiveData = MutableLiveData<OnceHolder<Unit>>()

    fun getSecondaryLiveData() = secondaryLiveData

    fun getTriggerLiveData() = triggerLiveData

    fun getPrimaryLiveData() = primaryLiveData

    fun postSignal() {
        // Uses setValue, so it must be called on the main thread.
        triggerLiveData.value = OnceHolder(Unit)
    }
}
