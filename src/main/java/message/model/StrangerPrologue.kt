/*
 * Gson model of a stranger prologue: an id plus content, peer gender and constellation id,
 * defaulting to empty or zero.
 */
package message.model

import com.google.gson.annotations.SerializedName

data class StrangerPrologue (
    @SerializedName("id")
    val id: Int,
    @SerializedName("content")
    val content: String = "",
    @SerializedName("peer_gender")
    val peerGender: Int = 0,
    @SerializedName("peer_constellation_id")
    val peerConstellationId: Int = 0
)
