/*
 * Holds a room's PCS, RTP and stream addresses as public fields, and pairs each configured port or
 * address with the real one in use.
 */
package chatroom.debug.model;

public class RoomDebugInfo {


    public int                 rtpPort; // mp4解析端口
    public int                 realRtpPort; // 真实的rtp端口

    public int                 pcsPort; // 控制、信令端口
    public int                 realCmdPort; // 真实的控制、信令端口
    public String              pcsIp = ""; // pcs ip地址
    public String              realPcsIp = ""; // pcms连接pcs的地址，可以是ip，可以是域名。

    public String              pcmsAddr = "";  // Nginx推流地址
    public String              rtmpChannel = "";  // Rtmp直播通道号


}
