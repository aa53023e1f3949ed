/*
 * Merges the result view model's reward visibility, the eliminate view model's busy state and the
 * client's winner result into the stream the winner overlay observes. Ready is true only when the
 * reward is visible and elimination is not busy. Through combine, any change emits a (ready,
 * result) pair once every source has emitted, and the pair is exposed as LiveData.
 */
package chatroom.roulette.winner

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import chatroom.roulette.eliminate.RouletteEliminateViewModel
import chatroom.roulette.result.RouletteResultViewModel
import common.architecture.viewmanager.ViewModelManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import client.ClientHolder

class RouletteWinnerViewModel(viewModelProvider: ViewModelProvider) : ViewModelManager(viewModelProvider) {

    /**
     * Must be assigned before winnerLiveData is first read, because eliminateViewModel resolves
     * through it.
     */
    lateinit var viewModelManagerProvider: ViewModelProvider

    private val eliminateViewModel by lazy {
        viewModelManagerProvider.get(RouletteEliminateViewModel::class.java)
    }

    private val resultViewModel by lazy {
        viewModelProvider.get(RouletteResultViewModel::class.java)
    }

    private val resultFlow by lazy { resultViewModel.rewardVisible }

    private val eliminateFlow by lazy { eliminateViewModel.busyState }

    private val userFlow = ClientHolder.game.winnerResult

    private val readyFlow: Flow<Boolean> by lazy {
        resultFlow.combine(eliminateFlow) { a, b -> a && !b }
    }

    private val cardFlow by lazy { readyFlow.combine(userFlow) { a, b -> Pair(a, b) } }

    val winnerLiveData by lazy {
        cardFlow.asLiveData()
    }
}
