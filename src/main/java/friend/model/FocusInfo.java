/*
 * Follower record with an extra focus flag; equality still compares only the user id.
 */
package friend.model;

public class FocusInfo extends FollowerInfo {
    boolean mIsFocus;

    public FocusInfo(int userId, boolean isRemind, long insertDt, boolean isFocus) {
        super(userId, isRemind, insertDt);
        mIsFocus = isFocus;
    }

    public boolean isFocus() {
        return mIsFocus;
    }

    public void setFocus(boolean focus) {
        mIsFocus = focus;
    }

}
