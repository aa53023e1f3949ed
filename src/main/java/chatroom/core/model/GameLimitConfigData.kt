/*
 * Pairs a response code, defaulting to -1, with the game limit and game label limit from one
 * payload.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameLimitConfigData(// 游戏限制配置信息
    @SerializedName(value = "code")
    val code: Int = -1,
    @SerializedName(value = "room_game")
    val roomGame: GameLimitConfig,
    @SerializedName(value = "room_label")
    val roomGameLabel: GameLabelLimitConfig
)
