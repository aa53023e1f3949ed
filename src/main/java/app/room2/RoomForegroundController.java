/*
 * Starts and stops the room foreground service with the application context from AppContext.
 */
package app.room2;

import app.context.AppContext;
import chatroom.common.service.RoomForegroundService;

public final class RoomForegroundController {
    public static final RoomForegroundController INSTANCE = new RoomForegroundController();

    private RoomForegroundController() {
    }

    public static final void startRoom(int roomType) {
        // Mask 2 sets only the audio bit, so the passed roomType is kept and the false flag is
        // replaced by true.
        startService$default(roomType, false, 2, null);
    }

    public static final void startService(int roomType, boolean isAudio) {
        RoomForegroundService.startRoomServiceWithAudio(AppContext.getApplication(), isAudio);
    }

    // Bit 1 of mask selects the default room type, bit 2 the default audio flag.
    public static void startService$default(int roomType, boolean isAudio, int mask, Object marker) {
        // Example: with mask 3 both defaults apply, giving RoomType.Room's code 0 and audio true;
        // with mask 0 both arguments pass through.
        startService((mask & 1) != 0 ? RoomType.Room.getCode() : roomType, (mask & 2) != 0 ? true : isAudio);
    }

    public static final void stopService(int roomType) {
        RoomForegroundService.stopRoomService(AppContext.getApplication());
    }
}
