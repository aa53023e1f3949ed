package app.farm.land

import app.coroutine2.CoroutineScopeHolder
import app.request.FarmRequest
import farm2.FarmManager
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the server for the lands of the farm that is being looked at.
 */
class FarmLandManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    fun refreshLands() {
        val farmId = FarmManager.INSTANCE.plotManager.currentFarmIdFlow.value
        // 0 means no farm is shown yet, so there is nothing to ask for.
        if (farmId == 0) return
        FarmManager.INSTANCE.plotManager.setLoading(true)
        FarmRequest.getFarmlandList(farmId)
    }

    override fun onResume() {
        refreshLands()
    }
}
