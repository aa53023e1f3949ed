/*
 * Serializable bean describing one operation activity: its id, name, content, link, insert time
 * and two kinds of start and end values, strings and ints, plus the scenes attached to it. Each
 * getter and setter only reads or writes one field, with no checks or conversions. toString prints
 * every field except the activity content.
 */
package common.operationactivity.model;

import java.io.Serializable;
import java.util.List;

public class OperationActivityModel implements Serializable {

    private int mOperationActivityID;
    private String mActivityStartTime;
    private String mActivityEndTime;
    /**
     * The int begin and end values are stored separately from the string start and end times, and
     * nothing in this class keeps the two pairs consistent.
     */
    private int mBeginTime;
    private int mEndTime;
    private String mActivityUrl;
    private String mActivityName;
    private String mActivityContent;
    private String mInsertTime;
    /**
     * For the whole object to serialize, this list needs a Serializable implementation; SceneInfo
     * itself is Serializable.
     */
    private List<SceneInfo> mSceneInfoList;

    public String getActivityContent() {
        return mActivityContent;
    }

    public String getActivityEndTime() {
        return mActivityEndTime;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public String getActivityStartTime() {
        return mActivityStartTime;
    }

    public String getActivityUrl() {
        return mActivityUrl;
    }

    public int getBeginTime() {
        return mBeginTime;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public String getInsertTime() {
        return mInsertTime;
    }

    public int getOperationActivityID() {
        return mOperationActivityID;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this model; the
     * setter likewise keeps the list it is given.
     */
    public List<SceneInfo> getSceneInfoList() {
        return mSceneInfoList;
    }

    public void setActivityContent(String mActivityContent) {
        this.mActivityContent = mActivityContent;
    }

    public void setActivityEndTime(String mActivityEndTime) {
        this.mActivityEndTime = mActivityEndTime;
    }

    public void setActivityName(String mActivityName) {
        this.mActivityName = mActivityName;
    }

    public void setActivityStartTime(String mActivityStartTime) {
        this.mActivityStartTime = mActivityStartTime;
    }

    public void setActivityUrl(String mActivityUrl) {
        this.mActivityUrl = mActivityUrl;
    }

    public void setBeginTime(int mBeginTime) {
        this.mBeginTime = mBeginTime;
    }

    public void setEndTime(int mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setInsertTime(String mInsertTime) {
        this.mInsertTime = mInsertTime;
    }

    public void setOperationActivityID(int mOperationActivityID) {
        this.mOperationActivityID = mOperationActivityID;
    }

    public void setSceneInfoList(List<SceneInfo> mSceneInfoList) {
        this.mSceneInfoList = mSceneInfoList;
    }

    @Override
    public String toString() {
        // mActivityContent is not part of this string, so two models that differ only in content
        // print the same.
        return "OperationActivityModel{" +
                "mOperationActivityID=" + mOperationActivityID +
                ", mActivityStartTime='" + mActivityStartTime + '\'' +
                ", mActivityEndTime='" + mActivityEndTime + '\'' +
                ", mBeginTime=" + mBeginTime +
                ", mEndTime=" + mEndTime +
                ", mActivityUrl='" + mActivityUrl + '\'' +
                ", mActivityName='" + mActivityName + '\'' +
                ", mInsertTime='" + mInsertTime + '\'' +
                ", mSceneInfoList=" + mSceneInfoList +
                '}';
    }
}
