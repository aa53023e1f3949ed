/*
 * Carries one scene notification about a chat peer: the peer's name and id, the scene's id and
 * name, and a reason code. Values are fixed at construction, since every field is private and only
 * getters are exposed.
 */
package message.model.chatscene;

public class ChatSceneNotifyEntity {
    /**
     * Codes for mReason; the constructor stores the reason without checking it against these.
     */
    public static final int REASON_TYPE_SETTING = 0;
    public static final int REASON_TYPE_DEL_FRIEND = 1;
    public static final int REASON_TYPE_DEL_CP = 2;
    public static final int REASON_TYPE_ADD_BLACKlIST = 3;

    private String mPeerName;
    private int mPeerID;
    private int mSceneId;
    private int mReason;
    private String mChatSceneName;

    public ChatSceneNotifyEntity(String peerName, int peerID, int sceneId, int reason, String chatSceneName) {
        mPeerName = peerName;
        mPeerID = peerID;
        mSceneId = sceneId;
        mReason = reason;
        mChatSceneName = chatSceneName;
    }

    public String getChatSceneName() {
        return mChatSceneName;
    }

    public int getPeerID() {
        return mPeerID;
    }

    public String getPeerName() {
        return mPeerName;
    }

    public int getReason() {
        return mReason;
    }

    public int getSceneId() {
        return mSceneId;
    }
}
