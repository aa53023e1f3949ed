/*
 * Holds one past game result that Gson reads from snake_case keys. The odds field is an integer
 * that is divided by 100 for display. The isOne field is mutable and has no serialized name.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class GameHistoryResultData(
        @SerializedName("game_id") val gameId: Long = 0,
        @SerializedName("rank_id") val rankId: Int = 0,
        @SerializedName("horse_id") val horseId: Int = 0,
        @SerializedName("odds") val odds: Int = 0,
        @SerializedName("person_num") val personNum: Int = 0,
        @SerializedName("gold_num") val goldNum: Long = 0,
        @SerializedName("reward_gold") val rewardGold: Long = 0,
        @SerializedName("insert_dt") val logDt: Long = 0,
        var isOne: Boolean = false
) {
	/**
	 * Divides odds by 100 and keeps one decimal place, cutting off the rest toward zero: 255 shows
	 * as 2.5 and 1999 as 19.9.
	 */
	fun getFormattedOdds() = BigDecimal(odds.toString()).divide(
			BigDecimal(100),
			1,
			RoundingMode.DOWN
	) 
			.toString()
}
