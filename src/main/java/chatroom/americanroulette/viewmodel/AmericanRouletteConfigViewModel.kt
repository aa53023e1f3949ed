/*
 * Exposes the manager's config result and bet flows as LiveData for observers, holding no other
 * state.
 */
package chatroom.americanroulette.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.game2.AmericanRouletteManager

class AmericanRouletteConfigViewModel : ViewModel() {
    val configLive = AmericanRouletteManager.configViewModel.resultFlow.asLiveData()
    val dataLive = AmericanRouletteManager.configViewModel.betFlow.asLiveData()
}
