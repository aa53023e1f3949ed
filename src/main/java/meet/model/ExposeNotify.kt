/*
 * Maps the Gson keys _prologueID and _userID to two ids, each defaulting to zero.
 */
package meet.model

import com.google.gson.annotations.SerializedName

data class ExposeNotify(
    @SerializedName("_prologueID")
    val prologueID: Long = 0,
    @SerializedName("_userID")
    val userID: Int = 0
)
