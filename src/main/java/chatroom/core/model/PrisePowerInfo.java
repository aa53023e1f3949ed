/*
 * Holds three numbers about a user: wealth level, praise received so far and the count a
 * permission needs. Any comparison between count and threshold is left to the caller, since
 * nothing here computes one. The nested PriseType class groups int codes for the kinds of power,
 * each named for what it unlocks.
 */
package chatroom.core.model;

public class PrisePowerInfo {


    /**
     * 用户财富等级 power	number	否	用户当前财富等级
     */
    private int power;
    /**
     * 当前点赞数 prise_cnt	number	否	用户当前收到点赞数
     */
    private int mPriseCount;
    /**
     * 权限开通所需人次 threshold	number	否	用户当前权限开通所需人次
     */
    private int mThreshold;

    public int getPower() {
        return power;
    }

    public int getPriseCount() {
        return mPriseCount;
    }

    public int getThreshold() {
        return mThreshold;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPriseCount(int priseCount) {
        this.mPriseCount = priseCount;
    }

    public void setThreshold(int threshold) {
        this.mThreshold = threshold;
    }

    @Override
    public String toString() {
        // Prints the count and threshold under their m-prefixed field names, e.g.
        // PrisePowerInfo{power=3, mPriseCount=10, mThreshold=20}.
        return "PrisePowerInfo{" +
                "power=" + power +
                ", mPriseCount=" + mPriseCount +
                ", mThreshold=" + mThreshold +
                '}';
    }

    /**
     * Leaves all three fields at 0.
     */
    public PrisePowerInfo(){}

    /**
     * Arguments map in order to power, praise count and threshold, with no range checks, so
     * negative values are stored as given.
     */
    public PrisePowerInfo(int power, int priseCount, int threshold) {
        this.power = power;
        this.mPriseCount = priseCount;
        this.mThreshold = threshold;
    }

    /**
     * Plain int constants rather than an enum, so any int fits where one is expected. Values run
     * from 0 to 12 without gaps. POWER_NONE is 0, the same value an unset int field holds.
     */
    public static class PriseType {
        public static final int POWER_NONE                      = 0;
        public static final int POWER_SEAT_EXPRESSION           = 1;       //头像边框
        public static final int POWER_CUSTOM_TAG                = 2;       //自定义头衔
        public static final int POWER_PRISE_ANIM                = 3;       //点赞动画
        public static final int POWER_DELIVERY                  = 4;       //入场特效\礼物特效
        public static final int POWER_ROOM_VOICE                = 5;       //房间音质
        public static final int POWER_INVITE_SPEAKER            = 6;       //房间说话状态
        public static final int POWER_HIGH_SEAT_EXPRESSION      = 7;       //VIP座驾
        public static final int POWER_DYNAMIC_BACKGROUND        = 8;       //动态背景气泡
        public static final int POWER_ROOM_NAMEPLATE            = 9;       //房间名片
        public static final int POWER_ROOM_SEAT_COUNT           = 10;      //房间麦位个数
        public static final int POWER_ROOM_BIG_ROOM             = 11;      //大型活动\录屏
        public static final int POWER_MANAGER_MORE              = 12;      //管理员多项SP
    }
}
