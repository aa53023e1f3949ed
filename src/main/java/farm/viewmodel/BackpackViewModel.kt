/*
 * Holds the farm backpack's item list and a config lookup keyed by id. onInit reads every row of
 * the backpack config table on the IO dispatcher into a map, which getBackpackConfig then reads.
 * onBackpackList pushes successful replies into itemsFlow, and onReset clears both.
 */
package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.FarmBackpackConfigTable
import farm.friend.diff.AppDatabase
import farm.model.backpack.FarmBackpackConfig
import farm.model.backpack.FarmBackpackResult
import farm2.ErrorCodes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The farm's backpack items as the config table describes them (icon and description by id).
 */
class BackpackViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    /**
     * Volatile because the map is replaced on an IO thread and read on callers' threads. Lookups
     * return null for unknown ids or before loading ends.
     */
    @Volatile
    private var configs: Map<Int, FarmBackpackConfig> = emptyMap()

    /** The items in the user's farm backpack, as the last getFarmBackpackList reply told. */
    val itemsFlow = MutableStateFlow<List<FarmBackpackResult.FarmBackpackItem>>(emptyList())

    fun getBackpackConfig(id: Int): FarmBackpackConfig? = configs[id]

    fun onBackpackList(code: Int, result: FarmBackpackResult?) {
        // A failed code or a null result leaves the previous list in place.
        if (ErrorCodes.isOk(code) && result != null) {
            itemsFlow.value = result.items
        }
    }

    override fun onInit() {
        coroutineScope.launch(Dispatchers.IO) {
            val table = DatabaseManager.getDataTable(AppDatabase::class.java, FarmBackpackConfigTable::class.java)
            // If the table is missing, the coroutine ends and configs stays empty. With duplicate
            // ids, associateBy keeps the last row.
            configs = (table ?: return@launch).queryAll().associateBy { it.id }
        }
    }

    override fun onReset() {
        configs = emptyMap()
        itemsFlow.value = emptyList()
    }
}
