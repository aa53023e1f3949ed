/*
 * The config is state that keeps the last good value. Draws are one-off events: each draw, failed
 * ones too, is emitted with its code, and a collector that joins later gets no past draws.
 */
package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import farm.model.lottery.LotteryConfig
import farm.model.lottery.LotteryResultList
import farm2.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The farm lottery: its configuration and the prizes of each draw.
 */
class LotteryViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val configFlow = MutableStateFlow<LotteryConfig?>(null)

    /** Result code and prizes of each draw. */
    val drawFlow = MutableSharedFlow<Pair<Int, LotteryResultList?>>(extraBufferCapacity = 4)

    fun onConfig(code: Int, config: LotteryConfig?) {
        if (ErrorCodes.isOk(code) && config != null) {
            configFlow.value = config
        }
    }

    fun onDraw(code: Int, results: LotteryResultList?) {
        // With no collector the draw is dropped. With collectors, up to four pending draws wait in
        // the buffer, and tryEmit drops any more and returns false.
        drawFlow.tryEmit(Pair(code, results))
    }

    override fun onReset() {
        configFlow.value = null
    }
}
