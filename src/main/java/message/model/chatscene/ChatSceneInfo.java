/*
 * Plain data holder for one chat scene: where to fetch it, its preview image and label, a local
 * identifier, download state and progress, scene type, SVGA animation details, a token, a weight,
 * a background-music flag and a force-update flag. Fields are set by a constructor or a setter and
 * read back by getters. Nothing validates or derives values, so the int codes below are
 * conventions only, and toString is the one method with logic.
 */
package message.model.chatscene;

/**
 * 场景消息
 */
public class ChatSceneInfo {
    /**
     * Values for mDownloaded; setDownloaded and the six-argument constructor store any int, so
     * keeping to 0 to 2 is up to callers.
     */
    public static final int SCENE_DOWNLOAD_TYPE_NONE = 0;                              // 未下载状态
    public static final int SCENE_DOWNLOAD_TYPE_COMPLETE = 1;                          // 下载完成状态
    public static final int SCENE_DOWNLOAD_TYPE_ING = 2;                                // 下载中状态

    /**
     * Values for mType; SCENE_TYPE_NONE (0) is also what mType holds after the four-argument or
     * no-argument constructor.
     */
    public static final int SCENE_TYPE_NONE = 0;                                        // 无效类型
    public static final int SCENE_TYPE_NORMAL = 1;                                      // 普通类型
    public static final int SCENE_TYPE_CP = 2;                                          // 情侣类型

    /**
     * Holds only the two codes stored in mHaveBgMusic; the class has no instances or behaviour.
     */
    public static class BgMusic {
        public static final int HAVE_NOT_BG_MUSIC = 0;                      // 没有背景音乐
        public static final int HAVE_BG_MUSIC = 1;                          // 有背景音乐
    }

    /**
     * Marker annotation with no members, retention or target declared, so it documents that an int
     * is a BgMusic code without restricting the value.
     */
    public @interface BgMusicState {
    }

    private int mId;
    private String mUrl;
    private String mImgUrl;
    private String mText;
    private String mLocalName;       //场景本地标示
    private int mDownloaded;       //下载状态 0：未下载，1：下载完成 2:下载中
    private int mType;            //1: 普通  2: 情侣
    private int mState;
    /**
     * Stays null until setChatSceneSvgaInfo is called; no constructor sets it.
     */
    private ChatSceneSvgaInfo mChatSceneSvgaInfo;
    private int mToken;
    private int mProgress;
    private int mWeight;
    @BgMusicState
    private int mHaveBgMusic;  //是否有背景音乐 0 没有 1 有 默认 0
    /**
     * Defaults to false and changes only through setForceUpdate.
     */
    private boolean mForceUpdate;


    public ChatSceneSvgaInfo getChatSceneSvgaInfo() {
        return mChatSceneSvgaInfo;
    }

    public int getDownloaded() {
        return mDownloaded;
    }

    @BgMusicState
    public int getHaveBgMusic() {
        return mHaveBgMusic;
    }


    public int getId() {
        return mId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getLocalName() {
        return mLocalName;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getState() {
        return mState;
    }

    public String getText() {
        return mText;
    }

    public int getToken() {
        return mToken;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getWeight() {
        return mWeight;
    }

    public boolean isForceUpdate() {
        return mForceUpdate;
    }

    public void setChatSceneSvgaInfo(ChatSceneSvgaInfo chatSceneSvgaInfo) {
        this.mChatSceneSvgaInfo = chatSceneSvgaInfo;
    }

    public void setDownloaded(int downloaded) {
        this.mDownloaded = downloaded;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
    }

    public void setHaveBgMusic(@BgMusicState int haveBgMusic) {
        mHaveBgMusic = haveBgMusic;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setLocalName(String localName) {
        mLocalName = localName;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setToken(int token) {
        this.mToken = token;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    /**
     * Prints every field, delegating to ChatSceneSvgaInfo.toString for the nested info, which
     * shows as null when unset.
     */
    @Override
    public String toString() {
        return "ChatSceneInfo{" +
                "mId=" + mId +
                ", mUrl='" + mUrl + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mText='" + mText + '\'' +
                ", mDownloaded=" + mDownloaded +
                ", mType=" + mType +
                ", mLocalName='" + mLocalName + '\'' +
                ", mState=" + mState +
                ", mChatSceneSvgaInfo=" + mChatSceneSvgaInfo +
                ", mToken=" + mToken +
                ", mProgress=" + mProgress +
                ", mWeight=" + mWeight +
                ", mHaveBgMusic=" + mHaveBgMusic +
                ", mForceUpdate=" + mForceUpdate +
                '}';
    }

    /**
     * Leaves download state and type at 0, that is SCENE_DOWNLOAD_TYPE_NONE and SCENE_TYPE_NONE,
     * and every other field at its default.
     */
    public ChatSceneInfo(int id, String url, String imgUrl, String text) {
        this.mId = id;
        this.mUrl = url;
        this.mImgUrl = imgUrl;
        this.mText = text;
    }

    /**
     * isDownload is copied as a raw int into mDownloaded; for example, 2 marks the scene as
     * downloading.
     */
    public ChatSceneInfo(int id, String url, String imgUrl, String text, int isDownload, int type) {
        this.mId = id;
        this.mUrl = url;
        this.mImgUrl = imgUrl;
        this.mText = text;
        this.mDownloaded = isDownload;
        this.mType = type;
    }

    /**
     * Leaves ints at 0, strings and the SVGA info null and mForceUpdate false; callers fill it
     * through the setters.
     */
    public ChatSceneInfo() {
    }
}
