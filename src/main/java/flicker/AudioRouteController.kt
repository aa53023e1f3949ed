package flicker

import android.util.SparseArray
import android.util.SparseIntArray
import chatroom.manager.model.RoomVoteInfo

/**
 * The support votes of the room's members, kept by user id: the count each has and whether the
 * current user's vote is among them.
 */
object AudioRouteController {

    private val votes = SparseArray<RoomVoteInfo>()

    @JvmStatic
    fun getVoteInfo(userId: Int): RoomVoteInfo? = synchronized(votes) {
        votes.get(userId)
    }

    /**
     * The room's vote list. After a reconnect it replaces the kept one (the own-vote marks of
     * users still in it carry over); otherwise its entries update theirs.
     */
    @JvmStatic
    fun updateSeatGiftList(isReconnect: Boolean, list: List<*>?) {
        synchronized(votes) {
            val old = votes.clone()
            if (isReconnect) {
                votes.clear()
            }
            list?.forEach { item ->
                if (item is RoomVoteInfo) {
                    old.get(item.userId)?.let { item.isSelfVote = it.isSelfVote }
                    votes.put(item.userId, item)
                }
            }
        }
    }

    /**
     * The answer to the current user's vote: the new counts by user id, and the speaker the user
     * now supports (0 for none). A failed vote (result not 0) changes only the counts.
     */
    @JvmStatic
    fun updateSeatGifts(result: Int, speakerId: Int, supportCounts: SparseIntArray?) {
        synchronized(votes) {
            if (supportCounts != null) {
                for (i in 0 until supportCounts.size()) {
                    val userId = supportCounts.keyAt(i)
                    val info = votes.get(userId) ?: RoomVoteInfo().also {
                        it.userId = userId
                        votes.put(userId, it)
                    }
                    info.voteCount = supportCounts.valueAt(i)
                }
            }
            if (result == 0) {
                for (i in 0 until votes.size()) {
                    val info = votes.valueAt(i)
                    info.isSelfVote = info.userId == speakerId
                }
            }
        }
    }

    /** The member left the seats or the room: his votes go. */
    @JvmStatic
    fun removeSeatGift(userId: Int) {
        synchronized(votes) {
            votes.remove(userId)
        }
    }

    @JvmStatic
    fun reset() {
        synchronized(votes) {
            votes.clear()
        }
    }
}
