/*
 * Fetches the group by its id and has the chat presenter refresh the header's right side with it.
 */
package group.chat.group.presenter

import app.group.callback.GroupManager

class GroupRefresher(private val groupId: Int, private val gcpn: GroupChatPresenterNew) {

    suspend fun refresh() {
        val group = GroupManager.getGroup(groupId)
        gcpn.refreshHeaderRight(group)
    }
}
