package chatroom.roulette

import androidx.lifecycle.ViewModel
import app.refresh.state.isNotNone
import client.ClientHolder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asLiveData

class RouletteStateViewModel : ViewModel() {

    private val stateSource = ClientHolder.roulette.stepFlow

    /**
     * Maps each refresh state to whether a roulette is under way, emitting only changes.
     */
    val mappedState = stateSource.map { it.isNotNone() }.distinctUntilChanged()

    val liveState = ClientHolder.roulette.stepFlow.asLiveData()
}
