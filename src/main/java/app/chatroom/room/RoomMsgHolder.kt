/*
 * Holds room messages in a concurrent map and exposes the first entry and whether any exist.
 */
package app.chatroom.room

import chatroom.core.model.AllRoomMsg
import java.util.concurrent.ConcurrentHashMap

class RoomMsgHolder {
    private val roomMsgs = ConcurrentHashMap<Any, AllRoomMsg>()

    fun getFirstRoomMsg(): AllRoomMsg {
        // Throws NoSuchElementException when the map is empty, so callers check hasMessages first.
        return roomMsgs.entries.first().value
    }

    fun hasMessages(): Boolean {
        return roomMsgs.isNotEmpty()
    }


}
