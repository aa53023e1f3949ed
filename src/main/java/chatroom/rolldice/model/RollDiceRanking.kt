/*
 * Gson model of one ranking entry, where the JSON key "_gold" fills the coin field.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RollDiceRanking(
    @SerializedName("_userID")
    val userId: Int,

    // 보유 보석 수
    @SerializedName("_gold")
    val coin: Int,

    @SerializedName("_result")
    val result: Int,

    @SerializedName("_order")
    val order: Int
)
