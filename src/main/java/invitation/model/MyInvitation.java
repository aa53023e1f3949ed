/*
 * The current user's invitation summary: counts and rewards for registrations and recharges, plus
 * the users that were invited.
 */
package invitation.model;

import java.util.ArrayList;
import java.util.List;

public class MyInvitation {
    private final int rechargeCount, rechargeReward, regCount, regReward;
    private final List<InvitedUser> mInvitedUsers = new ArrayList<>();

    public MyInvitation(int rechargeCount, int rechargeReward, int regCount, int regReward) {
        this.rechargeCount = rechargeCount;
        this.rechargeReward = rechargeReward;
        this.regCount = regCount;
        this.regReward = regReward;
    }

    public void addInvitedUser(InvitedUser invitedUser) {
        // Appends without checking for duplicates, so the same user added twice appears twice.
        mInvitedUsers.add(invitedUser);
    }

    public List<InvitedUser> getInvitedUsers() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(mInvitedUsers);
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public int getRechargeReward() {
        return rechargeReward;
    }

    public int getRegCount() {
        return regCount;
    }

    public int getRegReward() {
        return regReward;
    }
}
