/*
 * Ranks a group's last message, keyed by its group id and scored by leaveDT.
 */
package app.message.cache

import group.chat.model.GroupMessage

class GroupMessageItem(val lastMessage: GroupMessage, priority: Int) :
    RankedItem(priority, lastMessage.leaveDT.toLong()) {
    override fun getKind(): Int = lastMessage.groupId

    override fun getScore(): Long = lastMessage.leaveDT.toLong()
}
