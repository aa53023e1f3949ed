/*
 * Holds one user's progress entry: a user ID, a time value and a progress value, each 0 until its
 * setter runs, with no validation.
 */
package call.matchgame.model;

public class MatchGameUserProgress {
    private int mUserId;
    private int mTime;
    private int mProgress;

    public int getProgress() {
        return mProgress;
    }

    public int getTime() {
        return mTime;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setTime(int time) {
        mTime = time;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
