/*
 * Gson model of a game result with duration, member id and result. The totalGold property reads
 * the JSON key "_rewardGold". All fields default to 0.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class RouletteGameResult(
    @SerializedName("_duration") val duration: Int = 0,
    @SerializedName("_memberID") val memberId: Int = 0,
    @SerializedName("_result") val result: Int = 0,
    @SerializedName("_rewardGold") val totalGold: Int = 0
)
