/*
 * Supplies the friend list for creating a group, with group id 0 and no message handlers.
 * loadFriends drops user 10002 and keeps only the user ids.
 */
package group.friendselect.viewmodel

import android.os.Message
import app.friend.manager.FriendManager

class GroupCreateFriendSelectViewModel protected constructor() : FriendSelectViewModel(0) {

    override fun loadFriends() {
        friends2.value = FriendManager.getFriendList()
            .filterNot { it.userId == 10002 }
            .map { it.userId }
    }

    override val handlers: Map<Int, (Message) -> Unit>? = null

    companion object
}
