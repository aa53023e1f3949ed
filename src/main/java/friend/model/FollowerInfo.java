/*
 * Follower record of user id, remind flag and insert time, with a factory that reads those three
 * values from JSON.
 */
package friend.model;

import org.json.JSONObject;

public class FollowerInfo {
    int mUserId;
    boolean mIsRemind;
    long mInsertDt;

    public FollowerInfo(int userId, boolean isRemind, long insertDt) {
        this.mUserId = userId;
        this.mIsRemind = isRemind;
        this.mInsertDt = insertDt;
    }

    /**
     * Missing keys read as 0. The remind flag is true only when "_isRemind" is exactly 1, so 2 or
     * a missing key gives false.
     */
    public static FollowerInfo getFollowerFromJson(JSONObject object) {
        int id = object.optInt("_peerID");
        boolean isRemind = object.optInt("_isRemind") == 1;
        long insertDt = object.optLong("_insertDT");
        return new FollowerInfo(id, isRemind, insertDt);
    }

    /**
     * Equality is by user id alone, so a FocusInfo and a FollowerInfo with the same id are equal.
     * Objects that are not FollowerInfo fall back to Object equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FollowerInfo) {
            return ((FollowerInfo) obj).getUserId() == mUserId;
        }
        return super.equals(obj);
    }

    public long getInsertDt() {
        return mInsertDt;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * The user id is the hash, which matches equals.
     */
    @Override
    public int hashCode() {
        return mUserId;
    }

    public boolean isRemind() {
        return mIsRemind;
    }

    public void setInsertDt(long insertDt) {
        this.mInsertDt = insertDt;
    }

    public void setRemind(boolean remind) {
        this.mIsRemind = remind;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }
}
