/*
 * Mutable game settings that Gson fills from snake_case JSON keys.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and any key missing from the
 * JSON stays 0.
 */
@Keep
data class MahjongGameModel(
    @SerializedName("base_model")
    var baseModel: Int = 0,
    // 底分
    @SerializedName("base_score")
    var baseScore: Int = 0,
    @SerializedName("base_tai")
    var baseTai: Int = 0,
    // 底金
    @SerializedName("base_gold")
    var baseGold: Int = 0
)
