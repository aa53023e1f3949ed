/*
 * Carries a video server address and port, plus whether hardware encoding and decoding are in use.
 * The room debug screen receives it in a message and shows each field as text.
 */
package chatroom.debug.model;

public class RoomDebugVideoInfo {

    /**
     * Defaults to empty, so getIp returns a string if the sender never sets it.
     */
    private String ip = "";

    private int port;

    private boolean useHWEncoder;

    private boolean useHWDecoder;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public boolean isUseHWDecoder() {
        return useHWDecoder;
    }

    public boolean isUseHWEncoder() {
        return useHWEncoder;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUseHWDecoder(boolean useHWDecoder) {
        this.useHWDecoder = useHWDecoder;
    }

    public void setUseHWEncoder(boolean useHWEncoder) {
        this.useHWEncoder = useHWEncoder;
    }
}
