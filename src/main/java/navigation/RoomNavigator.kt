package navigation

import android.app.Activity
import android.content.Context

import app.chatroom.room.RoomEntryManager
import app.chatroom.room.RoomInfoManager
import app.context.AppContext
import chatroom.core.model.JoinRoom
import cn.velmeria.common.torvedor.base.manager.MasterManager

/**
 * Opens the master's own room with a chosen room type (and, for fun rooms, a scene), the way the
 * room create screens and the room type dialogs start it: a JoinRoom for the master's room goes to
 * RoomEntryManager, which leaves the current room first when needed.
 */
object RoomNavigator {
    /** Join type of a room the owner creates from the create / room type screens. */
    private const val JOIN_TYPE_CREATE = 4

    @JvmStatic
    @JvmOverloads
    fun createRoom(context: Context?, roomType: Int, sceneId: Int = 0) {
        val activity = (context as? Activity) ?: AppContext.getTopActivity() ?: return
        val masterId = MasterManager.getMasterId()
        val joinRoom = JoinRoom(masterId, JOIN_TYPE_CREATE)
        joinRoom.setRelatedName("")
        joinRoom.setRoomType(roomType)
        val room = joinRoom.getRoom()
        RoomInfoManager.getMyRoomInfo()?.let { room.setName(it.getRoomName()) }
        room.setSceneId(sceneId)
        RoomEntryManager.enterRoom(activity, joinRoom)
    }

    /** Opens the own room as a plain room of the given type. */
    @JvmStatic
    fun openRoom(context: Context?, roomType: Int) = createRoom(context, roomType, 0)

    /** Opens the own room as a fun room of the given type with its scene. */
    @JvmStatic
    fun openFunRoom(context: Context?, roomType: Int, sceneId: Int) = createRoom(context, roomType, sceneId)

    /** Starts the own room from the create screen with the type chosen there. */
    @JvmStatic
    fun startRoom(context: Context?, roomType: Int) = createRoom(context, roomType, 0)

    /** Enters the own room with the given type (from a game's reward screen). */
    @JvmStatic
    fun enterRoom(context: Context?, roomType: Int) = createRoom(context, roomType, 0)

    /** Reopens the own room as the type chosen in the change-type dialog. */
    @JvmStatic
    fun switchRoomType(context: Context?, roomType: Int) = createRoom(context, roomType, 0)
}
