/*
 * Builds a new RoomDebugPcsInfo from each report and replaces the stored one; pcsPort is stored
 * beside it, not in the info.
 */
package roomdebug;

import chatroom.debug.model.RoomDebugPcsInfo;

/**
 * Keeps the reported media server in RoomDebugManager.
 */
public class RoomDebugResponseHandler implements RoomDebugResponse {

    @Override
    public void onDebugInfo(String pcsIp, int pcsPort, int rtpPort) {
        RoomDebugPcsInfo info = new RoomDebugPcsInfo();
        info.setPcsIp(pcsIp);
        info.setRtpPort(rtpPort);
        RoomDebugManager.setPcsInfo(info, pcsPort);
    }
}
