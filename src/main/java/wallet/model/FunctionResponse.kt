/*
 * Reads _needChatroomVerified into createRoom; createRoomLimit is true only when that value is 1.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class FunctionResponse(
    @SerializedName("_needChatroomVerified")
    val createRoom: Int
) {
    val createRoomLimit: Boolean
        get() = createRoom == 1
}
