/*
 * Gson-mapped room, peer and privilege ids. cPState looks up privilegeId again on every read, so
 * an unknown id shows as Normal.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CouplePrivilegeModel (
    @SerializedName("_roomID")
    val roomId: Int,
    @SerializedName("_peerID")
    val peerId: Int,
    @SerializedName("_privilegeID")
    val privilegeId: Int,
) {
    val cPState : CouplePrivilegeState
        get() = CouplePrivilegeState.find(privilegeId)
}
