package roomdebug;

import chatroom.debug.model.RoomDebugPcsInfo;

/**
 * Debug state of the current room connection: the room last joined and the media server it uses,
 * kept for the room debug screens.
 */
public final class RoomDebugManager {

    private static volatile int roomId;

    private static volatile RoomDebugPcsInfo pcsInfo = new RoomDebugPcsInfo();

    private static volatile int pcsPort;

    private RoomDebugManager() {
    }

    public static void setRoomId(int roomId) {
        RoomDebugManager.roomId = roomId;
    }

    public static int getRoomId() {
        return roomId;
    }

    public static void setPcsInfo(RoomDebugPcsInfo info, int port) {
        pcsInfo = info;
        pcsPort = port;
    }

    public static RoomDebugPcsInfo getPcsInfo() {
        return pcsInfo;
    }

    public static int getPcsPort() {
        return pcsPort;
    }
}
