package farm.viewmodel

import app.analytics.CachePaths
import app.coroutine2.CoroutineScopeHolder
import app.events2.ApiUrls
import app.request.FarmRequest
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.VegetableConfigTable
import farm.friend.diff.AppDatabase
import farm.model.land.status.PlantStatus
import farm.model.vegetable.SortType
import farm.model.vegetable.Vegetable
import farm.model.vegetable.VegetableConfig
import farm.model.vegetable.VegetableListResult
import farm2.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * The farm's seeds: the vegetables of the config table (what they cost, give and look like) and
 * which of them the user has unlocked, as the last getVegetables reply told.
 */
class VegetableShopViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    @Volatile
    private var configs: Map<Int, VegetableConfig> = emptyMap()

    val vegetablesFlow = MutableStateFlow<List<Vegetable>>(emptyList())

    fun getConfig(vegetableId: Int): VegetableConfig? = configs[vegetableId]

    fun refresh(farmId: Int) {
        FarmRequest.getVegetables(farmId, SortType.LEVEL)
    }

    /** The animation file of a vegetable at a growth stage: growing, or grown once ripe. */
    private fun getAnimFileName(vegetableId: Int, plantStatus: Int): String {
        val config = configs[vegetableId] ?: return ""
        val fileName = if (plantStatus == PlantStatus.MATURE.nativeInt) {
            config.grownAnimFilenameTimestamp
        } else {
            config.growingAnimFilenameTimestamp
        }
        return fileName ?: ""
    }

    /** Where the animation is kept once downloaded; empty when the vegetable has none. */
    fun getLocalPath(vegetableId: Int, plantStatus: Int): String {
        val fileName = getAnimFileName(vegetableId, plantStatus)
        if (fileName.isEmpty()) return ""
        return CachePaths.getDirPath("farm") + File.separator + vegetableId + "_" + fileName
    }

    /** The animation's address on the resource server; empty when the vegetable has none. */
    fun getSvgaUrl(vegetableId: Int, plantStatus: Int): String {
        val fileName = getAnimFileName(vegetableId, plantStatus)
        if (fileName.isEmpty()) return ""
        return ApiUrls.getResourceUrl() + "/farm/vegetable/" + vegetableId + "/" + fileName
    }

    fun onVegetables(code: Int, result: VegetableListResult?) {
        if (ErrorCodes.isOk(code) && result != null) {
            vegetablesFlow.value = result.vegetables
        }
    }

    fun onVegetableUnlocked(code: Int, vegetable: Vegetable?) {
        if (!ErrorCodes.isOk(code) || vegetable == null) return
        val list = vegetablesFlow.value
        vegetablesFlow.value = if (list.any { it.vegetableId == vegetable.vegetableId }) {
            list.map { if (it.vegetableId == vegetable.vegetableId) vegetable else it }
        } else {
            list + vegetable
        }
    }

    override fun onInit() {
        coroutineScope.launch(Dispatchers.IO) {
            val table = DatabaseManager.getDataTable(AppDatabase::class.java, VegetableConfigTable::class.java)
            configs = table?.loadAll()?.associateBy { it.vegetableId } ?: emptyMap()
        }
    }

    override fun onReset() {
        configs = emptyMap()
        vegetablesFlow.value = emptyList()
    }
}
