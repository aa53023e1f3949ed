/*
 * Gson model pairing the _num count with a list of RaiseUser entries.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RaiseUsers(
    @SerializedName("_num")
    val num: Int,
    @SerializedName("_userList")
    val userList: List<RaiseUser>
)
