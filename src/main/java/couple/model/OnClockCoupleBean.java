/*
 * Mutable result of a check-in call. It holds an int canClock flag, the couple and partner IDs, a
 * long clockDT timestamp, and two increments, addAccompany and addCpValue.
 */
package couple.model;

/**
 * OnClockCoupleBean
 */
public class OnClockCoupleBean {
    /**
     * Stored as an int, not a boolean; no values are defined here, so callers decide what each one
     * means.
     */
    private int canClock;//是否可以打卡
    private long coupleID;//情侣ID
    private int otherUserID;//对象用户ID
    private long clockDT;//打卡时间戳
    private int addAccompany;
    private int addCpValue;

    /**
     * The argument order differs from the field order: canClock, addAccompany, coupleID,
     * otherUserID, clockDT, addCpValue. Swapping any two of the int arguments still compiles.
     */
    public OnClockCoupleBean(int canClock, int addAccompany,long coupleID,int otherUserID,long clockDT,int addCpValue){
        this.addAccompany = addAccompany;
        this.canClock = canClock;
        this.coupleID = coupleID;
        this.otherUserID = otherUserID;
        this.clockDT = clockDT;
        this.addCpValue = addCpValue;
    }

    public int getAddAccompany() {
        return addAccompany;
    }

    public int getAddCpValue() {
        return addCpValue;
    }

    public int getCanClock() {
        return canClock;
    }

    public long getClockDT() {
        return clockDT;
    }

    public long getCoupleID() {
        return coupleID;
    }

    public int getOtherUserID() {
        return otherUserID;
    }

    public void setAddAccompany(int addAccompany) {
        this.addAccompany = addAccompany;
    }

    public void setAddCpValue(int addCpValue) {
        this.addCpValue = addCpValue;
    }

    public void setCanClock(int canClock) {
        this.canClock = canClock;
    }

    public void setClockDT(long clockDT) {
        this.clockDT = clockDT;
    }

    public void setCoupleID(long coupleID) {
        this.coupleID = coupleID;
    }

    public void setOtherUserID(int otherUserID) {
        this.otherUserID = otherUserID;
    }

}
