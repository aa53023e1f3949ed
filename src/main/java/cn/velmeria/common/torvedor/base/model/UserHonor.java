/*
 * Holds one user's honor data as mutable ints and longs: wealth, charm, online minutes, gift
 * charm, gender, noble level and expiry, contribution and several display flags. The copy
 * constructor and setUserHonor share one partial copy, and two boolean readers derive display
 * decisions from the int flags. A dirty flag starts true on every instance and changes only
 * through setDirty.
 */
package cn.velmeria.common.torvedor.base.model;

public class UserHonor {
    private int mUserId;
    private long mWealth;
    private int mOnlineMinutes;
    private int mCharm;
    private int mGender;
    private int mSuperAccount;
    private int mColorNameShow;
    private long mNobleExpiredDt;
    private int mContribute;
    private int mCharmGift;
    private int mForceShowLiang; //是否显示靓号,为0是不显示

    /**
     * True for each new instance, copies included; neither the constructors nor setUserHonor reset
     * it, so only setDirty changes it.
     */
    private boolean mIsDirty = true;

    private int mNoble;

    public UserHonor() {
    }

    /**
     * 复制另一对象的部分字段
     */
    public void setUserHonor(UserHonor userHonor) {
        // Copies eight fields from the argument; colour-name flag, noble level, noble expiry and
        // contribution keep this object's values, and the dirty flag is not touched. A null
        // argument throws NullPointerException on the first getter.
        this.mUserId = userHonor.getUserId();
        this.mWealth = userHonor.getWealth();
        this.mOnlineMinutes = userHonor.getOnlineMinutes();
        this.mCharm = userHonor.getCharm();
        this.mCharmGift = userHonor.getmCharmGift();
        this.mSuperAccount = userHonor.getSuperAccount();
        this.mGender = userHonor.getGender();
        this.mForceShowLiang = userHonor.getForceShowLiang();
    }

    /**
     * The new copy holds the eight fields copied by setUserHonor, zeros for the rest and a dirty
     * flag of true.
     */
    public UserHonor(UserHonor honor) {
        setUserHonor(honor);
    }

    public void setColorNameShow(int colorNameShow) {
        mColorNameShow = colorNameShow;
    }

    public boolean isColorNameShow() {
        // Only a stored 1 counts; 0, 2 or -1 all read as false.
        return mColorNameShow == 1;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setWealth(long wealth) {
        this.mWealth = wealth;
    }

    public long getWealth() {
        return mWealth;
    }

    public void setOnlineMinutes(int onlineMinutes) {
        this.mOnlineMinutes = onlineMinutes;
    }

    public int getOnlineMinutes() {
        return mOnlineMinutes;
    }

    public void setCharm(int charm) {
        this.mCharm = charm;
    }

    public int getCharm() {
        return mCharm;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public int getGender() {
        return mGender;
    }

    public void setSuperAccount(int superAccount) {
        this.mSuperAccount = superAccount;
    }

    public int getSuperAccount() {
        return mSuperAccount;
    }

    public void setNobleExpiredDt(long nobleExpiredDt) {
        this.mNobleExpiredDt = nobleExpiredDt;
    }

    public long getNobleExpiredDt() {
        return mNobleExpiredDt;
    }

    public int getNoble() {
        return mNoble;
    }

    public void setNoble(int noble) {
        this.mNoble = noble;
    }

    public int getColorNameShow() {
        return mColorNameShow;
    }

    public int getContribute() {
        return mContribute;
    }

    public void setContribute(int contribute) {
        this.mContribute = contribute;
    }

    public int getmCharmGift() {
        return mCharmGift;
    }

    public void setmCharmGift(int mCharmGift) {
        this.mCharmGift = mCharmGift;
    }

    public boolean isForceShowSupperAccount() {
        // Needs both conditions, forceShowLiang exactly 1 and any nonzero superAccount; for
        // example 1 with superAccount 0 gives false, and 2 with superAccount 8 also gives false.
        return mForceShowLiang == 1 && mSuperAccount != 0;
    }

    public int getForceShowLiang() {
        return mForceShowLiang;
    }

    public void setForceShowLiang(int mForceShowLiang) {
        this.mForceShowLiang = mForceShowLiang;
    }

    public boolean isDirty() {
        return mIsDirty;
    }

    public void setDirty(boolean dirty) {
        mIsDirty = dirty;
    }
}
