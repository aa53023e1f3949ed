/*
 * Gson-mapped odds setting for one horse, read from underscore-prefixed keys.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class HorseConfigData(
        @SerializedName("_horseID") val horseId: Int = 0,
        @SerializedName("_odds") val odds: Int = 0
) {
	/**
	 * Cuts odds divided by 100 to one decimal place: 199 shows as 1.9.
	 */
	fun getFormattedOdds() = BigDecimal(odds.toString()).divide(
			BigDecimal(100),
			1,
			RoundingMode.DOWN
	) 
			.toString()
}
