/*
 * One day's check-in record parsed from JSON. It holds a date string, whether the partner and the
 * user checked in, and the couple, peer and user IDs.
 * CoupleCalendarModel.punchDataBeans2CoupleCalendarModel consumes a list of these, splitting
 * clockDT on hyphens and mapping the two flags to a type code.
 */
package couple.model;

import org.json.JSONObject;

/**
 * PunchDataBean
 */
@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "unused"})
public class PunchDataBean {

    // Kept as a string; consumers split it on "-" into numeric year, month and day, and a
    // malformed value throws there.
    private String clockDT;
    private boolean cpClock;
    private long cpId;
    private int peerId;
    private boolean selfClock;
    private int userId;

    // optBoolean yields false for a missing key, so a record without flags counts as neither side
    // checked in and maps to TYPE_BOTH_NOT downstream. Missing numeric keys become 0.
    public static PunchDataBean json2PunchData(JSONObject data) {
        PunchDataBean bean = new PunchDataBean();
        bean.setClockDT(data.optString("clockDT"));
        bean.setCpClock(data.optBoolean("cpClock"));
        bean.setCpId(data.optLong("cpId"));
        bean.setPeerId(data.optInt("peerId"));
        bean.setSelfClock(data.optBoolean("selfClock"));
        bean.setUserId(data.optInt("userId"));
        return bean;
    }

    public String getClockDT() {
        return clockDT;
    }

    public long getCpId() {
        return cpId;
    }

    public int getPeerId() {
        return peerId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCpClock() {
        return cpClock;
    }

    public boolean isSelfClock() {
        return selfClock;
    }

    public void setClockDT(String clockDT) {
        this.clockDT = clockDT;
    }

    public void setCpClock(boolean cpClock) {
        this.cpClock = cpClock;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public void setSelfClock(boolean selfClock) {
        this.selfClock = selfClock;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
