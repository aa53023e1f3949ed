/*
 * Gson model that holds three gold counters read from underscore-prefixed JSON keys; a key absent
 * from the JSON leaves its counter at 0.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class RouletteRaiseResult(
        @SerializedName("_goldCnt")
        val goldCount: Int = 0,
        @SerializedName("_rewardGold")
        val rewardGold: Int = 0,
        @SerializedName("_totalGold")
        val totalGold: Int = 0
)
