package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The farm's purse: the user's coins and coupons, as the coin shop last reported them.
 */
class FarmViewModel2(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val coinsFlow = MutableStateFlow(0L)

    val couponsFlow = MutableStateFlow(0)

    /** The user's total coins. */
    fun setActive(totalCoins: Long) {
        coinsFlow.value = totalCoins
    }

    /** The user's coupons. */
    fun setMode(coupons: Int) {
        couponsFlow.value = coupons
    }

    fun reset() {
        coinsFlow.value = 0L
        couponsFlow.value = 0
    }

    override fun onReset() {
        reset()
    }
}
