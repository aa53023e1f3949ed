/*
 * Holds match and speed-up coin amounts and free counts from underscore-prefixed JSON keys. Every
 * field defaults to zero, so Kotlin also emits a no-argument constructor.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RandomMatchTextInfo(
    @SerializedName("_matchCoin")
    val matchCoin: Int = 0,
    @SerializedName("_speedUpCoin")
    val speedUpCoin: Int = 0,
    @SerializedName("_freeMatchCount")
    val freeMatchCount: Int = 0,
    @SerializedName("_freeSpeedUpCount")
    val freeSpeedUpCount: Int = 0
)
