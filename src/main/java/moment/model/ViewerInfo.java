/*
 * Serializable record of one viewer, holding a user id, mViewDT and an avatar URL; only getters
 * are exposed, so the constructor fixes all three values.
 */
package moment.model;

import java.io.Serializable;

public class ViewerInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    int mUserId;
    long mViewDT;
    String mUserAvatarUrl;

    public ViewerInfo(int mUserId, long mViewDT, String mUserAvatarUrl) {
        this.mUserId = mUserId;
        this.mViewDT = mViewDT;
        this.mUserAvatarUrl = mUserAvatarUrl;
    }

    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    public int getUserId() {
        return mUserId;
    }

    public long getViewDT() {
        return mViewDT;
    }

    @Override
    public String toString() {
        // The avatar URL is left out of the string form, which shows only the user id and mViewDT.
        return "ViewerInfo{" +
                "mUserId=" + mUserId +
                ", mViewDT=" + mViewDT +
                '}';
    }
}
