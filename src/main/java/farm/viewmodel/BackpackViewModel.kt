package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.FarmBackpackConfigTable
import farm.friend.diff.AppDatabase
import farm.model.backpack.FarmBackpackConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The farm's backpack items as the config table describes them (icon and description by id).
 */
class BackpackViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    @Volatile
    private var configs: Map<Int, FarmBackpackConfig> = emptyMap()

    fun getBackpackConfig(id: Int): FarmBackpackConfig? = configs[id]

    override fun onInit() {
        coroutineScope.launch(Dispatchers.IO) {
            val table = DatabaseManager.getDataTable(AppDatabase::class.java, FarmBackpackConfigTable::class.java)
            configs = table.queryAll().associateBy { it.id }
        }
    }

    override fun onReset() {
        configs = emptyMap()
    }
}
