package task.model;

/**
 * Plain mutable holder for a user's id, step, start value and remaining duration, which toString
 * prints together. The units of the two long values are not fixed here.
 */
public class RookieInfo {

    private int mUserId;
    private int mStep;
    private long mStartDT;
    /**
     * This is the only field without the m prefix, and toString prints it under that bare name.
     */
    private long leftDuration;

    public long getLeftDuration() {
        return leftDuration;
    }

    public long getStartDT() {
        return mStartDT;
    }

    public int getStep() {
        return mStep;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setLeftDuration(long leftDuration) {
        this.leftDuration = leftDuration;
    }

    public void setStartDT(long startDT) {
        this.mStartDT = startDT;
    }

    public void setStep(int step) {
        this.mStep = step;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    @Override
    public String toString() {
        return "RookieInfo{" +
                "mUserId=" + mUserId +
                ", mStep=" + mStep +
                ", mStartDT=" + mStartDT +
                ", leftDuration=" + leftDuration +
                '}';
    }
}
