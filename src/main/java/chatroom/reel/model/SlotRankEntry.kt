package chatroom.reel.model

/**
 * One leaderboard row; rank is its 1-based position in the list.
 */
data class SlotRankEntry(
    val rank: Int,
    val userId: Int,
    // Decimal string of a signed balance, which can be negative.
    val coins: String,
    val updatedAt: Long,
)
