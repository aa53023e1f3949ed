package app.farm.land

import app.coroutine2.CoroutineScopeHolder
import app.request.FarmRequest
import farm.model.farm.FarmInfo
import farm.model.land.FarmLand
import farm.model.land.FarmLandListResult
import farm.model.land.MerchantExchgData
import farm.model.watchdog.BuyWatchDogResult
import farm2.ErrorCodes
import farm2.FarmManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The lands of the farm that is being looked at: asks the server for them and keeps the replies
 * (land id -> land) in farmLandsFlow, together with the farm's info and the merchant's offers.
 * Replies for another farm than the one shown are dropped.
 */
class FarmLandManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val farmLandsFlow = MutableStateFlow<Map<Int, FarmLand?>>(emptyMap())

    val farmInfoFlow = MutableStateFlow<FarmInfo?>(null)

    val merchantExchgFlow = MutableStateFlow<List<MerchantExchgData>>(emptyList())

    /** Result code and reply of each watchdog purchase. */
    val watchDogBoughtFlow = MutableSharedFlow<Pair<Int, BuyWatchDogResult>>(extraBufferCapacity = 4)

    private val observers = CopyOnWriteArrayList<FarmLandObserver>()

    private fun currentFarmId(): Int = FarmManager.INSTANCE.plotManager.currentFarmIdFlow.value

    fun addObserver(observer: FarmLandObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: FarmLandObserver) {
        if (observers.remove(observer)) {
            observer.onRelease()
        }
    }

    fun refreshLands() {
        val farmId = currentFarmId()
        // 0 means no farm is shown yet, so there is nothing to ask for.
        if (farmId == 0) return
        FarmManager.INSTANCE.plotManager.setLoading(true)
        FarmRequest.getFarmlandList(farmId)
    }

    /** Shows the farm of ownerId: what was known of the farm shown before is dropped. */
    fun showFarm(ownerId: Int) {
        if (ownerId != currentFarmId()) {
            farmLandsFlow.value = emptyMap()
            farmInfoFlow.value = null
            merchantExchgFlow.value = emptyList()
            FarmManager.INSTANCE.plotManager.selectFarm(ownerId)
        }
        refreshFarm()
    }

    /** Asks for the shown farm's info and lands. */
    fun refreshFarm() {
        val farmId = currentFarmId()
        if (farmId == 0) return
        FarmRequest.getFarmInfo(farmId)
        refreshLands()
    }

    fun onLandListReply(code: Int, result: FarmLandListResult?) {
        FarmManager.INSTANCE.plotManager.setLoading(false)
        if (result == null || (result.farmID != 0 && result.farmID != currentFarmId())) return
        val lands = if (ErrorCodes.isOk(code)) {
            result.lands.associateBy { it.landID }
        } else {
            farmLandsFlow.value
        }
        if (ErrorCodes.isOk(code)) {
            farmLandsFlow.value = lands
            merchantExchgFlow.value = result.merchantExchgList
        }
        for (observer in observers) {
            observer.dispatchLands(code, result, lands)
        }
    }

    /** Puts one land that a reply brought into the shown farm's lands. */
    fun updateLand(farmId: Int, land: FarmLand?) {
        if (land == null || farmId != currentFarmId()) return
        farmLandsFlow.value = farmLandsFlow.value + (land.landID to land)
    }

    fun updateLands(farmId: Int, lands: List<FarmLand>) {
        if (lands.isEmpty() || farmId != currentFarmId()) return
        farmLandsFlow.value = farmLandsFlow.value + lands.associateBy { it.landID }
    }

    fun onFarmInfo(info: FarmInfo?) {
        if (info == null || info.userId != currentFarmId()) return
        farmInfoFlow.value = info
    }

    fun onFarmLevelUnlocked(level: Int) {
        val info = farmInfoFlow.value ?: return
        if (info.userId == FarmManager.INSTANCE.plotManager.currentFarmIdFlow.value) {
            farmInfoFlow.value = info.copy(currentLevel = level)
        }
    }

    fun onWatchDogBought(code: Int, result: BuyWatchDogResult) {
        watchDogBoughtFlow.tryEmit(Pair(code, result))
    }

    override fun onResume() {
        refreshLands()
    }

    override fun onStop() {
        for (observer in observers) {
            observer.onStop()
        }
    }

    override fun onReset() {
        for (observer in observers) {
            observer.onRelease()
        }
        observers.clear()
        farmLandsFlow.value = emptyMap()
        farmInfoFlow.value = null
        merchantExchgFlow.value = emptyList()
    }
}
