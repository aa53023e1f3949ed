/*
 * Holds a duration and user ID from "_duration" and "_userID", and both default to zero.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RandomMatchTextStartMatch(
    @SerializedName("_duration")
    val duration: Int = 0,
    @SerializedName("_userID")
    val userID: Int = 0
)
