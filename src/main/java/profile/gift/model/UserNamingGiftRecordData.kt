/*
 * Holds a Long time, a count and three integer IDs.
 */
package profile.gift.model

data class UserNamingGiftRecordData(
    val time: Long,
    val count: Int,
    val peerId: Int,
    val userId: Int,
    val giftId: Int
)
