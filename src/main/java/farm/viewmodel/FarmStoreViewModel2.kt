package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import backpack.model.BackpackProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Results of the farm store: the backpack product just bought and the last ornament use.
 */
class FarmStoreViewModel2(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    /** The product of the last successful purchase. */
    val boughtProductFlow = MutableStateFlow<BackpackProduct?>(null)

    /** Result code and ornament id of the last ornament use. */
    val ornamentUsedFlow = MutableStateFlow<Pair<Int, Int>?>(null)

    fun useProduct(code: Int, product: BackpackProduct) {
        if (code == 0) {
            boughtProductFlow.value = product
        }
    }

    fun handleOrnamentUsed(result: Int, ornamentId: Int) {
        ornamentUsedFlow.value = Pair(result, ornamentId)
    }

    override fun onReset() {
        boughtProductFlow.value = null
        ornamentUsedFlow.value = null
    }
}
