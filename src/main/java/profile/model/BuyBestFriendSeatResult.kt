/*
 * Carries the outcome of buying a best-friend seat; Gson maps the underscore-prefixed JSON keys
 * onto the fields, and absent keys keep the zero defaults.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BuyBestFriendSeatResult(
    @SerializedName("_peerID") val peerID: Int = 0,
    @SerializedName("_friendID") val friendID: Int = 0,
    @SerializedName("_type") val type: Int = 0,
    @SerializedName("_titleID") val titleID: Int = 0,
    @SerializedName("_duration") val duration: Long = 0L,
    @SerializedName("_currentExp") val currentExp: Int = 0
)
