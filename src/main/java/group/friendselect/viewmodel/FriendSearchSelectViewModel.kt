/*
 * Holds the state of a friend search-and-pick screen as LiveData: candidate user ids, search
 * result ids, the chosen ids and the current query. Candidates come either straight from
 * setCandidates or from a group's member list through filterGroupMembers.
 */
package group.friendselect.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import group.model.Member
import app.group.callback.GroupManager
import search.loader.SearchHistoryManager

class FriendSearchSelectViewModel : ViewModel() {

    val searchResults = MutableLiveData<List<Int>>()
    val candidates = MutableLiveData<List<Int>>()
    val selectedFriends = MutableLiveData<List<Int>>()
    val searchContent = MutableLiveData<String>()

    private fun isMasterOrInvalid(member: Member): Boolean {
        return member.userId == MasterManager.getMasterId() || member.userId == 0
    }

    private fun toUserId(member: Member): Int {
        return member.userId
    }

    fun requestGroupMembers(groupId: Int) {
        GroupManager.removeGroupFromCache(groupId)
    }

    /**
     * An empty member list only evicts the group from GroupManager's cache and leaves candidates
     * unchanged. Otherwise the current user and id 0 are dropped, so members [master, 0, 42]
     * become [42].
     */
    fun filterGroupMembers(groupId: Int, groupMembers: List<Member>) {
        if (groupMembers.isEmpty()) {
            requestGroupMembers(groupId)
            return
        }
        val inviteFriends = groupMembers
            .filterNot(this::isMasterOrInvalid)
            .map(this::toUserId)
        candidates.value = inviteFriends
    }

    fun setCandidates(inviteFriends: List<Int>) {
        candidates.value = inviteFriends
    }

    fun setSearchContent(searchContent: String) {
        this.searchContent.value = searchContent
    }

    fun setSelectedFriends(selectFriends: List<Int>) {
        selectedFriends.value = selectFriends
    }

    /**
     * Null or empty text yields an empty list without calling SearchHistoryManager. The results
     * are published before the query text.
     */
    fun searchFriends(searchContent: String) {
        val newFriends = if (TextUtils.isEmpty(searchContent)) {
            arrayListOf()
        } else {
            SearchHistoryManager.searchFriends(searchContent).map { it.userId }
        }
        searchResults.value = newFriends
        this.searchContent.value = searchContent
    }
}
