package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import farm.model.farm.HarvestResult
import farm.model.farm.StealResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What the user's harvests and thefts gave, one event per successful reply (the farm screen shows
 * the gain).
 */
class FarmHarvestViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val harvestFlow = MutableSharedFlow<HarvestResult>(extraBufferCapacity = 8)

    val stealFlow = MutableSharedFlow<StealResult>(extraBufferCapacity = 8)

    fun onHarvest(result: HarvestResult) {
        harvestFlow.tryEmit(result)
    }

    fun onSteal(result: StealResult) {
        stealFlow.tryEmit(result)
    }
}
