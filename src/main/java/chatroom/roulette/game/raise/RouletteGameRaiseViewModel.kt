/*
 * Supplies the roulette raise screen with LiveData built from ClientHolder flows and with single
 * raise events. emitRaise wraps each raise in an OnceHolder, which the observer opens with take().
 * actionLiveData turns roulette step states into whether the current step is RAISE.
 */
package chatroom.roulette.game.raise

import android.graphics.PointF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import app.raise.RaiseEvent
import app.refresh.state.RefreshState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import client.ClientHolder

class RouletteGameRaiseViewModel : ViewModel() {
    val gameStateFlow = ClientHolder.game.rouletteGold
    private val raiseFlow = ClientHolder.game.raiseResult
    val raiseLiveData = raiseFlow.asLiveData()

    val raiseEventLiveData: MutableLiveData<OnceHolder<RaiseEvent>> = MutableLiveData()

    private val raiseSourceFlow = ClientHolder.roulette.stepFlow
    private val raiseActionFlow: Flow<Boolean> = RaiseActionFlow(raiseSourceFlow)
    val actionLiveData: LiveData<Boolean> = raiseActionFlow.asLiveData()

    fun emitRaise(index: Int, raiseFee: Int, centerPoint: PointF) {
        // Assigning value goes through LiveData.setValue, so emitRaise must be called on the main
        // thread.
        raiseEventLiveData.value = OnceHolder(RaiseEvent(index, raiseFee, centerPoint))
    }

    // Emits true whenever the source state is RAISE, false otherwise.
    private class RaiseActionFlow(private val source: Flow<RefreshState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collect call starts a fresh collection of the source, so every collector gets
            // its own upstream subscription.
            source.collect(RaiseActionCollector(collector))
        }

        private class RaiseActionCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<RefreshState> {
            override suspend fun emit(value: RefreshState) {
                // Every source value yields one Boolean, so repeated non-RAISE states each emit
                // false again.
                val actionEvent = (value == RefreshState.RAISE)
                collector.emit(actionEvent)
            }
        }
    }
}
