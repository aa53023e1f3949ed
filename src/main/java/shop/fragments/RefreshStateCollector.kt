/*
 * Ends the fragment's pull-to-refresh as successful when the loading flow emits true.
 */
package shop.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshStateCollector(private val fragment: RecordDetailsListFragment)

    : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) fragment.binding.refreshLayout.finishRefresh(true)
    }

}
