/*
 * Extends Room with popularity and history figures (praise, consumption, online and heat peaks
 * with their times, last open time and weekly praise). copyWithProperty fills these from another
 * RoomEx after Room has copied its own fields, and toRoomInfo merges Room's fields with these into
 * a new RoomInfo.
 */
package chatroom.core.model;

public class RoomEx extends Room {
    private int mPraiseNum;
    private int mConsumeNum;
    private int mMaxOnlineNum;
    private long mMaxOnlineDT;
    private int mMaxHeatValue;
    private long mMaxHeatDT;
    private long mLastOpenDT;
    private long weekPraiseNum;

    /**
     * Room's copy runs first, so base fields are set before the eight extra fields; a null r ends
     * in an exception.
     */
    public void copyWithProperty(RoomEx r) {
        super.copyWithProperty(r);
        mPraiseNum = r.getPraiseNum();
        mConsumeNum = r.getConsumeNum();
        mMaxOnlineNum = r.getMaxOnlineNum();
        mMaxOnlineDT = r.getMaxOnlineDT();
        mMaxHeatValue = r.getMaxHeatValue();
        mMaxHeatDT = r.getMaxHeatDT();
        mLastOpenDT = r.getLastOpenDT();
        weekPraiseNum = r.getWeekPraiseNum();
    }

    public int getConsumeNum() {
        return mConsumeNum;
    }

    public long getLastOpenDT() {
        return mLastOpenDT;
    }

    /**
     * mLastOpenDT is read as epoch seconds and the elapsed age is returned: with the clock at 1000
     * s and mLastOpenDT 400, the result is 600. A value of zero or below gives 0, and a stored
     * time later than now gives a negative result.
     */
    public long getLastOpenSeconds() {
        if (mLastOpenDT > 0) {
            return System.currentTimeMillis() / 1000 - mLastOpenDT;
        }
        return 0;
    }

    public long getMaxHeatDT() {
        return mMaxHeatDT;
    }

    public int getMaxHeatValue() {
        return mMaxHeatValue;
    }

    public long getMaxOnlineDT() {
        return mMaxOnlineDT;
    }

    public int getMaxOnlineNum() {
        return mMaxOnlineNum;
    }

    public int getPraiseNum() {
        return mPraiseNum;
    }

    public long getWeekPraiseNum() {
        return weekPraiseNum;
    }

    public void setConsumeNum(int consumeNum) {
        mConsumeNum = consumeNum;
    }

    public void setLastOpenDT(long lastOpenDT) {
        mLastOpenDT = lastOpenDT;
    }

    public void setMaxHeatDT(long maxHeatDT) {
        mMaxHeatDT = maxHeatDT;
    }

    public void setMaxHeatValue(int maxHeatValue) {
        mMaxHeatValue = maxHeatValue;
    }

    public void setMaxOnlineDT(long maxOnlineDT) {
        mMaxOnlineDT = maxOnlineDT;
    }

    public void setMaxOnlineNum(int maxOnlineNum) {
        mMaxOnlineNum = maxOnlineNum;
    }

    public void setPraiseNum(int praiseNum) {
        mPraiseNum = praiseNum;
    }

    public void setWeekPraiseNum(long weekPraiseNum) {
        this.weekPraiseNum = weekPraiseNum;
    }

    /**
     * Builds a fresh RoomInfo on each call. The long id fills both owner and room id after
     * narrowing to int, which keeps only the low 32 bits, and the peak heat time is narrowed the
     * same way. Ages are computed at call time, so two calls can differ.
     */
    public RoomInfo toRoomInfo() {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setOwnerId((int) getId());
        roomInfo.setRoomId((int) getId());
        roomInfo.setRoomName(getName());
        roomInfo.setRoomIntro(getIntro());
        roomInfo.setChargeSetting(getCharge());
        roomInfo.setRoomAvatarToken(getToken());
        roomInfo.setFavoriteCount(getFavoriteNum());
        roomInfo.setLikeCount(getPraiseNum());
        roomInfo.setArea(getArea());
        roomInfo.setOpenSeconds(getCreateSeconds());
        roomInfo.setLastOpenSeconds(getLastOpenSeconds());
        roomInfo.setMaxOnline(getMaxOnlineNum());
        roomInfo.setMaxOnlineDate(getMaxOnlineDT());
        roomInfo.setMaxHeatValue(getMaxHeatValue());
        roomInfo.setMaxHeatValueDate((int) getMaxHeatDT());
        roomInfo.setRoomBgId(getBackGroundId());
        roomInfo.setWeekPraise(getWeekPraiseNum());
        return roomInfo;
    }

    public RoomEx() {

    }

    /**
     * Passes the id to Room; every figure added here stays zero until it is set or copied.
     */
    public RoomEx(long id) {
        super(id);
    }
}
