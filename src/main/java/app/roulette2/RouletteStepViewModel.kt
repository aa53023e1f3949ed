/*
 * Turns three roulette flows from ClientHolder into a stream of Decision values. stepFlow is
 * mapped to a UiState (NONE stays NONE, READY becomes OPEN, anything else PLAY) and repeated
 * states are dropped. That stream is then combined with pendingStepFlow and inRoomFlow. The value
 * of inRoomFlow is ignored; its emissions only make the decision run again.
 */
package app.roulette2

import kotlinx.coroutines.flow.distinctUntilChanged

import client.ClientHolder
import app.coroutine2.CoroutineScopeHolder
import app.refresh.state.RefreshState
import app.refresh.state.isAfterReady
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class RouletteStepViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    private val stepFlow = ClientHolder.roulette.stepFlow

    private val stateFlow = ClientHolder.roulette.inRoomFlow

    enum class UiState(val code: Int) {
        NONE(-2),
        OPEN(-1),
        PLAY(0),
    }

    private fun RefreshState.toUiState(): UiState {
        return when (this) {
            RefreshState.NONE -> UiState.NONE
            RefreshState.READY -> UiState.OPEN
            else -> UiState.PLAY
        }
    }

    private val stepStateFlow = stepFlow.map { it.toUiState() }.distinctUntilChanged()

    enum class Decision {
        NO,
        YES,
        MAYBE,
    }

    private val flagFlow = ClientHolder.roulette.pendingStepFlow

    /**
     * The branches are checked in order. YES means nothing is pending while the step is active. NO
     * follows once the pending step is past ready. MAYBE follows when the UiState code (-2, -1 or
     * 0) is greater than the pending step's value.
     */
    private val uiStateFlow = combine(stepStateFlow, flagFlow, stateFlow) { state, step, _ ->
        when {
            step == RefreshState.NONE && state != UiState.NONE -> {
                Decision.YES
            }

            step.isAfterReady() -> {
                Decision.NO
            }

            state.code > step.value -> {
                Decision.MAYBE
            }

            else -> {
                Decision.NO
            }
        }
    }

    val uiState: Flow<Decision>
        get() = uiStateFlow

}
