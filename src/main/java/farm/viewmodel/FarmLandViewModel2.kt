package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import cn.velmeria.common.torvedor.base.manager.MasterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The farm that is being looked at (a farm is known by its owner's user id) and whether its lands
 * are being loaded.
 */
class FarmLandViewModel2(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val currentFarmIdFlow = MutableStateFlow(0)

    private var loading = false

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** Shows the farm of ownerId next. */
    fun selectFarm(ownerId: Int) {
        currentFarmIdFlow.value = ownerId
    }

    override fun onInit() {
        // Each user starts on the own farm.
        currentFarmIdFlow.value = MasterManager.getMasterId()
    }

    override fun onReset() {
        currentFarmIdFlow.value = 0
        loading = false
    }
}
