/*
 * Takes each emitted locker list, pads it to whole grid rows with padToGrid, and hands the result
 * to the delegate's adapter.
 */
package backpack

import gift.model.GiftLocker
import kotlinx.coroutines.flow.FlowCollector

internal class ListCollector(private val impl: DefaultBackpackDelegateImpl) : FlowCollector<List<GiftLocker>> {
    override suspend fun emit(value: List<GiftLocker>) {
        submitList(value)
    }

    private fun submitList(value: List<GiftLocker>) {
        impl.adapter.setLockers(impl.padToGrid(value))
    }
}
