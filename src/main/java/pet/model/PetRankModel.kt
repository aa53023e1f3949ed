/*
 * One pet leaderboard row read by Gson from snake_case keys. Every field has a default, so Kotlin
 * also generates a no-argument constructor, and a row missing a key keeps 0 or an empty name.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 宠物排行榜Model
 */
@Keep
data class PetRankModel(
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("peer_id")
    val peerId: Int = 0,
    @SerializedName("pet_id")
    val petId: Int = 0,
    @SerializedName("pet_name")
    val petName: String = "",
    @SerializedName("pet_type")
    val petType: Int = 0,
    @SerializedName("gift_value")
    val giftValue: Int = 0
) {
    /**
     * Leaderboard period codes, from day as 1 through all-time as 4.
     */
    companion object {
        //日榜
        const val TYPE_RANK_DAY = 1
        //周榜
        const val TYPE_RANK_WEEK = 2
        //月榜
        const val TYPE_RANK_MONTH = 3
        //总榜
        const val TYPE_RANK_ALL = 4
    }
}
