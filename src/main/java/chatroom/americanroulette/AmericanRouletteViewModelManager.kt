/*
 * Exposes the roulette game's step stream as Boolean LiveData. The upstream stepFlow from
 * AmericanRouletteManager.stateViewModel is wrapped in a flow that turns each step into true
 * unless it equals 0 or 50. The wrapping flow is built lazily, and in this class it is read only
 * when liveData is first read.
 */
package chatroom.americanroulette

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.game2.AmericanRouletteManager
import common.architecture.viewmanager.ViewModelManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmericanRouletteViewModelManager(viewModelProvider: ViewModelProvider) : ViewModelManager(viewModelProvider) {
    private val flowLazy: Lazy<Flow<Boolean>> = lazy {
        createRouletteFlow()
    }
    private val flow by flowLazy

    private val liveDataLazy = lazy { flow.asLiveData() }
    val liveData by liveDataLazy

    private fun createRouletteFlow(): Flow<Boolean> {
        val upstream = AmericanRouletteManager.stateViewModel.stepFlow
        return ToBooleanFlow(upstream)
    }

    private class ToBooleanFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ToBooleanCollector(collector))
        }

        private class ToBooleanCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast throws for a null or non-numeric step. Fractions are truncated, so 50.7
                // gives 50 and emits false, while 12 emits true.
                val intValue = (value as Number).toInt()
                collector.emit(intValue != 0 && intValue != 50)
            }
        }
    }
}
