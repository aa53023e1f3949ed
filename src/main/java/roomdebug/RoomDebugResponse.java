package roomdebug;

/**
 * Receives the media server the room connection is using, as the native layer reports it.
 */
public interface RoomDebugResponse {

    void onDebugInfo(String pcsIp, int pcsPort, int rtpPort);
}
