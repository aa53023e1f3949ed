/*
 * Wraps UserNamingGiftRecordData entries with a String symbol and an Int finish.
 */
package profile.gift.model

data class UserNamingGiftRecordResult(
    val symbol: String,
    val finish: Int,
    val data: List<UserNamingGiftRecordData>
)
