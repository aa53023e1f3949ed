/*
 * Mutable record of a web task. It holds an id, title, description, task and share links, begin,
 * end and insert times as strings, and an int state. Each setter returns this so calls can be
 * chained. Equality and hash code depend only on the task id.
 */
package task.model;

public class WebTaskInfo {
    private int mTaskId;
    private String mTaskTitle;
    private String mTaskDescription;
    private String mTaskUrl;
    private String mShareUrl;
    /**
     * Begin, end and insert times are stored as unparsed strings; no date format is checked.
     */
    private String mBeginDT;
    private String mEndDT;
    private String mInsertDT;
    private int mTaskState;

    public int getTaskId() {
        return mTaskId;
    }

    public String getTaskTitle() {
        return mTaskTitle;
    }

    public String getTaskDescription() {
        return mTaskDescription;
    }

    public String getTaskUrl() {
        return mTaskUrl;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public String getBeginDT() {
        return mBeginDT;
    }

    public String getEndDT() {
        return mEndDT;
    }

    public String getInsertDT() {
        return mInsertDT;
    }

    public int getTaskState() {
        return mTaskState;
    }

    /**
     * Changing the id changes equals and hashCode, so an instance already held in a hash set or
     * map must not get a new id.
     */
    public WebTaskInfo setTaskId(int taskId) {
        mTaskId = taskId;
        return this;
    }

    public WebTaskInfo setTaskTitle(String taskTitle) {
        mTaskTitle = taskTitle;
        return this;
    }

    public WebTaskInfo setTaskDescription(String taskDescription) {
        mTaskDescription = taskDescription;
        return this;
    }

    public WebTaskInfo setTaskUrl(String taskUrl) {
        mTaskUrl = taskUrl;
        return this;
    }

    public WebTaskInfo setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
        return this;
    }

    public WebTaskInfo setBeginDT(String beginDT) {
        mBeginDT = beginDT;
        return this;
    }

    public WebTaskInfo setEndDT(String endDT) {
        mEndDT = endDT;
        return this;
    }

    public WebTaskInfo setInsertDT(String insertDT) {
        mInsertDT = insertDT;
        return this;
    }

    public WebTaskInfo setTaskState(int taskState) {
        mTaskState = taskState;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WebTaskInfo)) return false;
        WebTaskInfo info = (WebTaskInfo) obj;
        // Two tasks with the same id are equal even when title, links or state differ.
        return mTaskId == info.mTaskId;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, matching equals, which compares only ids.
        return mTaskId;
    }

    @Override
    public String toString() {
        // Lists every field and quotes the string ones; a null string prints as null inside the
        // quotes.
        return "WebTaskInfo{" +
                "mTaskId=" + mTaskId +
                ", mTaskTitle='" + mTaskTitle + '\'' +
                ", mTaskDescription='" + mTaskDescription + '\'' +
                ", mTaskUrl='" + mTaskUrl + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                ", mBeginDT='" + mBeginDT + '\'' +
                ", mEndDT='" + mEndDT + '\'' +
                ", mInsertDT='" + mInsertDT + '\'' +
                ", mTaskState=" + mTaskState +
                '}';
    }
}
