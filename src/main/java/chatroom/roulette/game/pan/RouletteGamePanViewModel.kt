/*
 * Turns game client flows into LiveData for the pan: the member list, a per-step duration that is
 * 0 outside the TURNING state, and the eliminated index that the use case spins to. requestSpin
 * pushes a one-shot trigger, and spinningState is written by the use case while a spin runs.
 */
package chatroom.roulette.game.pan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import client.ClientHolder
import app.events2.OnceHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.refresh.state.RefreshState

class RouletteGamePanViewModel : ViewModel() {

    private val membersFlow = ClientHolder.game.members
    /**
     * Set to true by the pan use case for the length of a spin.
     */
    val spinningState = MutableStateFlow(false)

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val membersLiveData = membersFlow.asLiveData()

    private val resultFlow = ClientHolder.game.step
    private val turningFlow = TurningFlow(resultFlow)
    val turningLiveData = turningFlow.asLiveData()
    val durationLiveData = ClientHolder.game.eliminatedIndex.asLiveData()
    val triggerLiveData = MutableLiveData<OnceHolder<Unit>>()

    fun requestSpin() {
        // A new holder is created on each call, so repeated requests each arrive as a separate
        // value.
        triggerLiveData.value = OnceHolder(Unit)
    }

    // Emits the value while the state is TURNING, otherwise 0
    private inner class TurningFlow(private val upstream: Flow<Pair<Number, RefreshState>>) :
        Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(TurningFilterCollector(collector))
        }

        private inner class TurningFilterCollector(private val downstream: FlowCollector<Int>) :
            FlowCollector<Pair<Number, RefreshState>> {
            override suspend fun emit(value: Pair<Number, RefreshState>) {
                // Number.toInt truncates, so (2.7, TURNING) emits 2, while (5, any other state)
                // emits 0.
                val thirdOrder = value.first.toInt()
                downstream.emit(
                    if (value.second == RefreshState.TURNING) thirdOrder
                    else 0
                )
            }
        }
    }
}
