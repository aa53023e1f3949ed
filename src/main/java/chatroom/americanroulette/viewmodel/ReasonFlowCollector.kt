/*
 * Adapts an Int collector so ReasonFlow can feed it state results, forwarding each result
 * downstream as its reason code.
 */
package chatroom.americanroulette.viewmodel

import chatroom.americanroulette.model.AmericanRouletteStateResult
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<Int>.flowCollect() = ReasonFlowCollector(this)

internal class ReasonFlowCollector(private val downstream: FlowCollector<Int>) :
    FlowCollector<AmericanRouletteStateResult> {
    override suspend fun emit(value: AmericanRouletteStateResult) {
        downstream.emit(value.reason)
    }
}
