/*
 * Fetches a family's member list with flag 0 on the IO dispatcher and posts it to members. A null
 * response or a null or empty list posts an empty list, so members is never null. The retry action
 * re-sends the same request that the key identifies.
 */
package family.viewmodel

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import family.FamilyRequests
import family.model.FamilyMember
import family.model.FamilyMembersResponse
import app.request.FamilyRequest

class FamilyMembersViewModel : ViewModel() {

    val members = MutableLiveData<List<FamilyMember>>(emptyList())

    fun loadMembers(familyId: Int) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val key = FamilyRequests.familyMembersKey(familyId, 0)
            val response = requestTransaction<FamilyMembersResponse>(
                key,
                retryAction = { retryLoad(familyId, 0) }
            )
            val list = response?.memberList
            if (!list.isNullOrEmpty()) members.postValue(list)
            else members.postValue(emptyList())
        }
    }

    private fun retryLoad(familyId: Int, managerFlag: Int) {
        FamilyRequest.getMyFamilyMemberList(familyId, managerFlag)
    }
}
