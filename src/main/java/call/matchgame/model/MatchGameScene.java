/*
 * Represents a scene: scene and theme IDs inherited from MatchGameSceneBean, plus a background
 * resource ID, a background URI and a space-background URI, an update time and an existence flag.
 * The constructor passes only the scene ID up, so the theme ID starts at 0. It also sets only the
 * two URIs, leaving the resource ID and update time 0 and the flag false. mSceneName has no setter
 * and stays null.
 */
package call.matchgame.model;

public class MatchGameScene extends MatchGameSceneBean {
    /*
     * 场景名称
     */
    private String mSceneName;

    /*
     *  更新时返回时间
     */
    private int mUpdDT;

    /*
     *  场景对应的背景图片resId
     */
    private int mBackgroundResId;

    /*
     *  场景对应的背景图片resUri
     */
    private String mBackgroundResUri;
    /*
     *  场景对应的背景太空图片resUri
     */
    private String mBackgroundSpaceResUri;

    private boolean mIsSceneExist;

    public MatchGameScene(int sceneId, String backgroundResUri, String backgroundSpaceResUri) {
        super(sceneId);
        mBackgroundResUri = backgroundResUri;
        mBackgroundSpaceResUri = backgroundSpaceResUri;
    }

    public int getBackgroundResId() {
        return mBackgroundResId;
    }


    public String getBackgroundResUri() {
        return mBackgroundResUri;
    }

    /**
     * Stays false until setIsSceneExist is called.
     */
    public boolean getIsSceneExist() {
        return mIsSceneExist;
    }

    public int getUpdDT() {
        return mUpdDT;
    }

    public String getbackgroundSpaceResUri() {
        return mBackgroundSpaceResUri;
    }


    public MatchGameScene setBackgroundResId(int backgroundResId) {
        this.mBackgroundResId = backgroundResId;
        return this;
    }

    public void setIsSceneExist(boolean isSceneExist) {
        this.mIsSceneExist = isSceneExist;
    }

    public MatchGameScene setUpdDT(int updDT) {
        this.mUpdDT = updDT;
        return this;
    }

    /**
     * The output omits the space-background URI and the existence flag.
     */
    @Override
    public String toString() {
        return "MatchGameScene{" +
                "mSceneId=" + getSceneId() +
                ", mThemeId=" + getThemeId() +
                ", mSceneName='" + mSceneName + '\'' +
                ", mUpdDT=" + mUpdDT +
                ", mBackgroundResId=" + mBackgroundResId +
                ", mBackgroundResUri=" + mBackgroundResUri +
                '}';
    }
}
