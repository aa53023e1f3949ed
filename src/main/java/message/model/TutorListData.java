/*
 * One row in a TutorData task list: a task id, its content text and its reward text, set and read
 * through plain accessors with no conversion or null handling.
 */
package message.model;

public class TutorListData {
    private int mTaskID;
    private String mContent;
    private String mRewardContent;

    public String getContent() {
        return mContent;
    }

    public String getRewardContent() {
        return mRewardContent;
    }

    public int getTaskID() {
        return mTaskID;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setRewardContent(String rewardContent) {
        this.mRewardContent = rewardContent;
    }

    public void setTaskID(int taskID) {
        this.mTaskID = taskID;
    }
}
