/*
 * Gson request body with gold, join flag, join type and member count. Each maps to an
 * underscore-prefixed JSON key and defaults to 0.
 */
package chatroom.roulette.model.request

import com.google.gson.annotations.SerializedName

data class InviteRouletteRequest(
    @SerializedName("_gold") val gold: Int = 0,
    @SerializedName("_isJoin") val isJoin: Int = 0,
    @SerializedName("_joinType") val joinType: Int = 0,
    @SerializedName("_memberCnt") val memberCnt: Int = 0
)
