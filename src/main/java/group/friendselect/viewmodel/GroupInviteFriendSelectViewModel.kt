/*
 * Supplies the friend list for inviting to a group. Its group id is 0, so the shared failure
 * handlers never post, and user 10002 is left out of the list.
 */
package group.friendselect.viewmodel

import android.os.Message
import app.friend.manager.FriendManager

/**
 * 群聊-邀请群成员

 */

class GroupInviteFriendSelectViewModel protected constructor() : FriendSelectViewModel(0) {
    override val handlers: Map<Int, (Message) -> Unit>? = null


    override fun loadFriends() {
        friends2.value = FriendManager.getFriendList()
            .filterNot { it.userId == 10002 }
            .map { it.userId }
    }

    companion object

}
