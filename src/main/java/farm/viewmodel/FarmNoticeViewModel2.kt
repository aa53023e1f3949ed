package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import farm.model.farm.FarmEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The farm events the server pushed while the app ran (newest first, at most MAX_EVENTS).
 */
class FarmNoticeViewModel2(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    companion object {
        private const val MAX_EVENTS = 50
    }

    val eventsFlow = MutableStateFlow<List<FarmEvent>>(emptyList())

    fun onEvent(event: FarmEvent) {
        eventsFlow.value = (listOf(event) + eventsFlow.value).take(MAX_EVENTS)
    }

    override fun onReset() {
        eventsFlow.value = emptyList()
    }
}
