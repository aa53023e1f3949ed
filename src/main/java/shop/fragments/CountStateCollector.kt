/*
 * Maps each value from the view model's countFlow onto how the fragment's load-more indicator
 * finishes.
 */
package shop.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class CountStateCollector(private val fragment: RecordDetailsListFragment)

    : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        when (value) {
            1 -> {
                // 1 marks that no more data follows; 2 and 3 finish load-more as successful; other
                // values change nothing.
                fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            2 -> {
                fragment.binding.refreshLayout.finishLoadMore(true)
            }
            3 -> {
                fragment.binding.refreshLayout.finishLoadMore(true)
            }
        }
    }

}
