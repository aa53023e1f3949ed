/*
 * Builds the stream that drives the eliminate panel. It pairs the result-view visibility flag from
 * RouletteResultViewModel with the game client's result events as LiveData. busyState is a flag
 * the panel's use case writes while it is showing.
 */
package chatroom.roulette.eliminate

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import chatroom.roulette.result.RouletteResultViewModel
import client.ClientHolder
import common.architecture.viewmanager.ViewModelManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class RouletteEliminateViewModel(viewModelProvider: ViewModelProvider) :
    ViewModelManager(viewModelProvider) {

    private val resultViewModel by lazy { createResultViewModel(viewModelProvider) }

    private fun createResultViewModel(viewModelProvider: ViewModelProvider): RouletteResultViewModel {
        return viewModelProvider.get(RouletteResultViewModel::class.java)
    }

    private val sourceFlow = ClientHolder.game.gameResult

    private val resultStateFlow = resultViewModel.resultVisible

    /**
     * combine emits only after both flows have emitted. After that it emits on every change of
     * either flow, so a new visibility value re-sends the latest event.
     */
    val eliminateLiveData = resultStateFlow.combine(sourceFlow) { visible, event -> visible to event }.asLiveData()

    val busyState = MutableStateFlow(false)

}
