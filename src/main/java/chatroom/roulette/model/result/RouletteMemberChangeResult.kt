package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName
import pe.CollectionUtils2

/**
 * All parameters have defaults, so keys missing from the JSON keep 0 or the default list.
 */
data class RouletteMemberChangeResult(
        @SerializedName("_gold")
        val gold: Int = 0,
        @SerializedName("_memberList")
        val rouletteMemberList: List<RouletteMember> = CollectionUtils2.defaultList(),
        @SerializedName("_memberMaxCnt")
        val memberMaxCount: Int = 0,
        @SerializedName("_rewardGold")
        val rewardGold: Int = 0,
        @SerializedName("_totalGold")
        val totalGold: Int = 0
)
