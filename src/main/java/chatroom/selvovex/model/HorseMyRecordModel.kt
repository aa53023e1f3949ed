/*
 * Holds one betting round record: the horses bet on with their stakes, the total bet, the reward
 * gold, a timestamp and a winner id. The winnerId and isOne fields are mutable, and isOne has no
 * serialized name.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HorseMyRecordModel(
        @SerializedName("game_id") val gameId: Long = 0,
        @SerializedName("horse_list") val horseList: List<BetHorse> = emptyList(),
        @SerializedName("bet_gold") val betGold: Int = 0,
        @SerializedName("reward_gold") val rewardGold: Int = 0,
        @SerializedName("insert_dt") val logDt: Long = 0,
        @SerializedName("winner_id") var winnerId: Int = 0,
        var isOne: Boolean = false
)
