/*
 * Immutable pair of a user id and a channel number that supports Java serialization, with
 * equality, hashing and toString built from both fields.
 */
package rank2;

import java.io.Serializable;

public final class NewUserInviteInfo implements Serializable {
    private final int userId;
    private final int channel;

    public NewUserInviteInfo(int userId, int channel) {
        this.userId = userId;
        this.channel = channel;
    }

    public final int getChannel() {
        return this.channel;
    }

    public final int getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewUserInviteInfo)) {
            return false;
        } else {
            NewUserInviteInfo info = (NewUserInviteInfo)other;
            if (this.userId != info.userId) {
                return false;
            } else {
                return this.channel == info.channel;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals: userId 3 with channel 1 gives 3*31+1 = 94, while the
        // swapped pair 1, 3 gives 34, so field order matters.
        return this.userId * 31 + this.channel;
    }

    @Override
    public String toString() {
        return "NewUserInviteInfo(userId=" + this.userId + ", channel=" + this.channel + ")";
    }
}
