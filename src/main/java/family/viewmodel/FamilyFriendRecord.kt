/*
 * Tracks one friend's family-invite state and the time the invite was sent, and lets an invite
 * expire after a day. Equality and hash use friendID alone, so records that differ only in state
 * count as equal.
 */
package family.viewmodel

import androidx.annotation.Keep

@Keep
data class FamilyFriendRecord(
    val friendID: Int = 0,
    var inviteState: Int = 0,
    var lastInviteTime: Long = 0L
) {
    fun getFriendState(): InviteStatus = InviteStatus.fromValue(inviteState)

    /**
     * Resets an expired invite to NONE and leaves every other state as it is.
     */
    fun onInitState() {
        if (isCanInviteAgain()) {
            inviteState = InviteStatus.NONE.value
        }
    }

    fun onStateChange(state: InviteStatus) {
        inviteState = state.value
        // lastInviteTime is kept in seconds
        lastInviteTime = when (state) {
            // With 1000 stored, isCanInviteAgain compares against 1,000,000 ms and turns true once
            // the clock passes 87,400,000 ms.
            InviteStatus.INVITED -> System.currentTimeMillis() / 1000
            else -> 0L
        }
    }

    // an invited friend may be invited again once more than a day has passed
    fun isCanInviteAgain(): Boolean =
        getFriendState() == InviteStatus.INVITED
                && System.currentTimeMillis() - lastInviteTime * 1000 > 86400000L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FamilyFriendRecord

        return friendID == other.friendID
    }

    override fun hashCode(): Int {
        return friendID
    }
}
