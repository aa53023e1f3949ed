/*
 * Derives two visibility flows for the roulette result display, each true only while the roulette
 * step is RESULT and its own game state is not yet consumed.
 */
package chatroom.roulette.result

import androidx.lifecycle.ViewModel
import app.refresh.state.RefreshState
import client.ClientHolder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class RouletteResultViewModel : ViewModel() {

    private val sourceState = ClientHolder.roulette.stepFlow
    private val sourceFlow = sourceState.map { it == RefreshState.RESULT }

    private val resultState = ClientHolder.game.gameResult
    /**
     * combine re-emits when either source changes, so consuming the result hides it even while the
     * step stays RESULT.
     */
    val resultVisible = combine(sourceFlow, resultState) { visible, state ->
        visible && !state.isConsumed
    }

    private val rewardState = ClientHolder.game.winnerResult
    val rewardVisible = combine(sourceFlow, rewardState) { visible, state ->
        visible && !state.isConsumed
    }

    fun leaveRoulette() {
        ClientHolder.game.leave()
    }
}
