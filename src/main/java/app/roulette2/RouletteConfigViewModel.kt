/*
 * Loads the roulette configuration and exposes it as a StateFlow that starts from a default
 * RouletteConfigResult. loadRouletteConfig runs RouletteRequest.queryRoulette inside a keyed
 * transaction on the holder's coroutine scope. The flow value is replaced only when a non-null
 * result comes back, so a request that yields null keeps the previous configuration.
 */
package app.roulette2

import app.apiurl.requestTransactionWithDefaults
import app.coroutine.launchOrNullWithDefaults
import app.coroutine2.CoroutineScopeHolder
import app.request.RouletteRequest
import chatroom.roulette.model.result.RouletteConfigResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class RouletteConfigViewModel(coroutineScope: CoroutineScope) :
    CoroutineScopeHolder(coroutineScope) {
    val rouletteConfig = MutableStateFlow(RouletteConfigResult())

    fun loadRouletteConfig() {
        coroutineScope.launchOrNullWithDefaults(block = {
            requestTransactionWithDefaults<RouletteConfigResult?>(
                key = ROULETTE_CONFIG_TRANSACTION_KEY,
            ) {
                RouletteRequest.queryRoulette()
            }?.let { result ->
                rouletteConfig.value = result
            }
        })
    }

    companion object {
        private const val ROULETTE_CONFIG_TRANSACTION_KEY =
            "FETCH_ROULETTE_CONFIG_TRANSACTION_KEY"
    }
}
