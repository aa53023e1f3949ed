/*
 * Wraps one count read from the "_count" key, which defaults to zero.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RandomMatchTextStartSpeedMatch(
    @SerializedName("_count")
    val count: Int = 0
)
