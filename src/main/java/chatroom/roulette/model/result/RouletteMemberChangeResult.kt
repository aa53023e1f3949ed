/*
 * Gson model that maps underscore-prefixed JSON keys to three gold amounts, a list of
 * RouletteMember entries and a maximum member count.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON stay 0 or empty.
 */
data class RouletteMemberChangeResult(
        @SerializedName("_gold")
        val gold: Int = 0,
        @SerializedName("_memberList")
        val rouletteMemberList: List<RouletteMember> = emptyList(),
        @SerializedName("_memberMaxCnt")
        val memberMaxCount: Int = 0,
        @SerializedName("_rewardGold")
        val rewardGold: Int = 0,
        @SerializedName("_totalGold")
        val totalGold: Int = 0
)
