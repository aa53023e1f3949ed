/*
 * Gson model of one game result; reciveTime has no SerializedName, so Gson matches it by its plain
 * field name.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteGameResult(
    @SerializedName("_list")
    var list: List<RouletteRaise>,

    @SerializedName("_endDT")
    var endDT: Long,

    @SerializedName("_rewardGold")
    var rewardGold: Int,

    @SerializedName("_result")
    var result: Int,

    var reciveTime: Long,
)
