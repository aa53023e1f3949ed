/*
 * Fetches the family weekly box configuration and publishes it through the boxes state flow.
 * refresh passes fetchBoxes to the API as its callback. fetchBoxes reorders the returned boxes and
 * their rewards on an IO coroutine before assigning them, so collectors only see the sorted
 * result.
 */
package app.family

import kotlinx.coroutines.Dispatchers
import api.web.FamilyWeekBoxApi
import api.web.HttpResult
import family.model.FamilyBoxResult
import family.model.FamilyBoxRewardBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object FamilyBoxRepository {

    /**
     * Null when the response has no object or an empty box list; otherwise it holds the reordered
     * result.
     */
    val boxes: MutableStateFlow<FamilyBoxResult?> = MutableStateFlow(null)
    val progress: MutableStateFlow<Any?> = MutableStateFlow(null)
    val rewards: MutableStateFlow<Any?> = MutableStateFlow(null)

    fun refresh(){
        FamilyWeekBoxApi.getFamilyWeekBoxCfg(::fetchBoxes)
    }

    /**
     * Sorts the boxes by week combat points and each box's rewards by cfg id,
     * then moves the first reward with value type 2 of the first box to the front.
     */
    private fun fetchBoxes(result: HttpResult) {
        GlobalScope.launch(Dispatchers.IO) {
            val it = result.`object` as FamilyBoxResult?
            if (it == null || it.box_list.isEmpty()) {
                boxes.value = null
                return@launch
            }
            // A null box yields a null key, which sortedBy places ahead of every number; for
            // example, points 300, 100, 200 become 100, 200, 300.
            it.box_list = it.box_list.sortedBy { box -> box?.weekCombatPoints }.toMutableList()
            it.box_list.forEach { bean ->
                bean?.rewardList = bean?.rewardList?.sortedBy { item -> item?.cfg_id }?.toMutableList() ?: mutableListOf()
            }
            // If the lowest box is null, the coroutine ends without assigning, so boxes keeps its
            // previous value.
            val first = it.box_list.first() ?: return@launch
            val list = first.rewardList
            if (list.isNotEmpty()) {
                val iterator = list.iterator()
                var remindItem: FamilyBoxRewardBean? = null
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item?.value_type == 2) {
                        remindItem = item
                        break
                    }
                }
                // Only the first match moves, and the rest keep cfg order; for example, value
                // types [1, 2, 2] become [2, 1, 2].
                remindItem?.let {
                    list.remove(it)
                    list.add(0, it)
                }
            }
            boxes.value = it
        }

    }
}
