package chatroom.roulette

import Ne.g_2
import androidx.lifecycle.ViewModel
import app.refresh.state.isRefreshing
import client.ClientHolder
import kotlinx.coroutines.flow.map

class RouletteStateViewModel : ViewModel() {

    private val stateSource = ClientHolder.roulette().refreshStateFlow()

    /**
     * Maps each refresh state to whether it is refreshing before handing it to g_2.o.
     */
    val mappedState = g_2.o(stateSource.map { it.isRefreshing })

    val liveState = ClientHolder.roulette().refreshLiveData()
}
