/*
 * Three integers, peerID, cnt and needCnt, are read by Gson from underscore-prefixed keys, and
 * Serializable allows Java serialization.
 */
package profile.gift.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserGiftNamingInfo(
    @SerializedName("_peerID")
    val peerID: Int,
    @SerializedName("_cnt")
    val cnt: Int,
    @SerializedName("_needCnt")
    val needCnt: Int
) : Serializable
