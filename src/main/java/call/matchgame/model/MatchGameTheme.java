/*
 * Represents a theme with an ID, a name, a weight and a list of scene IDs. The three scene-list
 * methods synchronize on the instance, so adds, clears and reads from different threads do not
 * interleave. ID, name and weight accessors are not synchronized.
 */
package call.matchgame.model;

import java.util.ArrayList;
import java.util.List;

public class MatchGameTheme {
    /*
     *  主题Id
     */
    private long mId;

    /**
     * 主题包含的场景列表
     */
    private List<Integer> mSceneList;

    /*
     *  主题名称
     */
    private String mName;

    /*
     *  主题权重
     */
    private int mWeight;

    public MatchGameTheme(long id) {
        mId = id;
        mSceneList = new ArrayList<>();
    }

    public synchronized void addScene(int scene) {
        mSceneList.add(scene);
    }

    public synchronized void clearScenes() {
        mSceneList.clear();
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate without holding it, and their
     * edits leave the theme's list unchanged.
     */
    public synchronized List<Integer> getScenes() {
        return new ArrayList<>(mSceneList);
    }

    public int getWeight() {
        return mWeight;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setWeight(int weight) {
        this.mWeight = weight;
    }

    public MatchGameTheme(long id, String name, int weight) {
        this(id);
        mName = name;
        mWeight = weight;
    }
}
