package flicker

import chatroom.manager.model.RoomNoteInfo

/**
 * The note (留言) shown at the top of the current room until the user closes it or leaves the room.
 */
object RoomNoteManager {

    @Volatile
    private var noteInfo: RoomNoteInfo? = null

    @JvmStatic
    fun getNoteInfo(): RoomNoteInfo? = noteInfo

    /** The user closed the note. */
    @JvmStatic
    fun dismissNote() {
        noteInfo = null
    }

    /** The room was left or its seats were reset. */
    @JvmStatic
    fun reset() {
        noteInfo = null
    }
}
