/*
 * Aggregates progress as a total, a current value and per-user entries. No constructor or
 * initializer sets the fields, so the user list is null until setMatchGameUserProgress runs. The
 * getter returns the same list reference that was set.
 */
package call.matchgame.model;

import java.util.List;

public class MatchGameTotalProgress {
    private int mTotalProgress;
    private int mProgress;
    private List<MatchGameUserProgress> mMatchGameUserProgress;

    public List<MatchGameUserProgress> getMatchGameUserProgress() {
        return mMatchGameUserProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getTotalProgress() {
        return mTotalProgress;
    }

    public void setMatchGameUserProgress(List<MatchGameUserProgress> matchGameUserProgress) {
        mMatchGameUserProgress = matchGameUserProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
    }
}
