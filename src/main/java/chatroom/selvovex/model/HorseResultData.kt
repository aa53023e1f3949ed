/*
 * Carries one horse's outcome as Gson reads it: rank, odds, bettor count, total stake and reward,
 * plus display text for the odds; for example, odds of 1567 display as 15.6.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Kept from shrinking so that Gson can still build it by reflection.
 */
@Keep
data class HorseResultData(
        @SerializedName("_horseID")
        val horseID: Int = 0,
        @SerializedName("_rankID")
        val rankID: Int = 0,
        @SerializedName("_odds")
        val odds: Int = 0,
        @SerializedName("_totalPerson")
        val totalPerson: Int = 0,
        @SerializedName("_totalGold")
        val totalGold: Int = 0,
        @SerializedName("_rewardGold")
        val rewardGold: Int = 0
) {
    // odds are sent in hundredths; shown with one decimal, truncated
    val formattedOdds: String
        get() = BigDecimal(odds.toString()).divide(BigDecimal(100), 1, RoundingMode.DOWN).toString()
}
