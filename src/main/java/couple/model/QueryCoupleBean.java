/*
 * Holds one couple's profile as returned by a couple query: the queried user and peer IDs, display
 * and background settings, counters, praise and check-in flags, CP value, experience, privilege,
 * garden unlock data and a list of ZalvonorData entries. The 22-argument constructor, the only
 * one, fills every value except priorityGarden, collapseGardenEntry and gardenName, which stay 0
 * or null until their setters run. Flags are plain ints. Only isToTieTheKnot is turned into a
 * boolean, and getCPState maps the privilege ID to a CouplePrivilegeState on each call.
 * isToTieTheKnot and cpPrivilegeID have no setters, so both keep their constructor values.
 */
package couple.model;

import chatroom.core.model.CouplePrivilegeState;

import java.util.ArrayList;

public class QueryCoupleBean {

    /**
     * Named 0/1 values for the int flags; the fields themselves are stored without checks, so any
     * other int passes through unchanged.
     */
    public static final int IS_SHOW_FALSE = 0;
    public static final int IS_SHOW_TRUE = 1;

    public static final int PUNCH_CANNOT = 0;
    public static final int PUNCH_CAN = 1;
    public static final int PRAISE_CANNOT = 0;
    public static final int PRAISE_CAN = 1;
    private long coupleID;
    private int isShow;
    /**
     * Read only through isToTieTheKnot(); there is no setter and no plain int getter for it.
     */
    private int isToTieTheKnot;//1 去结婚
    private int beQueryID;
    private int peerID;
    private String background;
    private int duration;

    private int durationDay;

    private int startDT;

    private int praiseCnt;//点赞次数
    private int canPraise;//1-能点赞 0-不能点赞
    private int canClock;//1-能打卡 0-不能打卡
    private String coupleName;
    private int fillAttendCnt;

    private int cpValue; //  CP值

    private int unlockState; // CP花园解锁状态

    private int unlockGold; // 解锁费用

    /**
     * No setter exists, so getCPState always resolves the ID given to the constructor.
     */
    private int cpPrivilegeID; //CP特权ID
    private int currentExp; //当前经验值
    private int cpIsShow;//cp是否显示
    private int zalvonorLevel;//信物等级
    private ArrayList<ZalvonorData> zalvonorList;//信物列表数据
    /**
     * Not a constructor argument; stays 0 until setPriorityGarden is called.
     */
    private int priorityGarden;//对方默认展示的花园

    public int getPriorityGarden() {
        return priorityGarden;
    }

    public void setPriorityGarden(int priorityGarden) {
        this.priorityGarden = priorityGarden;
    }

    public int getCollapseGardenEntry() {
        return collapseGardenEntry;
    }

    public void setCollapseGardenEntry(int collapseGardenEntry) {
        this.collapseGardenEntry = collapseGardenEntry;
    }

    //CP花园、嘤花园入口收起状态
    private int collapseGardenEntry;

