/*
 * Gson-mapped record of an operation between a user and a peer, read from underscore-prefixed
 * keys; sendDT is an Int here.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatRoomFollowBean(
    @SerializedName("_opType") val opType: Int,
    @SerializedName("_peerID") val peerID: Int,
    @SerializedName("_reason") val reason: Int,
    @SerializedName("_sendDT") val sendDT: Int,
    @SerializedName("_userID") val userID: Int
)
