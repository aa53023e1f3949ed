/*
 * Holds the latest message seen in a room: who sent it, when, its text and type codes, and a few
 * sender profile values. It is a plain mutable bean. Every field starts at zero or an empty
 * string, and each setter stores its argument without checks.
 */
package chatroom.core.model;

public class RoomLatestInfo {

    // 扩展信息
    private String exInfo = "";

    // 类型
    private int mediaType = 0;

    // 消息内容
    private String msgContent = "";

    // 消息类型
    private int msgType = 0;

    // 发消息时间
    private long sendDT = 0;

    // 发消息ID
    private int senderId = 0;

    // 发消息用户名称
    private String senderName = "";

    // SMSId
    private int smsId = 0;

    // 房间Id
    private int roomId = 0;

    // 性别类型
    private int genderType = 0;

    // 生日
    private int birthday = 0;

    /**
     * Kept as a bare int. The class does not interpret it, so its encoding is whatever the code
     * that sets it uses.
     */
    public int getBirthday() {
        return birthday;
    }

    public String getExInfo() {
        return exInfo;
    }

    public int getGenderType() {
        return genderType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Returned as stored, with no unit or clock applied here. It is zero until setSendDT is
     * called.
     */
    public long getSendDT() {
        return sendDT;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * A null argument is stored as is, so getMsgContent can return null after this even though the
     * field starts empty.
     */
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSendDT(long sendDT) {
        this.sendDT = sendDT;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }
}
