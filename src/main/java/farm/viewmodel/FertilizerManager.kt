/*
 * Holds fertilizer state that only server replies change. onApplied sets both the count and the
 * fertilized farm, onBought sets only the count, and onReset zeroes both. A failed code or a null
 * result leaves both flows as they were.
 */
package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import farm.model.fertilizer.ApplyFertilizerResult
import farm.model.fertilizer.BuyFertilizerResult
import farm2.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's fertilizer: how much is left, and which farm it was last spread on (0 for none).
 */
class FertilizerManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val fertilizerCountFlow = MutableStateFlow(0)

    val fertilizedFarmIdFlow = MutableStateFlow(0)

    /**
     * 0 is the "none" value of fertilizedFarmIdFlow, so farm id 0 is ruled out; otherwise farm 0
     * would read as fertilized whenever nothing is.
     */
    fun isFertilized(farmId: Int): Boolean = farmId != 0 && fertilizedFarmIdFlow.value == farmId

    fun onApplied(code: Int, result: ApplyFertilizerResult?) {
        if (!ErrorCodes.isOk(code) || result == null) return
        fertilizerCountFlow.value = result.fertilizerCount
        fertilizedFarmIdFlow.value = result.farmID
    }

    fun onBought(code: Int, result: BuyFertilizerResult?) {
        if (!ErrorCodes.isOk(code) || result == null) return
        fertilizerCountFlow.value = result.fertilizerCount
    }

    override fun onReset() {
        fertilizerCountFlow.value = 0
        fertilizedFarmIdFlow.value = 0
    }
}
