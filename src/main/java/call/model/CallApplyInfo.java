/*
 * Holds one call application: its ids, arrival time, attached file's name, web and local paths,
 * state, read flag, direction and remark. It also groups the allowed int codes as constants in
 * nested classes. Plain setters and getters store and return the fields without checks.
 */
package call.model;

public class CallApplyInfo {
    /// 申请状态
    public static class ApplyState
    {
        /// 新申请
        public static final int  NEW_APPLY  = 0;
        /// 同意申请
        public static final int  APPLY_AGREE = 1;
        /// 申请失效
        public static final int APPLY_LOSE_EFFICACY = 2;

    }
    //阅读状态
    public static class ReadState {
        //已读状态
        public static final int READ  = 1;

        //未读状态
        public static final int UNREAD = 0;
    }
    //申请类型
    public static class ApplyType {
        //接收到的申请
        public static final int RECEIVE_APPLY  = 0;
        //发出的申请
        public static final int SEND_APPLY = 1;
    }

    /**
     * Both ids start at 0 until set.
     */
    private int mApplyId = 0;
    private int mBeApplyId = 0;
    private long mReachTime = 0;
    private String mFileName;
    private String mWebPath;
    /**
     * Meant to hold an ApplyState code, but any int is accepted. Its default of 0 equals
     * NEW_APPLY.
     */
    private int mApplyState;
    private int mAttachType;
    private String mLocalPath;
    private String mUserName;

    /**
     * Its default of 0 equals ReadState.UNREAD.
     */
    private int mReadState;

    //申请类型
    private int mApplyType;
    /**
     * Its default apply type of 0 equals RECEIVE_APPLY.
     */
    private String mRemark;

    /* setter */
    public void setApplyId(int mApplyId) {
        this.mApplyId = mApplyId;
    }

    public void setBeApplyId(int mBeApplyId) {
        this.mBeApplyId = mBeApplyId;
    }

    public void setReachTime(long mReachTime) {
        this.mReachTime = mReachTime;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public void setWebPath(String mWebPath) {
        this.mWebPath = mWebPath;
    }

    public void setApplyState(int mApplyState) {
        this.mApplyState = mApplyState;
    }

    public void setAttachType(int mAttachType) {
        this.mAttachType = mAttachType;
    }

    public void setLocalPath(String mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public void setReadState(int mReadState) {
        this.mReadState = mReadState;
    }
    public void setApplyType(int mApplyType) {
        this.mApplyType = mApplyType;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }
    /* getter */
    public int getApplyId() {
        return mApplyId;
    }

    public int getBeApplyId() {
        return mBeApplyId;
    }

    public long getReachTime() {
        return mReachTime;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getWebPath() {
        return mWebPath;
    }

    public int getApplyState() {
        return mApplyState;
    }

    public int getAttachType() {
        return mAttachType;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getUserName() {
        return mUserName;
    }
    public int getReadState() {
        return mReadState;
    }
    public int getApplyType() {
        return mApplyType;
    }

    public String getRemark() {
        return mRemark;
    }
    @Override
    public String toString() {
        // Lists every field except mUserName.
        return CallApplyInfo.class.getSimpleName() + ",ApplyId=" + mApplyId + ", mBeApplyId = " + mBeApplyId
                + ", mReachTime = " + mReachTime + ", mFileName = " + mFileName + ", mWebPath = "
                + mWebPath + ", mApplyState = " + mApplyState + ", mAttachType = " + mAttachType
                + ", mLocalPath = " + mLocalPath + ", mReadState = " + mReadState + ", mApplyType = " + mApplyType + ", mRemark = " + mRemark;
    }


}
