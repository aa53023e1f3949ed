/*
 * Gson maps the underscore-prefixed JSON keys onto these three integer properties, and @Keep stops
 * shrinking from removing the class.
 */
package profile.gift.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class NamingInfo(
    @SerializedName("_giftID")
    val giftID: Int,
    @SerializedName("_giverID")
    val giverID: Int,
    @SerializedName("_state")
    val state: Int
) : Serializable
