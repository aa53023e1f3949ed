/*
 * Gson-parsed consume box ID, duration and state.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class ConsumeBoxState(
    @SerializedName("_boxID")
    val boxID: Long = 0,
    @SerializedName("_duration")
    val duration: Int = 0,
    @SerializedName("_state")
    var state: Int = 0
) {
    /**
     * This is a body property, so equals, hashCode and copy ignore it.
     */
    var recvTime: Long = 0
}
