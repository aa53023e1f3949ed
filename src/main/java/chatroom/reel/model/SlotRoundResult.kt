/*
 * Groups a round's sequence id, bet, total reward, free-spin count and ordered spins.
 */
package chatroom.reel.model

data class SlotRoundResult(
    val seqId: Long,
    val bet: Long,
    val totalReward: Long,
    val freeAwarded: Int,
    val spins: List<SlotSpinResult>,
)
