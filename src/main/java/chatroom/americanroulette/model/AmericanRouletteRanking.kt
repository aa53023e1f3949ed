/*
 * Gson model of one ranking row, where the "_gold" JSON key is read into the property named coin.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteRanking(
    @SerializedName("_userID")
    val userId: Int,

    @SerializedName("_gold")
    val coin: Int,

    @SerializedName("_result")
    val result: Int,

    @SerializedName("_order")
    val order: Int
)
