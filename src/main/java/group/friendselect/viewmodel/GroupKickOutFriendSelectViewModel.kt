/*
 * Backs the kick-out screen. loadFriends evicts the group from GroupManager's cache, and a
 * member-list message for this group then fills friends2 with everyone except the current user.
 * Kick outcomes are posted to results as SUCCESS or FAILED.
 */
package group.friendselect.viewmodel

import android.os.Message
import cn.velmeria.common.torvedor.base.manager.MasterManager
import app.events2.OnceHolder
import group.model.GroupMembers
import group.model.Member
import app.group.callback.GroupManager

/**
 * 群聊-踢人

 */

class GroupKickOutFriendSelectViewModel(groupId: Int) : FriendSelectViewModel(groupId) {

    private fun handleMembersUpdate(msg: Message) {
        if (msg.arg1 == 0) {
            val groupMembers = msg.obj as? GroupMembers
            if (groupMembers != null && groupMembers.groupID == groupId) {
                friends2.value = groupMembers.list
                    .filterNot(this::isMaster)
                    .map(this::toUserId)
            }
        }
    }

    private fun isMaster(member: Member): Boolean {
        return member.userId == MasterManager.getMasterId()
    }

    private fun toUserId(member: Member): Int {
        return member.userId
    }

    /**
     * Any non-zero arg1 maps to FAILED.
     */
    private fun handleKickResult(msg: Message) {
        if (msg.arg1 == 0) {
            results.value = OnceHolder(Message().also { it.arg1 = SUCCESS })
        } else {
            results.value = OnceHolder(Message().also { it.arg1 = FAILED })
        }
    }

    override fun loadFriends() {
        GroupManager.removeGroupFromCache(groupId)
    }

    companion object {
        const val SUCCESS = 1
        const val FAILED = 2
    }

    /**
     * Adds the two kick-specific handlers to the shared ones; on a shared key, the entry on the
     * right of + wins.
     */
    override val handlers: Map<Int, (Message) -> Unit> = messageHandlers + mapOf<Int, (Message) -> Unit>(
        40130055 to { handleMembersUpdate(it) },
        40130009 to this::handleKickResult
    )

}
