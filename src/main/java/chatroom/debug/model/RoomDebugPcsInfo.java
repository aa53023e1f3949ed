/*
 * Carries the PCS address and RTP port for the room debug screen. The address starts as an empty
 * string rather than null.
 */
package chatroom.debug.model;

public class RoomDebugPcsInfo {

    private int rtpPort;

    private String pcsIp = "";

    public String getPcsIp() {
        return pcsIp;
    }

    public int getRtpPort() {
        return rtpPort;
    }

    public void setPcsIp(String pcsIp) {
        this.pcsIp = pcsIp;
    }

    public void setRtpPort(int rtpPort) {
        this.rtpPort = rtpPort;
    }
}
