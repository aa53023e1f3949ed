/*
 * Gson model holding a single user ID, read from the _userID key.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RaiseUser(
    @SerializedName("_userID")
    val userID: Int
)
