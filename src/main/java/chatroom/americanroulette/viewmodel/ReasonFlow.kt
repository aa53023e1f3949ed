package chatroom.americanroulette.viewmodel

import chatroom.americanroulette.model.AmericanRouletteStateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the reason code of each state result from [source]. */
internal class ReasonFlow(private val source: Flow<AmericanRouletteStateResult>) : Flow<Int> {

    /**
     * Each collector starts its own collection of [source]; this class keeps no state between
     * them.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(collector.flowCollect())
    }
}
