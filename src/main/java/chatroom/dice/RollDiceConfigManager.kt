/*
 * Per-instance holder for dice game settings: a fixed list of bet amounts, the selected bet in
 * betFlow (starting at 10 and reset to 10), and the last server config in configFlow.
 * loadRollDiceConfig fetches the config on the IO dispatcher, then publishes it and calls back on
 * the UI thread.
 */
package chatroom.dice

import api.web.ApiResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.SicboRequest
import chatroom.rolldice.dialog.ApiPaths
import chatroom.rolldice.model.RollDiceConfigResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow

class RollDiceConfigManager {

    /**
     * getBetOptions hands out this same array, so a caller that writes into it changes the options
     * for everyone using this instance.
     */
    private val betOptions = intArrayOf(
            10, 20, 50, 100, 200, 500, 1000,
    )

    private val betOptionsDefault = 10
    private val betFlow = MutableStateFlow(betOptionsDefault)

    private val configFlow = MutableStateFlow<RollDiceConfigResult?>(null)

    fun release() {

    }

    fun getBetOptions(): IntArray {
        return betOptions
    }

    val defaultBet get() = betOptionsDefault


    fun getBetFlow(): MutableStateFlow<Int> {
        return betFlow
    }

    fun getConfigFlow(): MutableStateFlow<RollDiceConfigResult?> {
        return configFlow
    }

    fun loadRollDiceConfig(callback: ((RollDiceConfigResult?) -> Unit)?) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val key = ApiPaths.configKey()
            val result = requestTransaction(key) {
                SicboRequest.querySicboCfg()
            } ?: ApiResult(false)
            // On failure neither configFlow nor the callback is touched, so a caller waiting on
            // the callback is never notified.
            if (result.isSuccess) {
                val config = result.`object` as RollDiceConfigResult?
                Dispatcher.runOnUiThread {
                    configFlow.value = config
                    callback?.invoke(config)
                }
            }
        }
    }

    fun resetBet() {
        betFlow.value = betOptionsDefault
    }
}
