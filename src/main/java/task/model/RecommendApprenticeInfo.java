/*
 * Holds one recommended user's fields behind plain getters and setters, which store what they are
 * given with no checks or conversion, so the birthday stays the exact string that was set. Until a
 * setter runs, the id and gender are 0, the strings are null and the apprenticed flag is false.
 */
package task.model;

/**
 * A user recommended as an apprentice (or tutor) by /tutor/get_user_list. apprenticed is only
 * local: it is set once the master has sent this user an apprentice request.
 */
public class RecommendApprenticeInfo {

    private int mUserId;
    private int mGender;
    private String mUserName;
    private String mProvince;
    private String mSignature;
    private String mBirthday;
    private boolean mApprenticed;

    public int getUserId() {
        return mUserId;
    }

    public int getGender() {
        return mGender;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public boolean isApprenticed() {
        return mApprenticed;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    /**
     * Nothing here ties this flag to the other fields, and setting it back to false is allowed.
     */
    public void setApprenticed(boolean apprenticed) {
        this.mApprenticed = apprenticed;
    }

    @Override
    public String toString() {
        // Signature and birthday are left out, so a logged instance shows only the id, gender,
        // name, province and flag.
        return "RecommendApprenticeInfo{" +
                "mUserId=" + mUserId +
                ", mGender=" + mGender +
                ", mUserName='" + mUserName + '\'' +
                ", mProvince='" + mProvince + '\'' +
                ", mApprenticed=" + mApprenticed +
                '}';
    }
}
