/*
 * Holds one random text match's state as parsed by Gson. Each field reads from a JSON key with a
 * leading underscore and falls back to zero when that key is missing. The companion holds the
 * named constants for the state's values.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the shrinker from removing or renaming the class, so Gson's reflection still finds these
 * fields.
 */
@Keep
data class RandomMatchTextStateData(
    @SerializedName("_channelID")
    val channelID: Long = 0,
    @SerializedName("_userID")
    val userID: Int = 0,
    @SerializedName("_step")
    val step: Int = 0,
    @SerializedName("_endDuration")
    val endDuration: Int = 0,
    @SerializedName("_gameEndDuration")
    val gameEndDuration: Int = 0,
    @SerializedName("_isGameWinner")
    val isGameWinner: Int = 0,
    @SerializedName("_isGameUser")
    val isGameUser: Int = 0,
    @SerializedName("_isAddFriend")
    val isAddFriend: Int = 0,
    @SerializedName("_value")
    val value: Int = 0,
    @SerializedName("_nextFree")
    val nextFree: Int = 0
) {
    companion object {
        const val STATE_VALUE_0 = 0
        const val STATE_VALUE_20 = 2
        const val STATE_VALUE_60 = 6
        const val STATE_VALUE_100 = 10
        const val STATE_VALUE_END = 255
    }
}
