/*
 * Carries seat-effect data for a best-friend peer, read from JSON by Gson.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BestFriendSeatEffectBean(
    @SerializedName(value = "_peerID") val peerID: Int,
    @SerializedName(value = "_type") val type: Int,
    @SerializedName(value = "_limitRelationID") val limitRelationID: Int = 0,
    var joinChatRoomBestFriendType: Int = 0,
    @SerializedName(value = "_seatTips") val seatTips: String? = "",
    @SerializedName(value = "_seatTipsType") val seatTipsType: Int = 0
) {
}
