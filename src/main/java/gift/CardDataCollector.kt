/*
 * Replaces the fragment's card list with each emitted list, then reloads the fragment under one
 * condition.
 */
package gift

import kotlinx.coroutines.flow.FlowCollector

class CardDataCollector(private val fragment: GiftLockerFragment) :
    FlowCollector<List<Any>> {

    override suspend fun emit(value: List<Any>) {
        collectCards(value)
    }

    private suspend fun collectCards(response: List<Any>) {
        // Clearing first means an empty emission leaves the list empty.
        fragment.cardDataList.clear()
        fragment.cardDataList.addAll(response)
        // only reload while menu 3 is the selected one
        if (fragment.menuIndex == 3) {
            fragment.reloadData()
        }
    }
}
