/*
 * Reopens a chat room when a pending meet request is flagged on resume. onMeetResume clears
 * MeetManager.meetEnabled so the request runs once, then openRoom either re-enters the current
 * room or leaves it and joins a room built from the master user's own room info.
 */
package meet.card2

import android.app.Activity
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager
import app.chatroom.room.RoomInfoManager
import app.chatroom.room.RoomLauncher
import app.request.ChatRoomRequest
import chatroom.core.model.JoinRoom
import cn.velmeria.common.torvedor.base.manager.MasterManager
import meet.manager.MeetManager

class MeetRoomLauncher(
    private val activity: Activity
) {

    private fun buildJoinRoom(

    ): JoinRoom {
        val myRoomInfo = RoomInfoManager.getMyRoomInfo()
        val target = MasterManager.getMasterId()
        val joinRoom = JoinRoom(target, 53)
        joinRoom.relatedId = 0
        joinRoom.relatedName = ""
        joinRoom.room.name = myRoomInfo.roomName
        return joinRoom
    }

    private fun openRoom() {

        val joinRoom = buildJoinRoom()

        // Re-enter only when the master user owns an active room of type zero or four; no new
        // JoinRoom is used here.
        if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isOwnerId(MasterManager.getMasterId())
            && ChatRoomManager.isRoomTypeZeroOrFour()
        ) {
            val room = ChatRoomManager.getRoom()
            RoomLauncher.enterRoom(activity, room)
            return
        }

        // Otherwise leave any active or owned room before joining, so entry is not attempted from
        // inside another room.
        if (ChatRoomManager.isInRoomActive() || ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            ChatRoomRequest.exitChatRoom()
        }

        joinRoom.roomType = 0
        RoomEntryManager.enterRoomDirectly(activity, joinRoom)
    }

    private fun resumePendingJoin() {
        if (MeetManager.meetEnabled) {
            // The flag is cleared before openRoom so one pending request opens a room only once.
            MeetManager.meetEnabled = false
            openRoom()
        }
    }

    fun onMeetResume() {
        resumePendingJoin()
    }

}
