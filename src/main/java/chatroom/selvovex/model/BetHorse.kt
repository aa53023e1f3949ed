/*
 * Gson-mapped pairing of a horse id with the gold bet on it.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BetHorse(
        @SerializedName("bet_gold") val betGold: Int = 0,
        @SerializedName("horse_id") val horseId: Int = 0
)
