/*
 * Gson result carrying a response code and the game ids as one string.
 */
package game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameCardOrderResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("game_ids")
    var gameIds: String = ""
)
