/*
 * Gson model for a bet choice: a gold amount placed on one horse ID.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HorseSelectData(
        @SerializedName("_gold")
        val gold: Int = 0,
        @SerializedName("_horseID")
        val horseId: Int = 0
)
