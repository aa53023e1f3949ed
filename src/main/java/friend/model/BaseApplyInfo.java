/*
 * Holds one apply record: the other user, the apply and reach times, a free-form remark, the apply
 * and read states and metadata for an attachment with its remote and local paths. The default and
 * user-id constructors set every string field to the empty string, so those getters return
 * non-null until a setter stores null. The copy constructor copies all twelve fields, sharing the
 * string references. ReadState gives the two values used for the read state.
 */
package friend.model;

public class BaseApplyInfo {

    private int mUserId;
    private String mUserName;
    private long mApplyTime;
    private long mReachTime;
    private String mRemark;
    private int mApplyState;
    private int mReadState;
    private int mAttachType;
    private int mAttachDuration;
    private String mAttachName;
    private String mRemotePath;
    private String mLocalPath;

    public BaseApplyInfo() {
        mUserName = "";
        mRemark = "";
        mAttachName = "";
        mRemotePath = "";
        mLocalPath = "";
    }

    /**
     * Chains to the default constructor so the strings also start empty.
     */
    public BaseApplyInfo(int userId) {
        this();
        mUserId = userId;
    }

    /**
     * Given null, the object keeps Java defaults: zeros and null strings, not the empty strings
     * the other constructors set.
     */
    public BaseApplyInfo(BaseApplyInfo info) {
        if (info == null) {
            return;
        }
        mUserId = info.mUserId;
        mUserName = info.mUserName;
        mApplyTime = info.mApplyTime;
        mReachTime = info.mReachTime;
        mRemark = info.mRemark;
        mApplyState = info.mApplyState;
        mReadState = info.mReadState;
        mAttachType = info.mAttachType;
        mAttachDuration = info.mAttachDuration;
        mAttachName = info.mAttachName;
        mRemotePath = info.mRemotePath;
        mLocalPath = info.mLocalPath;
    }

    public int getApplyState() {
        return mApplyState;
    }

    public long getApplyTime() {
        return mApplyTime;
    }

    public int getAttachDuration() {
        return mAttachDuration;
    }

    public String getAttachName() {
        return mAttachName;
    }

    public int getAttachType() {
        return mAttachType;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public long getReachTime() {
        return mReachTime;
    }

    public int getReadState() {
        return mReadState;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getRemotePath() {
        return mRemotePath;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setApplyState(int applyState) {
        mApplyState = applyState;
    }

    public void setApplyTime(long applyTime) {
        mApplyTime = applyTime;
    }

    public void setAttachDuration(int attachDuration) {
        mAttachDuration = attachDuration;
    }

    public void setAttachName(String attachName) {
        mAttachName = attachName;
    }

    public void setAttachType(int attachType) {
        mAttachType = attachType;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setReachTime(long reachTime) {
        mReachTime = reachTime;
    }

    public void setReadState(int readState) {
        mReadState = readState;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setRemotePath(String remotePath) {
        mRemotePath = remotePath;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * Values for mReadState.
     */
    public static class ReadState {
        public final static int UNREAD = 0;
        public final static int READ = 1;
    }
}
