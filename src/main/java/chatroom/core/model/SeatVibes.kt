/*
 * Records a vibes or seat item linking a user and a peer, read from underscore-prefixed JSON keys.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * productPrice has no SerializedName, so Gson maps it to a key named productPrice.
 */
@Keep
data class SeatVibes(
    @SerializedName("_userID")
    val userId: Int = 0,
    @SerializedName("_peerID")
    val peerId: Int = 0,
    @SerializedName("_productID")
    val vibesId: Int = 0,
    @SerializedName("_vibesType")
    val vibesType: Int = 0,
    @SerializedName("_vibesDuration")
    val vibesDuration: Long = 0,
    var productPrice: Int = 0
) {
    /**
     * Plain vals rather than const, so Java callers reach them through companion getters.
     */
    companion object {
        val TYPE_VIBES: Int = 1
        val TYPE_SEAT: Int = 2
    }
}
