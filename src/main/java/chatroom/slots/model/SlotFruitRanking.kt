/*
 * One ranking entry, a user id and gold total, mapped from underscore-prefixed JSON keys.
 */
package chatroom.slots.model

import com.google.gson.annotations.SerializedName

data class SlotFruitRanking(
    @SerializedName("_userID")
    val userId: Int,
    @SerializedName("_gold")
    val coin: Int,
)
