/*
 * Holds the state of one group detail screen as LiveData and keeps it current from handler
 * messages and direct loads. handleMessage looks up each message's what code in handlerMap and
 * calls the matching private handler. Most handlers act only when the message's group ID matches
 * the group already in groupData, and they replace it with a modified copy. Each new groupData
 * value also recomputes the master and invite flags through MediatorLiveData sources. One-shot
 * tips go out through tipData, and the member list is filled from GroupManager's cache or a family
 * member request.
 */
package group.viewmodel

import app.analytics.UserCardManager
import cn.velmeria.pengpeng.R
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.group.callback.GroupManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.text.TextHelper
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import family.FamilyRequests
import family.model.FamilyMembersResponse
import app.friend.manager.FriendManager
import group.model.Group
import group.model.GroupChangeMasterInfo
import group.model.Member
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.request.FamilyRequest
import app.apiurl.requestTransaction
class GroupDetailViewModel : ViewModel(), Handler.Callback {
    /**
     * Maps message what codes to handlers. handleMessage ignores any code that is not a key here.
     */
    val handlerMap: Map<Int, (Message) -> Unit> = mapOf(
        40130049 to ::onGroupUpdated,
        40130075 to ::onNoticeUpdated,
        40130076 to ::onMembersReady,
        40130070 to ::onMasterIdUpdated,
        40130068 to ::onSettingUpdated,
        40130024 to ::onJoinResult,
        40130065 to ::showSilentTip,
        40130072 to ::showAlertTip,
        40130008 to ::onQuitResult,
        40130018 to ::onGroupInfoResult,
        40130071 to ::onMasterChanged,
    )
    val groupData = MutableLiveData<Group>()
    val membersData = MutableLiveData<List<Member>>()
    /**
     * Emits 0 when the current user is the group's master and 1 otherwise. It is derived from
     * groupData, so every copy written to groupData re-evaluates it.
     */
    val masterStateData: MutableLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(groupData) { group ->
            updateMasterFlag(this, group)
        }
    }
    /**
     * True unless the group's inviteState is 1 and the current user is not the master. It is
     * recomputed from each groupData value.
     */
    val inviteFlagData: MutableLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(groupData) { group ->
            updateInviteFlag(this, group)
        }
    }
    /**
     * Tips are wrapped in OnceHolder so a string resource is delivered once rather than on every
     * observer re-subscription.
     */
    val tipData = MutableLiveData<OnceHolder<Int>>()

    private fun onGroupInfoResult(msg: Message) {
        // An arg1 of 0 means success. A result for a different group is dropped while one is
        // already shown, and the first result is accepted whatever its ID.
        if (msg.arg1 == 0) {
            val group = msg.obj as Group
            if (groupData.value != null) {
                if (groupData.value?.groupID != group.groupID) {
                    return
                }
                groupData.value = group
            } else {
                groupData.value = group
            }
        } else {
            tipData.value = OnceHolder(R.string.group_info_query_err)
        }

    }

    private fun onMasterChanged(msg: Message) {
        val info = msg.obj as GroupChangeMasterInfo
        groupData.value?.let { gp ->
            if (info.groupID == gp.groupID) {
                // Writing a copy rather than mutating the Group makes the mediators see a new
                // value, so masterStateData and inviteFlagData follow the master change.
                groupData.value = groupData.value?.copy(masterID = info.newMasterID)
            }
        }
    }

    private fun onGroupUpdated(msg: Message) {
        val group = msg.obj as? Group
        group?.let { gp ->
            groupData.value?.let { old ->
                if (old.groupID == gp.groupID) {
                    // Merges only the notice, member count, master, name and permission fields,
                    // and keeps the rest of the loaded group.
                    groupData.value = groupData.value?.copy(
                        publicMsg = gp.publicMsg,
                        publicMsgUserID = gp.publicMsgUserID,
                        publicMsgDT = gp.publicMsgDT,
                        curMemberCnt = gp.curMemberCnt,
                        masterID = gp.masterID,
                        groupName = gp.groupName,
                        sendMessageState = gp.sendMessageState,
                        inviteState = gp.inviteState
                    )
                }
            }
        }
    }

    private fun onNoticeUpdated(msg: Message) {
        val groupId = msg.arg2
        // A missing or non-String obj clears the notice to an empty string rather than failing.
        val announcement = msg.obj as? String ?: ""
        groupData.value?.let {
            if (it.groupID == groupId) {
                groupData.value = groupData.value?.copy(publicMsg = announcement)
            }
        }
    }

    private fun onMembersReady(msg: Message) {
        // Here arg1 carries the group ID, unlike handlers that read it from arg2.
        loadMembers(msg.arg1)
    }

    /**
     * 获取到群主变化通知
     */
    private fun onMasterIdUpdated(msg: Message) {
        val result = msg.arg1
        val groupId = msg.arg2
        if (result != 0) {
            return
        }
        groupData.value?.let {
            if (groupId == it.groupID) {
                // The new master ID arrives boxed in obj, and it is read only after a zero result
                // and a matching group.
                groupData.value = groupData.value?.copy(masterID = msg.obj as Int)
            }
        }
    }

    private fun isSelfMember(member: Member): Boolean = member.userId == MasterManager.getMasterId()
    private fun updateMasterFlag(m: MediatorLiveData<Int>, group: Group) {
        val newVal = if (group.masterID == MasterManager.getMasterId()) 0 else 1
        val ov = m.value
        if (ov == null || ov != newVal) {
            // A group with an ID of 0 or less never sets the flag. For example, masterID 5 with
            // current user 5 and groupID 12 yields 0, which is written only if the flag is not
            // already 0.
            if (group.groupID > 0) {
                m.value = newVal
            }
        }
    }

    private fun updateInviteFlag(m: MediatorLiveData<Boolean>, group: Group) {
        // For example, with inviteState 1 and a master other than the current user, yes is false.
        // Any other inviteState gives true.
        val yes = group.inviteState != 1 || group.masterID == MasterManager.getMasterId()
        if (m.value != yes) {
            m.value = yes
        }
    }

    private fun onSettingUpdated(msg: Message) {
        // obj is cast to Int before arg1 is checked. When no group is loaded, arg2 never equals
        // null, so the handler returns early.
        val value = msg.obj as Int
        if (msg.arg1 == 0) {
            if (msg.arg2 != groupData.value?.groupID) {
                return
            }
            groupData.value = groupData.value?.copy(indisturb = value)
        }
    }

    private fun onJoinResult(msg: Message) {
        val result = msg.arg1
        val groupId = msg.arg2
        // A zero result needs a matching group, but the second code shows its tip whatever group
        // ID arrives.
        if (result == 0 && groupId == groupData.value?.groupID) {
            tipData.value = OnceHolder(R.string.frag_group_rollback_join)
        } else if (result == 1020061) {
            tipData.value = OnceHolder(R.string.errcode_60700120_not_in_group)
        }
    }

    /**
     * Shows the same kick tip as showAlertTip, keyed by arg1 as the group ID.
     */
    private fun showSilentTip(msg: Message) {
        val groupId = msg.arg1
        if (groupId == groupData.value?.groupID) {
            val holder = OnceHolder(R.string.group_member_kick_close)
            // Nobody is watching, so the tip must not pop up later
            if (!tipData.hasActiveObservers()) {
                holder.take()
            }
            tipData.value = holder
        }
    }

    private fun showAlertTip(msg: Message) {
        val groupId = msg.arg1
        if (groupId == groupData.value?.groupID) {
            val holder = OnceHolder(R.string.group_member_kick_close)
            if (!tipData.hasActiveObservers()) {
                holder.take()
            }
            tipData.value = holder
        }
    }

    /**
     * The success tip is shown only for a zero errcode on the group being displayed. Failures
     * produce no tip.
     */
    private fun onQuitResult(msg: Message) {
        val errcode = msg.arg1
        val groupId = msg.arg2
        if (errcode == 0) {
            if (groupId == groupData.value?.groupID) {
                tipData.value = OnceHolder(R.string.group_activity_leave_group_success)
            }
        }
    }

    /**
     * The request runs on the IO dispatcher and the result is posted on Main, because
     * LiveData.value may only be set on the main thread. A null response or an empty list
     * publishes an empty list.
     */
    fun loadFamilyMembers(groupId: Int) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction<FamilyMembersResponse>(
                FamilyRequests.familyMembersKey(groupId, 0),
                retryAction = { FamilyRequest.getMyFamilyMemberList(groupId, 0) }
            )
            val list = result?.memberList
            withContext(Dispatchers.Main) {
                membersData.value = if (list.isNullOrEmpty()) {
                    arrayListOf()
                } else {
                    val groupMembers = list.map {
                        // Members built here have an empty name and carry only the ID and role
                        // from the response.
                        val member = Member(it.memberID, "")
                        member.role = it.role
                        member
                    }
                    ArrayList(groupMembers)
                }
            }
        }
    }

    fun loadGroupDetail(groupId: Int) {
        // Assigning groupData here also drives both mediator flags.
        viewModelScope.launchOrNull(Dispatchers.Main) {
            val group = GroupManager.fetchGroup(groupId)
            groupData.value = group
        }
    }

    fun evictGroupCache(groupId: Int) {
        GroupManager.removeGroupFromCache(groupId)
    }

    fun loadMembers(groupId: Int) {
        // Does nothing if the cache has no entry for this group. The entry's list is copied so
        // membersData holds its own ArrayList.
        val list = GroupManager.getGroupMembersMap().get(groupId)
        if (list != null) {
            membersData.value = ArrayList(list.list)
        }
    }

    /**
     * Searches the current membersData without the current user, and returns an empty list when no
     * one else is loaded.
     */
    fun searchMembers(groupId: Int, searchWord: String): List<Member> {
        val filtered = arrayListOf<Member>()
        val list = membersData.value?.asSequence()
            ?.filterNot { isSelfMember(it) }?.toList()
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        // A digits-only word first picks at most one member by exact user ID. Digit strings too
        // long for Int throw NumberFormatException, which is caught, so the search falls through
        // to name matching.
        if (TextUtils.isDigitsOnly(searchWord)) {
            try {
                val targetId = searchWord.toInt()
                for (member in list) {
                    if (targetId == member.userId) {
                        filtered.add(member)
                        break
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        for (member in list) {
            val userName = UserCardManager.getUserName4(member.userId)
            val friendName = FriendManager.getFriendName(member.userId) ?: ""
            val nickname = GroupManager.getUserName2(groupId, member.userId) ?: ""
            // Name lookups are tried in order: friend name, then group nickname, then userName. A
            // member is kept if any one contains the word, ignoring case. For example, "ab"
            // matches a friend named "Abby" at index 0.
            var indexOfUserName = TextHelper.indexOfIgnoreCase(friendName, searchWord)
            val indexOfGroupNickname = TextHelper.indexOfIgnoreCase(nickname, searchWord)
            if (!TextHelper.isValidIndex(indexOfUserName)) {
                indexOfUserName =
                    if (TextHelper.isValidIndex(indexOfGroupNickname)) indexOfGroupNickname
                    else TextHelper.indexOfIgnoreCase(userName, searchWord)
            }
            // The membership check keeps a member already added by the ID match from appearing
            // twice.
            if (TextHelper.isValidIndex(indexOfUserName) && member !in filtered) {
                filtered.add(member)
            }
        }
        return filtered
    }

    override fun handleMessage(msg: Message): Boolean {
        val method = handlerMap[msg.what]
        method?.invoke(msg)
        // Returning false lets the Handler's own handleMessage run as well after the mapped
        // handler.
        return false
    }

    companion object
}
