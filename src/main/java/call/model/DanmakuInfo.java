/*
 * Holds one danmaku (on-screen chat) message: its content, type, sender user and seat, plus
 * message metadata such as sequence id, send time, extra info and media type. Plain setters and
 * getters store and return the fields.
 */
package call.model;

public class DanmakuInfo {

    /** 普通弹幕 */
    public static final int TYPE_NORMAL = 0;

    /** 自己的弹幕 */
    public static final int TYPE_MINE = 1;


    /** 弹幕内容 */
    private CharSequence mContent = "";
    /** 弹幕类型 */
    private int mType;
    /** 用户Id */
    private int mUserID;
    /** 座位Id */
    private int mSeatID;

    private int smsType;
    private long seqID;
    /**
     * Boxed, so it stays null until set, while seqID defaults to 0.
     */
    private Long sendDT;
    private String exInfo;
    private int mediaType;

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public CharSequence getContent() {
        return mContent;
    }

    public String getExInfo() {
        return exInfo;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getSeatID() {
        return mSeatID;
    }

    public Long getSendDT() {
        return sendDT;
    }

    public long getSeqID() {
        return seqID;
    }

    public int getType() {
        return mType;
    }

    public int getUserID() {
        return mUserID;
    }

    public void setContent(CharSequence content) {
        mContent = content;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setSeatID(int seatID) {
        mSeatID = seatID;
    }

    public void setSendDT(Long sendDT) {
        this.sendDT = sendDT;
    }

    public void setSeqID(long seqID) {
        this.seqID = seqID;
    }

    /**
     * The type should be TYPE_NORMAL or TYPE_MINE, but any int is stored.
     */
    public void setType(int type) {
        mType = type;
    }

    public void setUserID(int userID) {
        mUserID = userID;
    }
}
