/*
 * Holds a response code and a list of bond card configs, which is empty when the key is absent.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName


@Keep
data class BestFriendBondCardConfigResult(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data: List<BestFriendBondCardConfig> = emptyList()
)
