/*
 * Holds a family's member list for a management screen and rewrites it from the results of removal
 * and role-change requests. loadMembers fetches the list on the IO dispatcher with flag 1 and
 * posts it to members. showUserCard looks up a user's card and, once a card arrives, sends the
 * kick-out request. onRemoveResult and onUpdateRoleResult then derive a new list from the current
 * value of members and show a toast chosen by the result code. Every write uses postValue, so
 * observers see changes on the main thread some time after the call.
 */
package family.viewmodel

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.utils.clone
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import app.coroutine.launchOrNull
import family.FamilyRequests
import family.model.FamilyMember
import family.model.FamilyMembersResponse
import family.model.FamilyRole
import app.request.FamilyRequest
import toast.ToastUtils

class FamilyMemberManageViewModel : ViewModel() {

    val members = MutableLiveData<List<FamilyMember>>(emptyList())

    fun loadMembers(familyId: Int) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            // The key and the retry action both use flag 1, so a retry re-sends the same
            // member-list request that the key identifies.
            val key = FamilyRequests.familyMembersKey(familyId, 1)
            val response = requestTransaction<FamilyMembersResponse>(
                key,
                retryAction = { retryLoad(familyId, 1) }
            )
            val list = response?.memberList
            // A null response, a null list and an empty list all post an empty list, so observers
            // always receive a non-null value.
            if (!list.isNullOrEmpty()) members.postValue(list)
            else members.postValue(emptyList())
        }
    }

    private fun retryLoad(familyId: Int, managerFlag: Int) {
        FamilyRequest.getMyFamilyMemberList(familyId, managerFlag)
    }

    fun showUserCard(familyId: Int, userId: Int) {
        UserDisplayUtils.queryUserCardByType(userId, { card, honor ->
            onUserCardLoaded(familyId, userId, card, honor)
        }, 2)
    }

    private fun onUserCardLoaded(familyId: Int, userId: Int, card: UserCard?, honor: UserHonor?) {
        // No removal is requested when the card lookup yields no card.
        card ?: return
        // A null user name is sent as an empty string rather than stopping the request.
        val userName = card.userName ?: ""
        FamilyRequests.kickOutMember(familyId, userId, userName) { result -> onRemoveResult(result) }
    }

    private fun onRemoveResult(result: HttpResult) {
        // Success needs both a success flag and a non-null member, because that member's id is
        // what gets removed from the list.
        val member = result.getObject() as FamilyMember?
        if (result.isSuccess && member != null) {
            val current = members.value
            if (!current.isNullOrEmpty()) {
                // Drops every entry with the removed memberID; for example, ids [3, 5, 7] with 5
                // removed post [3, 7]. A null or empty current list posts nothing, but the success
                // toast still shows.
                members.postValue(current.filter { it.memberID != member.memberID })
            }
            ToastUtils.showResourceDefault(R.string.vst_string_moment_action_success)
        } else when (result.code) {
            1020040 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_family_battle_cannot_operation)
            }
            else -> ToastUtils.showResourceDefault(R.string.operation_failure)
        }
    }

    fun setMemberRole(familyId: Int, userId: Int, role: FamilyRole) {
        // The callback value is cast to a pair of result code and updated member, which
        // onUpdateRoleResult reads.
        FamilyRequests.setFamilyRole(familyId, userId, role) { p -> onUpdateRoleResult(p as Pair<Int, FamilyMember?>?) }
    }

    private fun onUpdateRoleResult(p: Pair<Int, FamilyMember?>?) {
        val code = p?.first
        val member = p?.second
        // A null pair gives a null code, which falls to the generic failure toast.
        when (code) {
            0 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_moment_action_success)
                if (member != null) {
                    val current = members.value
                    if (!current.isNullOrEmpty()) {
                        // members whose copy cannot be made are kept unchanged
                        val result = current.map {
                            if (it.memberID == member.memberID) {
                                // Only entries with the matching memberID get the new role; every
                                // other entry stays the same object in the new list.
                                clone(it)?.apply { role = member.role } ?: it
                            } else it
                        }
                        members.postValue(result)
                    }
                }
            }
            // Code 1051001 shows the manager limit tip instead of the generic failure.
            1051001 -> ToastUtils.showResourceDefault(R.string.vst_string_family_manager_limit_tip)
            1020040 -> ToastUtils.showResourceDefault(R.string.vst_string_family_battle_cannot_operation)
            else -> ToastUtils.showResourceDefault(R.string.operation_failure)
        }
    }
}
