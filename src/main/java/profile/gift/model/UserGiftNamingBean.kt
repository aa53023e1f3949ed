/*
 * Holds a peer ID and its NamingInfo list, which Gson reads from underscore-prefixed keys.
 */
package profile.gift.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserGiftNamingBean(
    @SerializedName("_list")
    val list: List<NamingInfo>,
    @SerializedName("_peerID")
    val peerID: Int
)
