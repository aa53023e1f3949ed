/*
 * Holds a channel ID, user ID and duration parsed from underscore-prefixed JSON keys, and each
 * defaults to zero.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RandomMatchTextMatchResult(
    @SerializedName("_channelID")
    val channelID: Long = 0,
    @SerializedName("_userID")
    val userID: Int = 0,
    @SerializedName("_duration")
    val duration: Int = 0
)
