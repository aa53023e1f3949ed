/*
 * Picks group members as transfer candidates by reacting to handler messages rather than by
 * returning data. A members-result message for this group fills friends2 with every member except
 * the master user. A transfer-result message posts a new Message to results, wrapped in
 * OnceHolder, that carries the code for the UI.
 */
package group.friendselect.viewmodel

import android.os.Message
import cn.velmeria.common.torvedor.base.manager.MasterManager
import app.events2.OnceHolder
import group.model.GroupMembers
import group.model.Member
import app.group.callback.GroupManager

class GroupTransferFriendSelectViewModel(groupId: Int) : FriendSelectViewModel(groupId) {

    companion object {}

    override fun loadFriends() {
        // This only drops this group from the GroupManager cache; friends2 is filled later by
        // handleMembersResult, not here.
        GroupManager.removeGroupFromCache(groupId)
    }

    /**
     * Map plus keeps the base handlers, but an inherited entry with either of these keys would be
     * replaced by the entry here.
     */
    override val handlers: Map<Int, (Message) -> Unit> = messageHandlers + mapOf<Int, (Message) -> Unit>(
        40130055 to ::handleMembersResult,
        40130070 to ::handleTransferResult
    )

    private fun handleMembersResult(message: Message) {
        if (message.arg1 == 0) {
            val groupMembers = message.obj as? GroupMembers
            groupMembers ?: return

            // Results for other groups are ignored, so friends2 keeps its earlier value.
            if (groupMembers.groupID == groupId) {
                // Every member of the group except the current user
                val friendIds = groupMembers.list.asSequence().filterNot { it.isSelfMember() }.map { it.toUserId() }.toList()
                friends2.value = friendIds
            }
        }
    }

    private fun Member.isSelfMember(): Boolean = userId == MasterManager.getMasterId()

    private fun Member.toUserId(): Int = userId

    // Maps the transfer result code to the result code posted to the UI
    private fun handleTransferResult(message: Message) {
        // Any other code posts nothing; for example, 1051002 yields a Message whose arg1 is 3.
        when (message.arg1) {
            0 -> results.value = OnceHolder<Message>(Message().apply { arg1 = 0 })
            1020061 -> results.value =
                OnceHolder<Message>(Message().apply { arg1 = 2 })
            1051002 -> results.value =
                OnceHolder<Message>(Message().apply { arg1 = 3 })
        }
    }
}
