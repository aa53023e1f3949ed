/*
 * Builds the friend list for family invites on a background thread, posts it to friendsLive, and
 * answers invite-state queries through the family friend repository. refresh schedules one shared
 * Runnable. Each run rebuilds the list from scratch: Xing friends from FriendManager come first,
 * then the sorted friends who are not the current user, not id 10002 and not Xing friends.
 */
package family.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.family.FamilyFriendRepository
import app.friend.manager.FriendManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.clone

class FamilyFriendViewModel : ViewModel() {

    val friendsLive = MutableLiveData<List<Friend>>(emptyList())
    private val requestedIds = arrayListOf<Int>()

    private val refreshTask by lazy { createRefreshTask(this@FamilyFriendViewModel) }

    private fun createRefreshTask(viewModel: FamilyFriendViewModel): Runnable =
        Runnable {
            refreshFriends(viewModel)
        }

    private fun refreshFriends(viewModel: FamilyFriendViewModel) {
        val newList = mutableListOf<Friend>()
        newList.addAll(FriendManager.getXingFriends())
        newList.addAll(viewModel.loadFriends())
        // The list is built off the main thread, so it is posted with postValue rather than set.
        viewModel.friendsLive.postValue(newList)
    }

    private fun loadFriends(): List<Friend> {
        val list = mutableListOf<Friend>()
        val friends = FriendManager.getSortedFriends(false)
        for (friendInfo in friends) {
            if (friendInfo.userId != MasterManager.getMasterId() &&
                friendInfo.userId != 10002 &&
                friendInfo.isXingFriend != 1
            ) {
                val friend = clone(friendInfo)
                // A friend whose clone comes back null is left out of the list.
                if (friend != null) list.add(friend)
            }
        }
        return list
    }
    fun queryFriendState(friendID: Int): InviteStatus {
        // Only the first query for a friend passes true to getOrFetchRecord, and later queries
        // pass false. requestedIds gains one entry on every call, repeats included.
        val isQueried = requestedIds.contains(friendID)
        requestedIds.add(friendID)
        val record = FamilyFriendRepository.getOrFetchRecord(friendID, !isQueried)
        return record?.getFriendState() ?: InviteStatus.NONE
    }

    fun refresh() {
        Dispatcher.runOnCommonThread(refreshTask)
    }

}
