/*
 * Mutable record of one visit. The two user ids and the visit time are set in the constructor.
 * Duration, gender and the two obj fields are set afterwards and default to 0 or null. The setters
 * for the ids and the visit time return this so calls can be chained.
 */
package profile.model;

public class VisitorInfo {

    private int mUserId;
    private int mPeerId;
    private long mVisitDT;

    private int mDuration;//访问时长
    private int mGender;//性别
    private String obj;
    private long obj2;

    public VisitorInfo(final int mUserId, final int mPeerId, final long mVisitDT) {
        this.mUserId = mUserId;
        this.mPeerId = mPeerId;
        this.mVisitDT = mVisitDT;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getGender() {
        return mGender;
    }

    public String getObj() {
        return obj;
    }

    public long getObj2() {
        return obj2;
    }

    public int getPeerId() {
        return mPeerId;
    }

    public int getUserId() {
        return mUserId;
    }

    public long getVisitDT() {
        return mVisitDT;
    }

    public void setDuration(final int mDuration) {
        this.mDuration = mDuration;
    }

    public void setGender(final int mGender) {
        this.mGender = mGender;
    }

    public void setObj(final String obj) {
        this.obj = obj;
    }

    public void setObj2(final long obj2) {
        this.obj2 = obj2;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VisitorInfo setPeerId(final int mPeerId) {
        this.mPeerId = mPeerId;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VisitorInfo setUserId(final int mUserId) {
        this.mUserId = mUserId;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VisitorInfo setVisitDT(final long mVisitDT) {
        this.mVisitDT = mVisitDT;
        return this;
    }

    @Override
    public String toString() {
        // Includes only the two ids and the visit time, with the time wrapped in single quotes.
        // Duration, gender and the obj fields do not appear in the output.
        return "VisitorInfo{" +
                "mUserId=" + mUserId +
                ", mPeerId=" + mPeerId +
                ", mVisitDT='" + mVisitDT + '\'' +
                '}';
    }
}
