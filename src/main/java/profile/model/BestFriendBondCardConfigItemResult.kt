/*
 * Holds a response code and one bond card config, which stays null when the key is absent.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BestFriendBondCardConfigItemResult(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data: BestFriendBondCardConfig? = null
)
