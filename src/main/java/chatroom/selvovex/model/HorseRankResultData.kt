/*
 * Maps one ranking row: a user, a position, and a gold amount taken from the rank_value key.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HorseRankResultData(
        @SerializedName("user_id")
        val userID: Int = 0,
        @SerializedName("order_idx")
        val order: Int = 0,
        @SerializedName("rank_value")
        val gold: Int = 0,
)
