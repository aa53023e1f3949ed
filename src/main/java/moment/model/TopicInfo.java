/*
 * Serializable record of a moment topic: id, title, description, label, participant, visit and
 * moment counts, a recommend flag, an insert time string, a theme URL, a URL-validity flag and a
 * file name. Fields are plain values with getters and setters. The three-argument constructor
 * fills only title, description and id.
 */
package moment.model;

import java.io.Serializable;

/**
 * 动态话题
 */

public class TopicInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure.
     */
    private int mTopicID;

    private int mPartakeNum;

    private String mTitle;

    private String mDescription;

    private String mLabel;//话题标签

    private int mVisitNum;

    private int mMomentNum;

    private int mIsRecommend;//是否设为推荐话题

    /**
     * Kept as a string; no date parsing happens in this class.
     */
    private String mInsertDt;

    private String mThemeUrl;

    /**
     * An int flag stored and returned as is; nothing in this class reads it.
     */
    private int mIsUrlEffective;

    /**
     * Neither this field nor mIsUrlEffective appears in toString.
     */
    private String mFileName;

    /**
     * Leaves every field at its Java default: 0 for ints and null for strings.
     */
    public TopicInfo() {

    }

    /**
     * The counts and flags stay 0, and label, insert time, theme URL and file name stay null.
     */
    public TopicInfo(String topicTitle, String topicContent, int topicId) {
        this.mTitle = topicTitle;
        this.mDescription = topicContent;
        this.mTopicID = topicId;
    }


    public String getDescription() {
        return mDescription;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getInsertDt() {
        return mInsertDt;
    }

    public int getIsRecommend() {
        return mIsRecommend;
    }

    public int getIsUrlEffective() {
        return mIsUrlEffective;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getMomentNum() {
        return mMomentNum;
    }

    public int getPartakeNum() {
        return mPartakeNum;
    }

    public String getThemeUrl() {
        return mThemeUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTopicID() {
        return mTopicID;
    }

    public int getVisitNum() {
        return mVisitNum;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public void setInsertDt(String insertDt) {
        this.mInsertDt = insertDt;
    }

    /**
     * Takes any int; no range is enforced for the flag.
     */
    public void setIsRecommend(int isRecommend) {
        this.mIsRecommend = isRecommend;
    }

    public void setIsUrlEffective(int isUrlEffective) {
        this.mIsUrlEffective = isUrlEffective;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public void setMomentNum(int momentNum) {
        this.mMomentNum = momentNum;
    }

    public void setPartakeNum(int partakeNum) {
        this.mPartakeNum = partakeNum;
    }

    public void setThemeUrl(String themeUrl) {
        this.mThemeUrl = themeUrl;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTopicID(int topicID) {
        this.mTopicID = topicID;
    }

    public void setVisitNum(int visitNum) {
        this.mVisitNum = visitNum;
    }

    /**
     * Strings are wrapped in single quotes except mLabel, so an unset label prints as null and the
     * others print as 'null'.
     */
    @Override
    public String toString() {
        return "TopicInfo{" +
                "mTopicID=" + mTopicID +
                ", mTitle='" + mTitle + '\'' +
                ", mLabel=" + mLabel +
                ", mDescription='" + mDescription + '\'' +
                ", mVisitNum=" + mVisitNum +
                ", mMomentNum=" + mMomentNum +
                ", mPartakeNum=" + mPartakeNum +
                ", mIsRecommend=" + mIsRecommend +
                ", mInsertDt='" + mInsertDt + '\'' +
                ", mThemeUrl='" + mThemeUrl + '\'' +
                '}';
    }
}
