/*
 * Fetches a family's member list with flag 0 and publishes it sorted by weekly or total combat
 * points, ascending or descending. The sort type and order are posted with the list so observers
 * know which settings produced it. While scanning the sorted list it stores the entry whose
 * memberID equals the master id in currentMember. Each call fetches again rather than re-sorting a
 * kept list, and results reach sortResult through postValue from the IO dispatcher.
 */
package family.viewmodel

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.base.manager.MasterManager
import app.coroutine.launchOrNull
import family.FamilyRequests
import family.model.FamilyMember
import family.model.FamilyMembersResponse
import family.widgets.FamilyMembersListSortLayout.SortType2
import family.widgets.ListSortView.SortOrder
import app.request.FamilyRequest

class FamilyMembersTabViewModel : ViewModel() {

    /**
     * Orders members by weekCombatPoints from lowest to highest; descending order is produced
     * later by reversing.
     */
    private class WeekCombatComparator : Comparator<FamilyMember> {
        override fun compare(left: FamilyMember, right: FamilyMember): Int {
            return compareValues(left.weekCombatPoints, right.weekCombatPoints)
        }
    }

    private class TotalCombatComparator : Comparator<FamilyMember> {
        override fun compare(left: FamilyMember, right: FamilyMember): Int {
            return compareValues(left.combatPoints, right.combatPoints)
        }
    }

    val sortResult = MutableLiveData<Triple<SortType2, SortOrder, List<FamilyMember>>?>(null)

    var currentMember: FamilyMember? = null

    fun sortMembers(familyId: Int, sortType: SortType2, sort: SortOrder) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val key = FamilyRequests.familyMembersKey(familyId, 0)
            val response = requestTransaction<FamilyMembersResponse>(
                key,
                retryAction = { retryLoad(familyId, 0) }
            )
            val list = response?.memberList
            if (!list.isNullOrEmpty()) {
                val sorted = when (sortType) {
                    // sortedWith is stable, so members with equal points keep their order from the
                    // response.
                    SortType2.WEEK -> list.sortedWith(WeekCombatComparator())
                    SortType2.TOTAL -> list.sortedWith(TotalCombatComparator())
                    else -> list
                }
                // DESC reverses the ascending list; for example, weekly points [10, 30, 20] sort
                // to [10, 20, 30] and become [30, 20, 10]. Ties therefore come out in reverse
                // response order.
                val final = if (sort == SortOrder.DESC) sorted.reversed() else sorted
                // currentMember is written on the IO thread and keeps its previous value when the
                // master id is absent from the list.
                for (item in final) {
                    if (item.memberID == MasterManager.getMasterId()) { currentMember = item; break }
                }
                sortResult.postValue(Triple(sortType, sort, final))
            } else {
                // An empty or missing list still posts the requested sort type and order, paired
                // with an empty list.
                sortResult.postValue(Triple(sortType, sort, emptyList()))
            }
        }
    }

    fun sortMembersByPair(familyId: Int, sortPair: Pair<SortType2, SortOrder>) {
        sortMembers(familyId, sortPair.first, sortPair.second)
    }

    private fun retryLoad(familyId: Int, managerFlag: Int) {
        FamilyRequest.getMyFamilyMemberList(familyId, managerFlag)
    }
}
