/*
 * Holds one snapshot of an approach's progress: a reason code, current and total progress, current
 * and total step, a duration, and two click flags. The reason and both step counts are fixed by
 * the constructor, while progress, total progress, duration and the flags can be changed later
 * through setters.
 */
package app.couple;

/**
 * 陪玩接近
 */

public class AccompanyApproachModel {

    private int mReason;
    private int mCurProgress;
    private int mCurStep;
    private int mTotalProgress;
    private int mTotalStep;
    private int mDuration;
    /**
     * The constructor does not set either click flag, so both start false until
     * setCanClickApproach or setClickApproach is called.
     */
    private boolean mIsCanClickApproach;
    private boolean mIsClickApproach;

    /**
     * Arguments are stored as given; nothing checks, for example, that curProgress stays within
     * totalProgress or curStep within totalStep.
     */
    public AccompanyApproachModel(int reason, int curProgress, int curStep, int totalProgress, int totalStep, int duration) {
        this.mReason = reason;
        this.mCurProgress = curProgress;
        this.mCurStep = curStep;
        this.mTotalProgress = totalProgress;
        this.mTotalStep = totalStep;
        this.mDuration = duration;
    }

    public int getCurProgress() {
        return mCurProgress;
    }

    public int getCurStep() {
        return mCurStep;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getReason() {
        return mReason;
    }

    public int getTotalProgress() {
        return mTotalProgress;
    }

    public int getTotalStep() {
        return mTotalStep;
    }

    public boolean isCanClickApproach() {
        return mIsCanClickApproach;
    }

    public boolean isClickApproach() {
        return mIsClickApproach;
    }

    public void setCanClickApproach(boolean canClickApproach) {
        mIsCanClickApproach = canClickApproach;
    }

    public void setClickApproach(boolean clickApproach) {
        mIsClickApproach = clickApproach;
    }

    public void setCurProgress(int curProgress) {
        mCurProgress = curProgress;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
    }

    @Override
    public String toString() {
        // Prints all eight fields, including both flags, so a logged snapshot shows the fixed and
        // the mutable state together.
        return "AccompanyApproachModel{" +
                "mReason=" + mReason +
                ", mCurProgress=" + mCurProgress +
                ", mCurStep=" + mCurStep +
                ", mTotalProgress=" + mTotalProgress +
                ", mTotalStep=" + mTotalStep +
                ", mDuration=" + mDuration +
                ", mIsCanClickApproach=" + mIsCanClickApproach +
                ", mIsClickApproach=" + mIsClickApproach +
                '}';
    }
}
