/*
 * Decides whether a room event that has not been dismissed is inside its display window now.
 */
@file:JvmName("RoomEventKt")

package chatroom.core.model.event

import app.roomevent.RoomEventManager

fun RoomEvent.checkIsShowRoomEvent(): Boolean {
    // Converted to seconds to match the event timestamps.
    val currentTimeStamp = System.currentTimeMillis() / 1000
    return !RoomEventManager.isDismissed(advId)
            && (currentTimeStamp >= beginTimestamp && currentTimeStamp < endTimestamp)
}
