/*
 * Builds a Boolean flow from stepFlow that is true for any step other than 0 or 50, and lazily
 * converts it to LiveData. Both are created lazily in the same chain.
 */
package chatroom.americanroulette

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.game2.AmericanRouletteManager
import common.architecture.viewmanager.ViewModelManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouletteViewModelManager(viewModelProvider: ViewModelProvider): ViewModelManager(viewModelProvider) {
    private val flowLazy = lazy { createRouletteFlow() }
    private val flow by flowLazy

    private val liveDataLazy = lazy { flow.asLiveData() }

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
                // Each step is narrowed with toInt, so 2.9 becomes 2 and emits true, while 0 or
                // 50.4 emit false. A null or non-Number value throws here.
                val intValue = (value as Number).toInt()
                collector.emit(intValue != 0 && intValue != 50)
            }
        }
    }
}
