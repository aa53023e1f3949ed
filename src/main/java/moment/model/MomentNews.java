/*
 * Describes one moment notification, such as a like, comment, relay or reward: who sent it, the
 * content and moment it concerns, when, and whether it has been read. Equality and hash use the
 * sender id, content id, moment id and type, so the same sender acting on the same moment in the
 * same way counts as one notification. The nested Type and State classes give the values for mType
 * and mState.
 */
package moment.model;

import java.io.Serializable;

public class MomentNews implements Serializable {
    private int mUserId; //用户ID
    private String mUserName;  //用户昵称
    private int mAuthorId; //作者ID
    /**
     * Defaults to 1, which is Type.LIKE; the Type class also lists other kinds, such as 3 for
     * relay and 7 for reward.
     */
    private int mType = 1; //点赞类型 : 1,点赞 (无评论内容);2,评论(有评论内容)
    private String mContent;  //内容
    private String mExInfo; //扩展信息
    private String mContentId; //作品ID
    private String mMomentId; //动态ID
    private String mUplinkContentId; //上游作品ID，即直接上游，用于作品转发
    private long mCommitDT; //发送时间
    /**
     * Defaults to 1, State.UNREAD, so a new instance counts as unread until setState(State.READ)
     * is called.
     */
    private int mState = 1; //新消息：0:已读，1：未读

    @Override
    public boolean equals(Object o) {
        if (o instanceof MomentNews) {
            MomentNews news = (MomentNews) o;
            return mUserId == news.getUserId()
                    && mContentId.equals(news.getContentId())
                    && mMomentId.equals(news.getMomentId())
                    && this.getType() == news.getType();

        }
        return false;

    }

    @Override
    public int hashCode() {
        int result = mUserId;
        result = 31 * result + (mContentId != null ? mContentId.hashCode() : 0);
        result = 31 * result + (mMomentId != null ? mMomentId.hashCode() : 0);
        result = 31 * result + mType;
        return result;
    }

    public int getAuthorId() {
        return mAuthorId;
    }


    public long getCommitDT() {
        return mCommitDT;
    }

    public String getContent() {
        return mContent;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getExInfo() {
        return mExInfo;
    }

    public String getMomentId() {
        return mMomentId;
    }

    public int getState() {
        return mState;
    }

    public int getType() {
        return mType;
    }

    public String getUplinkContentId() {
        return mUplinkContentId;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAuthorId(int authorId) {
        mAuthorId = authorId;
    }

    public void setCommitDT(long commitDT) {
        mCommitDT = commitDT;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    public void setExInfo(String exInfo) {
        mExInfo = exInfo;
    }

    public void setMomentId(String momentId) {
        mMomentId = momentId;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUplinkContentId(String uplinkContentId) {
        mUplinkContentId = uplinkContentId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @Override
    public String toString() {
        return "MomentNews{" +
                "mUserId=" + mUserId +
                ", mUserName='" + mUserName + '\'' +
                ", mAuthorId=" + mAuthorId +
                ", mType=" + mType +
                ", mContent='" + mContent + '\'' +
                ", mExInfo='" + mExInfo + '\'' +
                ", mContentId='" + mContentId + '\'' +
                ", mMomentId='" + mMomentId + '\'' +
                ", mUplinkContentId='" + mUplinkContentId + '\'' +
                ", mCommitDT=" + mCommitDT +
                ", mState=" + mState +
                '}';
    }

    /**
     * Values for mType; they are not in value order, since COMMENT_REPLY is 6 while REWARD is 7.
     */
    public static class Type {
        public static final int LIKE = 1;
        public static final int COMMENT = 2;
        public static final int RELAY = 3;
        public static final int REWARD = 7;
        public static final int COMMENT_REPLY = 6;
        public static final int REFER = 8;
        public static final int AT_COMMENT = 9;
        public static final int COMMENT_LIKE = 10;
    }

    //状态
    public static class State {
        public static final int READ = 0;   //已读
        public static final int UNREAD = 1; //未读
    }


}
