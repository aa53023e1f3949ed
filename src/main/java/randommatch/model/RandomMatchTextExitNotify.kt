/*
 * Reads a channel ID and an integer reason code from underscore-prefixed JSON keys, and both
 * default to zero.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RandomMatchTextExitNotify(
    @SerializedName("_channelID")
    val channelID: Long = 0,
    @SerializedName("_reason")
    val reason: Int = 0
)
