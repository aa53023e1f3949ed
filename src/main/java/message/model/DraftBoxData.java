/*
 * Holds one unsent draft for a conversation: the owner, the peer (a user or group ID), the draft
 * type, the text, its last update time, an optional quoted message and a JSON extension string.
 * The full constructor fills everything except the quote and the extension, which are set
 * afterwards through setters.
 */
package message.model;

import message.quote.MessageQuoteBean;

/**
 * 消息草稿箱
 */
public class DraftBoxData {

    /**
     * These are the draft type values stored in mDraftType; the two chat types decide whether
     * mPeerId is a user ID or a group ID.
     */
    public static final int DRAFT_TYPE_CHAT_SINGLE = 1;
    public static final int DRAFT_TYPE_CHAT_GROUP = 2;
    public static final int DRAFT_TYPE_MSG_OFFICIAL = 3;

    /**
     * 扩展数据中 是否需要 引用消息的json key
     */
    public static final String DRAFT_EXT_KEY_REFER = "refer";

    private int mUserId; //用户ID

    private int mPeerId; //草稿箱所属会话ID(如果是单聊就是对方的ID, 群聊就是群ID)

    private int mDraftType;

    private String mMsg; //消息内容

    /**
     * This is the timestamp of the last edit as supplied by the caller; the class never updates it
     * by itself.
     */
    private long mLastUpdateTime;

    private MessageQuoteBean messageQuoteBean;

    /**
     * 扩展信息（json格式）
     */
    private String mExtInfo;

    public DraftBoxData() {
    }

    public DraftBoxData(int userId, int peerId, int draftType, String msg, long lastUpdateTime) {
        mUserId = userId;
        mPeerId = peerId;
        mDraftType = draftType;
        mMsg = msg;
        mLastUpdateTime = lastUpdateTime;
    }

    /**
     * 草稿箱所属类型
     *
     * @return DRAFT_TYPE_CHAT_SINGLE：单聊;DRAFT_TYPE_CHAT_GROUP：群聊
     */
    public int getDraftType() {
        return mDraftType;
    }

    public void setDraftType(int draftType) {
        mDraftType = draftType;
    }

    public String getExtInfo() {
        return mExtInfo;
    }

    public void setExtInfo(String extInfo) {
        mExtInfo = extInfo;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public MessageQuoteBean getMessageQuoteBean() {
        return messageQuoteBean;
    }

    public void setMessageQuoteBean(MessageQuoteBean messageQuoteBean) {
        this.messageQuoteBean = messageQuoteBean;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public int getPeerId() {
        return mPeerId;
    }

    public void setPeerId(int peerId) {
        mPeerId = peerId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
