/*
 * Holds a scene ID and the ID of the theme it belongs to. The one-argument constructor leaves the
 * theme ID at 0, the two-argument one sets both, and the setters change either value in place.
 */
package call.matchgame.model;

public class MatchGameSceneBean {
    private int mSceneId;
    private int mThemeId;

    public MatchGameSceneBean(int sceneId) {
        mSceneId = sceneId;
    }

    public int getSceneId() {
        return mSceneId;
    }


    public int getThemeId() {
        return mThemeId;
    }

    public void setSceneId(int sceneId) {
        this.mSceneId = sceneId;
    }

    public void setThemeId(int themeId) {
        this.mThemeId = themeId;
    }

    public MatchGameSceneBean(int sceneId, int themeId) {
        mSceneId = sceneId;
        mThemeId = themeId;
    }
}
