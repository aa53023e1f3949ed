/*
 * Holds one user's profile for a random call: id, name, gender, birthday, avatar state, insert
 * time, whether a voice intro exists, the callee's gold value and call state. Plain setters and
 * getters store and return the fields.
 */
package call.model;

public class RandomCallUserInfo {

    private int mUserId;
    private String mUserName;
    private int mGender;
    private int mBirthday;
    private int mAvatarState;
    /**
     * A long field, yet its setter takes an int that is widened when stored.
     */
    private long mInsertDt;
    // 是否有语音介绍
    private boolean mIsVoiceIntro;
    /*被叫方金币数值*/
    private int mCalleeGoldValue = 0;
    /*呼叫状态*/
    private int mCallState       = 0;

    /* setter */
    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setBirthday(int birthday) {
        mBirthday = birthday;
    }

    public void setAvatarState(int avatarState) {
        mAvatarState = avatarState;
    }

    /**
     * The int argument is widened to the long field, so values past the int range cannot be set
     * here.
     */
    public void setInsertDt(int insertDt) {
        mInsertDt = insertDt;
    }

    public void setIsVoiceIntro(boolean isVoiceIntro) {
        mIsVoiceIntro = isVoiceIntro;
    }

    public void setCalleeGoldValue(int calleeGoldValue) {
        mCalleeGoldValue = calleeGoldValue;
    }

    public void setCallState(int callState) {
        mCallState = callState;
    }

    /* getter */

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getGender() {
        return mGender;
    }

    public int getBirthday() {
        return mBirthday;
    }

    public int getAvatarState() {
        return mAvatarState;
    }

    public long getInsertDt() {
        return mInsertDt;
    }

    public boolean isVoiceIntro() {
        return mIsVoiceIntro;
    }

    public int getCalleeGoldValue() {
        return mCalleeGoldValue;
    }

    public int getCallState() {
        return mCallState;
    }

    /**
     * Leaves out mCallState.
     */
    @Override
    public String toString() {
        return " RandomCallUserInfo, userId:" + mUserId + " userName:" + mUserName + " gender:" + mGender
                + " birthday:" + mBirthday + " avatarState:" + mAvatarState + " insertDt:" + mInsertDt
                + " isVocieIntro:" + mIsVoiceIntro + " calleeGoldValue:" + mCalleeGoldValue;
    }
}
