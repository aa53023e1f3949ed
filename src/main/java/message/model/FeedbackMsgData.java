/*
 * Carries the sender's device and account details for a feedback message: user name, phone model,
 * OS and version, client version, phone number, grade, wealth, contribution and charm. The fields
 * are reached only through getters and setters. buildData returns null and parseData ignores its
 * input, so none of these fields pass through the build/parse path.
 */
package message.model;

/**
 * 带有信息反馈页面信息的消息体
 */

public class FeedbackMsgData extends MessageData {

    private String mUserName;
    private String mPhoneType;
    private String mPhoneOSVer;
    private int mPhoneOS;
    private int mClientVersion;
    private String mPhoneNum;
    /**
     * Levels are kept as strings, while their matching values (mGradeValue, mWealthValue) are
     * longs.
     */
    private String mGradeLevel;
    private long mGradeValue;
    private String mWealthLevel;
    private long mWealthValue;
    private int mContribute;
    private int mCharm;

    public FeedbackMsgData() {
        super(24);
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getPhoneType() {
        return mPhoneType;
    }

    public void setPhoneType(String mPhoneType) {
        this.mPhoneType = mPhoneType;
    }

    public String getPhoneOSVer() {
        return mPhoneOSVer;
    }

    public void setPhoneOSVer(String mPhoneOSVer) {
        this.mPhoneOSVer = mPhoneOSVer;
    }

    public int getPhoneOS() {
        return mPhoneOS;
    }

    public void setPhoneOS(int mPhoneOS) {
        this.mPhoneOS = mPhoneOS;
    }

    public int getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(int mClientVersion) {
        this.mClientVersion = mClientVersion;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    public String getGradeLevel() {
        return mGradeLevel;
    }

    public void setGradeLevel(String mGradeLevel) {
        this.mGradeLevel = mGradeLevel;
    }

    public long getGradeValue() {
        return mGradeValue;
    }

    public void setGradeValue(long mGradeValue) {
        this.mGradeValue = mGradeValue;
    }

    public String getWealthLevel() {
        return mWealthLevel;
    }

    public void setWealthLevel(String mWealthLevel) {
        this.mWealthLevel = mWealthLevel;
    }

    public long getWealthValue() {
        return mWealthValue;
    }

    public void setWealthValue(long mWealthValue) {
        this.mWealthValue = mWealthValue;
    }

    public int getContribute() {
        return mContribute;
    }

    public void setContribute(int mContribute) {
        this.mContribute = mContribute;
    }

    public int getCharm() {
        return mCharm;
    }

    public void setCharm(int mCharm) {
        this.mCharm = mCharm;
    }


    @Override
    public String buildData() {
        // Returns null, not an empty string, so callers that use the built text must handle null.
        return null;
    }

    @Override
    public void parseData(String messageData) {

    }

}
