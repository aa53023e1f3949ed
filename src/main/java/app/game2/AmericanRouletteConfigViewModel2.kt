/*
 * Holds the roulette configuration and the chosen bet amount as state flows. fetchConfig loads the
 * configuration on an IO coroutine and publishes it on the UI thread, and resetBet restores the
 * bet to its default.
 */
package app.game2

import kotlinx.coroutines.Dispatchers

import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNullWithDefaults
import app.request.RouletteRequest2
import chatroom.americanroulette.model.AmericanRouletteConfigResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import transaction.keys.AmericanRouletteKeys

class AmericanRouletteConfigViewModel2 {

    /**
     * Starts at 10, the same as defaultBet, so resetBet brings it back to its initial value.
     */
    val betFlow = MutableStateFlow(10)

    // 默认投注金额
    val defaultBet = 10

    // 投注选项
    val betOptions = intArrayOf(10, 20, 50, 100, 200, 500, 1000)

    val resultFlow = MutableStateFlow<AmericanRouletteConfigResult?>(null)

    fun fetchConfig(callback: ((AmericanRouletteConfigResult) -> Unit)?) {
        GlobalScope.launchOrNullWithDefaults(Dispatchers.IO) {
            // A null from the request becomes a failed HttpResult, so both a failure and no
            // response skip the update.
            val result = requestTransaction<HttpResult>(AmericanRouletteKeys.getConfigKey()) {
                RouletteRequest2.queryAmericanRouletteCfg()
            } ?: HttpResult(false)

            if (result.isSuccess) {
                // A successful result is cast straight to AmericanRouletteConfigResult, so success
                // is expected to carry that type.
                val cfg = result.`object` as AmericanRouletteConfigResult
                // The flow is set before the callback runs, so the callback already finds cfg in
                // resultFlow.
                Dispatcher.runOnUiThread {
                    resultFlow.value = cfg
                    callback?.invoke(cfg)
                }
            }
        }
    }

    fun clear() {
    }

    fun resetBet() {
        betFlow.value = defaultBet
    }
}
