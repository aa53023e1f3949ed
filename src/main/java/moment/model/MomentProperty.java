/*
 * Serializable holder of per-author values for a moment: gender, online minutes, wealth, charm, an
 * account flag, a label, a location and a birthday. Each field has a plain getter and setter with
 * no validation, and unset fields keep Java defaults, which are 0 for numbers and null for
 * strings.
 */
package moment.model;

import java.io.Serializable;

public class MomentProperty implements Serializable {

    private int mGender;

    private int mOnlineMinutes;

    /**
     * Wealth is the only long here, so it can hold values beyond the int range of the other
     * counters.
     */
    private long mWealth;

    private int mCharm;

    private int mSuperAccount;

    private String mMomentLabel;

    private String mLocation;

    /**
     * Stored as a bare int; the setter's parameter is called date, and no format conversion
     * happens here.
     */
    private int mBirthday;

    /**
     * Fixed at 1 so that serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;


    public int getGender() {
        return mGender;
    }

    public int getBirthday() {
        return mBirthday;
    }

    public int getCharm() {
        return mCharm;
    }

    public String getLocation() {
        return mLocation;
    }

    public int getSuperAccount() {
        return mSuperAccount;
    }

    public long getWealth() {
        return mWealth;
    }

    public int getOnlineMinutes() {
        return mOnlineMinutes;
    }

    public String getMomentLabel() {
        return mMomentLabel;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setBirthday(int date) {
        this.mBirthday = date;
    }

    public void setCharm(int charm) {
        this.mCharm = charm;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setSuperAccount(int superAccount) {
        this.mSuperAccount = superAccount;
    }

    public void setWealth(long wealth) {
        this.mWealth = wealth;
    }

    public void setOnlineMinutes(int onlineMinutes) {
        this.mOnlineMinutes = onlineMinutes;
    }


    public void setMomentLabel(String momentLabel) {
        this.mMomentLabel = momentLabel;
    }
}
