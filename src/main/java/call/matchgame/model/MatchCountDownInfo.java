/*
 * Mutable holder pairing a screen position with a countdown time value. Setters return this so
 * calls can chain, e.g. new MatchCountDownInfo(0, 0, 10).setUIx(120).setUIy(40) yields x 120, y
 * 40, countdown 10.
 */
package call.matchgame.model;

public class MatchCountDownInfo {
    private int mUIx;
    private int mUIy;
    private int mCountDownTime;

    public MatchCountDownInfo(int UIx, int UIy, int countDownTime) {
        mUIx = UIx;
        mUIy = UIy;
        mCountDownTime = countDownTime;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public int getUIx() {
        return mUIx;
    }

    public int getUIy() {
        return mUIy;
    }

    /**
     * Stores the value unchecked; zero or negative values are kept as given.
     */
    public MatchCountDownInfo setCountDownTime(int matchTime) {
        mCountDownTime = matchTime;
        return this;
    }

    public MatchCountDownInfo setUIx(int UIx) {
        this.mUIx = UIx;
        return this;
    }

    public MatchCountDownInfo setUIy(int UIy) {
        this.mUIy = UIy;
        return this;
    }

    @Override
    public String toString() {
        return "MatchCountDownInfo{" +
                "mUIx=" + mUIx +
                ", mUIy=" + mUIy +
                ", mCountDownTime=" + mCountDownTime +
                '}';
    }
}
