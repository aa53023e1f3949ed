/*
 * Maps a JSON object with "_channelID" and "_duration" keys, and @Keep keeps the class through
 * code shrinking.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RandomMatchGameData(
    @SerializedName("_channelID")
    val channelID: Long,
    @SerializedName("_duration")
    val duration: Int
)
