/*
 * Exposes the client's step UI state as LiveData.
 */
package chatroom.roulette

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import client.ClientHolder

class RouletteRoomRouletteDialogViewModel : ViewModel() {

    val roomState = ClientHolder.step.uiState.asLiveData()
}
