/*
 * Exposes AmericanRouletteManager's loading flow as LiveData, and emitSignal puts a new
 * single-read OnceHolder into stateSignal on each call.
 */
package chatroom.americanroulette

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import app.game2.AmericanRouletteManager

class AmericanRouletteRoomDialogViewModel : ViewModel() {

    val roomState = AmericanRouletteManager.stateViewModel.loadingFlow.asLiveData()

    val stateSignal = MutableLiveData<OnceHolder<Unit>>()

    fun emitSignal() {
        stateSignal.value = OnceHolder(Unit)
    }
}
