/*
 * Holds the roulette state result in a state flow and derives stepFlow from it, which emits only
 * the step and drops repeated steps. stepValue is a separate flow that only setStep and reset
 * write.
 */
package app.game2

import kotlinx.coroutines.flow.distinctUntilChanged

import chatroom.americanroulette.model.AmericanRouletteStateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class AmericanRouletteStateViewModel2 {

    /**
     * step 和状态
     */
    var stateFlow = MutableStateFlow(AmericanRouletteStateResult(0, 0, 0, 0, emptyList(), 0))
        private set

    /**
     * Wraps the stateFlow instance created at construction; setState and reset write into that
     * same instance, so stepFlow follows them. Example: states with steps 1, 1, 2 yield 1 then 2.
     */
    var stepFlow = AmericanRouletteStateFlow(stateFlow).distinctUntilChanged()
        private set

    val stepValue = MutableStateFlow(0)

    /**
     * 加载状态
     */
    val loadingFlow = MutableStateFlow(false)

    fun reset() {
        stateFlow.value = AmericanRouletteStateResult(0, 0, 0, 0, emptyList(), 0)
        stepValue.value = 0
        loadingFlow.value = false
    }

    fun setStep(currentStep: Int) {
        stepValue.value = currentStep
    }

    fun setState(rouletteStateResult: AmericanRouletteStateResult) {
        stateFlow.value = rouletteStateResult
    }

    /**
     * Forwards value.step to the downstream collector, one emission for each upstream state.
     */
    class AmericanRouletteStateFlow(private val stateFlow: Flow<AmericanRouletteStateResult>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            stateFlow.collect(AmericanRouletteStateCollector(collector))
        }

        class AmericanRouletteStateCollector(private val collector: FlowCollector<Int>) : FlowCollector<AmericanRouletteStateResult> {
            override suspend fun emit(value: AmericanRouletteStateResult) {
                collector.emit(value.step)
            }
        }
    }
}
