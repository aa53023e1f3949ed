/*
 * Holds a user's speaking timings: the current and last forbid durations, time spent and a start
 * date. The int constants PERMIT_SPEAK and FORBID_SPEAK are the only values allowed where
 * SpeakStateDef is applied.
 */
package chatroom.core.model;

import androidx.annotation.IntDef;

public class SpeakState {

    /**
     * 允许说话
     */
    public final static int PERMIT_SPEAK = 0;

    /**
     * 禁止说话
     */
    public final static int FORBID_SPEAK = 1;

    private int mForbidDuration;
    /**
     * Starts at -1, unlike the other fields, which start at the default 0.
     */
    private int mLastForbidDuration = -1;
    private int mTimeSpent;
    private long mStartSpeakDate;

    public int getForbidDuration() {
        return mForbidDuration;
    }

    public int getLastForbidDuration() {
        return mLastForbidDuration;
    }

    public long getStartSpeakDate() {
        return mStartSpeakDate;
    }

    public int getTimeSpent() {
        return mTimeSpent;
    }

    public void setForbidDuration(int forbidDuration) {
        mForbidDuration = forbidDuration;
    }

    public void setLastForbidDuration(int lastForbidDuration) {
        this.mLastForbidDuration = lastForbidDuration;
    }

    public void setStartSpeakDate(long startSpeakDate) {
        mStartSpeakDate = startSpeakDate;
    }

    public void setTimeSpent(int timeSpent) {
        mTimeSpent = timeSpent;
    }

    @Override
    public String toString() {
        return "SpeakState{" +
                "mForbidDuration=" + mForbidDuration +
                ", mLastForbidDuration=" + mLastForbidDuration +
                ", mTimeSpent=" + mTimeSpent +
                ", mStartSpeakDate=" + mStartSpeakDate +
                '}';
    }

    /**
     * IntDef lets lint reject ints other than PERMIT_SPEAK and FORBID_SPEAK wherever this
     * annotation is applied; no field in this class carries it.
     */
    @IntDef({PERMIT_SPEAK, FORBID_SPEAK})
    public @interface SpeakStateDef {

    }

}