    private String gardenName;//CP 花园名称
    public String getGardenName() {
        return gardenName;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public int getZalvonorLevel() {
        return zalvonorLevel;
    }

    public void setZalvonorLevel(int zalvonorLevel) {
        this.zalvonorLevel = zalvonorLevel;
    }

    /**
     * Returns the held list itself, so a caller can read or change the bean's entries directly; it
     * is null if null was passed in.
     */
    public ArrayList<ZalvonorData> getZalvonorList() {
        return zalvonorList;
    }

    public void setZalvonorList(ArrayList<ZalvonorData> zalvonorList) {
        this.zalvonorList = zalvonorList;
    }

    public int getCpIsShow() {
        return cpIsShow;
    }

    public void setCpIsShow(int cpIsShow) {
        this.cpIsShow = cpIsShow;
    }

    public int getCpPrivilegeID() {
        return cpPrivilegeID;
    }

    /**
     * Runs the lookup through the companion's find on every call; this class keeps no cached
     * result.
     */
    public CouplePrivilegeState getCPState() {
        return CouplePrivilegeState.Companion.find(cpPrivilegeID);
    }

    public int getCurrentExp() {
        return currentExp;
    }

    public void setCurrentExp(int currentExp) {
        this.currentExp = currentExp;
    }

    public int getCpValue() {
        return cpValue;
    }

    public void setCpValue(int cpValue) {
        this.cpValue = cpValue;
    }

    public int getUnlockState() {
        return unlockState;
    }

    public void setUnlockState(int unlockState) {
        this.unlockState = unlockState;
    }

    public int getUnlockGold() {
        return unlockGold;
    }

    public void setUnlockGold(int unlockGold) {
        this.unlockGold = unlockGold;
    }

    public int getFillAttendCnt() {
        return fillAttendCnt;
    }

    public void setFillAttendCnt(int fillAttendCnt) {
        this.fillAttendCnt = fillAttendCnt;
    }

    public String getCoupleName() {
        return coupleName;
    }

    public void setCoupleName(String coupleName) {
        this.coupleName = coupleName;
    }

    public int getCanPraise() {
        return canPraise;
    }

    public void setCanPraise(int canPraise) {
        this.canPraise = canPraise;
    }

    public int getCanClock() {
        return canClock;
    }

    public void setCanClock(int canClock) {
        this.canClock = canClock;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }


    /**
     * Arguments are stored in the given order with no checks; many neighbours are ints (beQueryID
     * and peerID, canPraise and canClock), so swapping two of them still compiles.
     */
    public QueryCoupleBean(long coupleID, int isShow, int isToTieTheKnot, int beQueryID, int peerID, String background, int duration, int durationDay, int startDT, int praiseCnt, int canPraise, int canClock,
                           String coupleName, int fillAttendCnt, int cpValue, int unlockState, int unlockGold, int cpPrivilegeID, int currentExp,int cpIsShow,
                           int zalvonorLevel, ArrayList<ZalvonorData> zalvonorList) {
        this.coupleID = coupleID;
        this.isShow = isShow;
        this.isToTieTheKnot = isToTieTheKnot;
        this.beQueryID = beQueryID;
        this.peerID = peerID;
        this.background = background;
        this.duration = duration;
        this.durationDay = durationDay;
        this.startDT = startDT;
        this.praiseCnt = praiseCnt;
        this.canPraise = canPraise;
        this.canClock = canClock;
        this.coupleName = coupleName;
        this.fillAttendCnt = fillAttendCnt;
        this.cpValue = cpValue; // CP值
        this.unlockState = unlockState;//CP花园解锁状态
        this.unlockGold = unlockGold;// 解锁费用
        this.cpPrivilegeID = cpPrivilegeID;//CP特权ID
        this.currentExp = currentExp;//CP当前经验
        this.cpIsShow = cpIsShow;
        this.zalvonorLevel = zalvonorLevel;
        // The caller's list is kept, not copied. Later changes to that list show through
        // getZalvonorList.
        this.zalvonorList = zalvonorList;

    }
    /**
     * True only when the stored value is exactly 1; 0, 2 or -1 all give false.
     */
    public boolean isToTieTheKnot() {
        return isToTieTheKnot == 1;
    }


    public long getCoupleID() {
        return coupleID;
    }

    public int getIsShow() {
        return isShow;
    }


    public int getBeQueryID() {
        return beQueryID;
    }

    public int getPeerID() {
        return peerID;
    }

    public String getBackground() {
        return background;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public int getStartDT() {
        return startDT;
    }


    public void setCoupleID(long coupleID) {
        this.coupleID = coupleID;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setBeQueryID(int beQueryID) {
        this.beQueryID = beQueryID;
    }

    public void setPeerID(int peerID) {
        this.peerID = peerID;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    public void setStartDT(int startDT) {
        this.startDT = startDT;
    }
}
