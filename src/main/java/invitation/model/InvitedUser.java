/*
 * One user invited by the current user, parsed from JSON. For list diffing, the same user id means
 * the same item, and the same invite time means the same content.
 */
package invitation.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import diff2.DiffItem;

/**
 * 我邀请的用户
 */
public class InvitedUser implements DiffItem {

    private final int mUserId;
    private final int mInviteDt;

    public InvitedUser(int userId, int inviteDt) {
        mUserId = userId;
        mInviteDt = inviteDt;
    }

    public static InvitedUser parseFromJson(@NonNull JSONObject jsonObject) {
        // optInt gives 0 for a missing or non-numeric field, so parsing never fails on those
        // values.
        int userId = jsonObject.optInt("user_id");
        int inviteDt = jsonObject.optInt("invite_dt");
        return new InvitedUser(userId, inviteDt);
    }

    @Override
    public boolean areContentTheSame(DiffItem aItem) {
        // Compares only the invite time, so it is meant for pairs already matched by user id.
        return aItem instanceof InvitedUser
                && ((InvitedUser) aItem).getInviteDt() == mInviteDt;
    }

    @Override
    public boolean areItemTheSame(DiffItem aItem) {
        return aItem instanceof InvitedUser
                && ((InvitedUser) aItem).getUserId() == mUserId;
    }

    public int getInviteDt() {
        return mInviteDt;
    }

    public int getUserId() {
        return mUserId;
    }
}
