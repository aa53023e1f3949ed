/*
 * Serializable bean for one scene attached to an activity, holding an activity id, a scene id, a
 * name and an insert time. The accessors only read and write these fields, and toString prints all
 * four, which lets a scene list nested in OperationActivityModel appear in full in that model's
 * string.
 */
package common.operationactivity.model;

import java.io.Serializable;

public class SceneInfo  implements Serializable {
    /**
     * Nothing in this class checks that this id matches the OperationActivityModel whose list
     * holds the scene.
     */
    private int mActivityId;
    private int mSceneId;
    private String mSceneName;
    private String mInsertTime;

    public int getActivityId() {
        return mActivityId;
    }

    public String getInsertTime() {
        return mInsertTime;
    }

    public int getSceneId() {
        return mSceneId;
    }

    public String getSceneName() {
        return mSceneName;
    }

    public void setActivityId(int mActivityId) {
        this.mActivityId = mActivityId;
    }

    public void setInsertTime(String mInsertTime) {
        this.mInsertTime = mInsertTime;
    }

    public void setSceneId(int mSceneId) {
        this.mSceneId = mSceneId;
    }

    public void setSceneName(String mSceneName) {
        this.mSceneName = mSceneName;
    }

    @Override
    public String toString() {
        return "SceneInfo{" +
                "mActivityId=" + mActivityId +
                ", mSceneId=" + mSceneId +
                ", mSceneName='" + mSceneName + '\'' +
                ", mInsertTime='" + mInsertTime + '\'' +
                '}';
    }
}
