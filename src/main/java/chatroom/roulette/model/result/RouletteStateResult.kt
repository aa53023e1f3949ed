/*
 * Gson model that maps underscore-prefixed JSON keys to a duration, a step number, three gold
 * counters, a member limit and two RouletteMember lists.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor, and keys absent from the
 * JSON stay 0 or emptyList().
 */
data class RouletteStateResult(
        @SerializedName("_duration")
        val duration: Int = 0,
        @SerializedName("_initList")
        val initList: List<RouletteMember> = emptyList(),
        @SerializedName("_memberMaxCnt")
        val memberMaxCount: Int = 0,
        @SerializedName("_memberList")
        val memberList: List<RouletteMember> = emptyList(),
        @SerializedName("_rewardGold")
        val rewardGold: Int = 0,
        @SerializedName("_rouletteGold")
        val rouletteGold: Int = 0,
        @SerializedName("_step")
        val step: Int = 0,
        @SerializedName("_totalGold")
        val totalGold: Int = 0
)
