/*
 * Holds one snapshot of the user's sign-in state as plain fields. SignInPlugin and SignInDaysView
 * read it through SignInManager to choose the button state and draw the progress bar.
 */
package cn.velmeria.signin.model;

import androidx.annotation.NonNull;

public class SignInInfo {

    private int mLastSignDT;


    private int mRewardCount;
    private int mAttendDays;
    /**
     * Elsewhere this is read as a state code. 0 means signed in today, and 1 means not yet signed
     * with nothing to make up. A larger value N puts N - 1 makeup days on the button.
     */
    private int mReplenishSignCount;


    public int getAttendDays() {
        return mAttendDays;
    }

    public int getLastSignDT() {
        return mLastSignDT;
    }

    public int getReplenishSignCount() {
        return mReplenishSignCount;
    }

    public int getRewardCount() {
        return mRewardCount;
    }

    public void setAttendDays(int attendDays) {
        mAttendDays = attendDays;
    }

    public void setLastSignDT(int lastSignDT) {
        mLastSignDT = lastSignDT;
    }

    public void setReplenishSignCount(int replenishSignCount) {
        mReplenishSignCount = replenishSignCount;
    }

    public void setRewardCount(int rewardCount) {
        mRewardCount = rewardCount;
    }



    @Override
    public @NonNull String toString() {
        return "SignInInfo{" +
                "mLastSignDT=" + mLastSignDT +
                "mRewardCount=" + mRewardCount +
                ", mAttendDays=" + mAttendDays +
                ", mReplenishSignCount=" + mReplenishSignCount +
                '}';
    }
}
